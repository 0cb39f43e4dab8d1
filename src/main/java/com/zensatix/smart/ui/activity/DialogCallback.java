/*
 * Serves two unrelated callbacks through one pair of untyped fields, which each method casts to
 * the types it expects. As a bottom-dialog listener, owner is a SetLanguageActivity and argument a
 * LanguageBean: it fills in the switch-language title and hint, wires confirm to a
 * LanguageOptionClickListener and wires cancel to dismiss the dialog. As an auth parser, owner is
 * a WeChatShareHandler and argument a String, and it turns a JSON profile response into an
 * AuthResult.
 */
package com.zensatix.smart.ui.activity;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.LanguageBean;
import app.base.AppDialog;
import app.dialog.BottomSelectDialog;
import app.dialog.DialogViewHolder;
import app.login.HttpGetUtil;
import app.login.ThirdPartyAuth;
import app.login.WeChatShareHandler;

import org.json.JSONException;
import org.json.JSONObject;

public final class DialogCallback implements BottomSelectDialog.OnItemSelectListener, HttpGetUtil.AuthResultParser {
    /**
     * owner and argument only make sense as a pair; the creator must supply the types the invoked
     * method casts to, or that cast throws ClassCastException.
     */
    public final Object owner;
    public final Object argument;

    public DialogCallback(Object obj, Object obj2) {
        this.owner = obj;
        this.argument = obj2;
    }

    @Override // app.dialog.BottomSelectDialog.OnItemSelectListener
    public final void onItemSelected(DialogViewHolder viewHolder, AppDialog dialog) {
        SetLanguageActivity setLanguageActivity = (SetLanguageActivity) this.owner;
        LanguageBean languageBean = (LanguageBean) this.argument;
        viewHolder.setText2(R.id.tv_title, setLanguageActivity.getString(R.string.switch_language));
        viewHolder.setText2(R.id.tv_desc, setLanguageActivity.getString(R.string.switch_language_hint));
        viewHolder.setClickListener(R.id.bt_comfirm, new LanguageOptionClickListener(setLanguageActivity, languageBean, dialog));
        viewHolder.setClickListener(R.id.bt_cancel, new DialogDismissClickListener2(dialog, 2));
    }

    @Override // app.login.HttpGetUtil.AuthResultParser
    public final ThirdPartyAuth.AuthResult parse(String str) {
        WeChatShareHandler handler = (WeChatShareHandler) this.owner;
        String str2 = (String) this.argument;
        try {
            JSONObject jSONObject = new JSONObject(str);
            // All three keys are required; getString throws JSONException for a missing key, which
            // ends in the catch below.
            String nickname = jSONObject.getString("nickname");
            String imageUrl = jSONObject.getString("headimgurl");
            String unionId = jSONObject.getString("unionid");
            return new ThirdPartyAuth.AuthResult("1", str2, unionId, nickname, imageUrl);
        } catch (JSONException e) {
            e.printStackTrace();
            // Bad or incomplete JSON is reported through the handler's callback and the method
            // returns null, so callers must accept a null result.
            handler.callback.onError(e);
            return null;
        }
    }
}
