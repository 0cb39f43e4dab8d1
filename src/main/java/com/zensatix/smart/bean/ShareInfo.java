/*
 * Groups a scene number, a share platform and the shared article.
 */
package com.zensatix.smart.bean;

import app.login.ThirdPartyLoginManager;

public class ShareInfo {
    public int scene;
    public ThirdPartyLoginManager.PlatformType shareKey;
    public ArticleInfo articleInfo;
}
