/*
 * Help screen for the earbud finder that shows a localized picture and handles two buttons. The
 * picture follows the stored locale preferences and falls back to the language_tag string
 * resource. The confirm button records that the help was seen and, when the screen was not opened
 * from FindEarbudActivity, opens it.
 */
package com.zensatix.smart.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.utils.PreferenceHelper;

public class FindEarbudHelpActivity extends BaseActivity {
    @BindView(R.id.iv_content)
    ImageView ivContent;
    /**
     * True when launched from FindEarbudActivity's help icon; false when the extra is absent, as
     * on a direct launch.
     */
    public boolean isKnowFindEarbud;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_find_earbud_help;
    }

    @Override
    public final void onPreCreate() {
        this.isKnowFindEarbud = this.getIntent().getBooleanExtra("is_know_find_earbud", false);
    }

    @Override
    public final void setupViews() {
        String mLanguage = (String) PreferenceHelper.getValue(this.activity, "locale_language", "");
        String mCountry = (String) PreferenceHelper.getValue(this.activity, "locale_country", "");
        boolean languageEmpty = TextUtils.isEmpty(mLanguage);
        String languageTag;
        // The resource tag is used only when both stored values are empty. A stored language with
        // an empty country goes to the pairing branch, matches neither pair and keeps the layout's
        // image.
        if (languageEmpty && TextUtils.isEmpty(mCountry)) {
            languageTag = this.getString(R.string.language_tag);
            if ("zh".equals(languageTag)) {
                this.ivContent.setImageResource(R.mipmap.pic_find_help_zh);
            }

            if ("en".equals(languageTag)) {
                this.ivContent.setImageResource(R.mipmap.pic_find_help_en);
            }
        } else {
            if ("zh".equals(mLanguage) && "CN".equals(mCountry)) {
                this.ivContent.setImageResource(R.mipmap.pic_find_help_zh);
            } else if ("en".equals(mLanguage) && "US".equals(mCountry)) {
                this.ivContent.setImageResource(R.mipmap.pic_find_help_en);
            }
        }
    }

    @OnClick
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id != R.id.bt_know) {
            if (id == R.id.iv_cancel) {
                this.finish();
            }
        } else {
            if (!this.isKnowFindEarbud) {
                PreferenceHelper.putValue(this.activity, "is_know_find_earbud", Boolean.TRUE);
                this.startActivity(new Intent(this.activity, FindEarbudActivity.class));
            }

            this.finish();
        }

    }
}
