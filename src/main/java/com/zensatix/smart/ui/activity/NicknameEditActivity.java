/*
 * Lets the user edit their nickname. The text field is prefilled from AccountSession, and a delete
 * button, shown by a watcher only while there is text, empties it. On confirm, the trimmed text is
 * checked against an allowed character set and a 36-byte UTF-8 limit, then sent through the
 * presenter as three text/plain bodies. The success callback stores the nickname in the session
 * and in preferences and closes the screen, and the nickname field carries the value from the
 * click to that callback.
 */
package com.zensatix.smart.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.MyDeviceBean;
import com.zensatix.smart.bean.UpdatePersonInfoBean;
import com.zensatix.smart.bean.watch.UpdateNickNameRequest;
import com.zensatix.smart.mvp.model.PersonInfoModel;
import com.zensatix.smart.mvp.presenter.PersonInfoPresenter;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.smart.utils.ToastUtils;

import app.base.BasePresenterFragment;
import app.contract.PersonInfoView;
import app.log.StorageManager;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

public class NicknameEditActivity extends BasePresenterFragment<PersonInfoPresenter, PersonInfoModel> implements View.OnClickListener, PersonInfoView {

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.et_nickname)
    EditText et_nickname;
    @BindView(R.id.img_delete)
    AppCompatImageView imgDelete;// 清除文本内容按钮

    /**
     * Kept so onDestroy can remove this same watcher instance.
     */
    public ClearButtonWatcher clearWatcher;// 设置 输入框监听实例
    /**
     * Holds the last submitted trimmed text; onPersonInfoLoaded saves whatever this field holds
     * when the response arrives, so it must not be reassigned in between.
     */
    public String nickname;


    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_nickname_edit;
    }

    @Override
    public final void initView() {
        presenter.view = this;
        presenter.model = model;

    }

    @Override
    public final void init() {
        // 设置 清除键 绑定 输入框 事件监听
        imgDelete.setOnClickListener((v) -> {
            // Emptying the text triggers ClearButtonWatcher, which hides this button again.
            et_nickname.setText("");
        });

        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    @Override
    public final void setupViews() {

        // 为 用户名 EditText 控件设置自定义的 TextWatcher 监听实例
        clearWatcher = new ClearButtonWatcher();
        // The watcher is attached before the prefilled text is set, so the delete button's
        // visibility already matches the initial nickname.
        et_nickname.addTextChangedListener(clearWatcher);
        nickname = AccountSession.getUserNickname();
        et_nickname.setText(nickname);
    }

    @Override
    public final void onRetry() {

    }

    @Override
    public final void onDestroy() {
        et_nickname.removeTextChangedListener(clearWatcher);

        super.onDestroy();
    }

    @Override
    public final void onDeviceLoaded(BaseResponse<MyDeviceBean> data) {

    }

    @Override
    public final void onPersonInfoLoaded(BaseResponse<UpdatePersonInfoBean> o) {
        // The response is not inspected: reaching this callback is treated as success, and the
        // locally held nickname is stored.
        AccountSession.nickname = nickname;
        PreferenceHelper.putString(AppApplication.appContext, " userNickname", nickname);
        finish();
    }

    @Override
    public void onClick(View v) {
        // When StorageManager.isRapidCallDefault() returns true, both buttons ignore the click.
        if (StorageManager.isRapidCallDefault()){
            return;
        }
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_sure:
                // 获取 EditText 中输入的值
                nickname = et_nickname.getText().toString().trim();
                // The whole string must consist of ASCII letters, digits, CJK ideographs U+4E00 to
                // U+9FA5, whitespace or the listed ASCII punctuation. The + requires at least one
                // character, so an entry that is empty after trim is rejected here.
                if (!Pattern.compile("^[a-z0-9A-Z\\u4e00-\\u9fa5\\s`\\-=\\[\\]\\\\;',./~!@#$%^&*()_+{}|:\"<>?]+$").matcher(nickname).matches()) {
                    ToastUtils.showToastById(R.string.input_content_invaild);
                    return;
                }
                try {
                    // The limit counts UTF-8 bytes, not characters: 36 ASCII characters pass, but
                    // each CJK ideograph takes 3 bytes, so 12 pass and 13 (39 bytes) are rejected.
                    if (nickname.getBytes("UTF-8").length > 36) {
                        ToastUtils.showToastById(R.string.input_name_too_long);
                        return;
                    }
                } catch (UnsupportedEncodingException e) {
                    // If the encoding lookup ever failed, the length check would be skipped and
                    // the request still sent.
                    e.printStackTrace();
                }
                // getUsedThird is turned into a string by concatenation before it is wrapped.
                RequestBody usedThirdRb = RequestBody.create(MediaType.Companion.parse("text/plain"), ""+ AccountSession.getUsedThird());
                RequestBody accountIdRb = RequestBody.create(MediaType.Companion.parse("text/plain"), AccountSession.getAccountId());
                RequestBody nameRb = RequestBody.create(MediaType.Companion.parse("text/plain"), nickname);

                UpdateNickNameRequest updateNickNameRequest = new UpdateNickNameRequest(usedThirdRb,accountIdRb,nameRb);

                // The screen stays open after this call; besides cancel, onPersonInfoLoaded is the
                // only place that finishes it.
                presenter.updateNickName(updateNickNameRequest);
                break;
        }
    }

    /**
     * 设置 清除 用户名 EditText 内容的 TextWatcher 监听实现类
     */
    public final class ClearButtonWatcher implements TextWatcher {

        /**
         * 输入框内容改变后调用的代码
         */
        @Override
        public final void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(s.toString())) {// 如果用户名 EditText 内容不为 空
                imgDelete.setVisibility(View.VISIBLE);// 设置 清除键可见
            } else {
                imgDelete.setVisibility(View.GONE);// 设置 清除键不可见
            }
        }

        /**
         * 输入框内容改变前调用的代码
         * 参数 s：输入框输入字符串序列
         * 参数 start：输入字符串的起始位置
         * 参数 count：输入字符串中即将被替换的字符串序列数目
         * 参数 after：输入字符串中将要添加的字符串序列数目
         */
        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * 输入框内容改变时调用的代码
         * 参数 s：输入框输入字符串序列
         * 参数 start：输入字符串的起始位置
         * 参数 before：输入字符串中即将被替换的字符串序列数目
         * 参数 count：输入字符串中将要添加的字符串序列数目
         */
        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }


}
