package com.zensatix.smart.wxapi;

import app.login.WeChatShareHandler;

/**
 * WeChat delivers sign-in and share results to the activity named <package>.wxapi.WXEntryActivity;
 * this is WeChatShareHandler's callback screen under that name.
 */
public class WXEntryActivity extends WeChatShareHandler.WeChatEntryActivity {
}
