/*
 * Builds a version-check request with app version, language tag, region, user id and a beta flag.
 * The two-argument constructor reads the beta flag and a saved locale from preferences and derives
 * language and region from them. The five-argument constructor takes every value as given.
 */
package com.zensatix.smart.bean;

import android.text.TextUtils;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.utils.PreferenceHelper;

import java.util.Locale;

public class VersionRequest {
    public VersionRequest() {
    }

    public VersionRequest(String version, String language, String region, String userId, boolean isBetaVersion) {
        this.version = version;
        this.language = language;
        this.region = region;
        this.userId = userId;
        betaVersion = isBetaVersion;
    }

    public VersionRequest(String version, String userId) {
        this.version = version;
        // Reads the app's first configured locale up front, though it is used only when no locale
        // is saved; getLocales needs Android API level 24 or higher.
        Locale currentAppLocale = AppApplication.instance.getResources().getConfiguration().getLocales().get(0);
        betaVersion = (boolean) PreferenceHelper.getValue(AppApplication.instance, "is_beta_version", false);
        String language = (String) PreferenceHelper.getValue(AppApplication.instance, "locale_language", "");
        String country = (String) PreferenceHelper.getValue(AppApplication.instance, "locale_country", "");
        // The fallback runs only when both saved parts are empty; a US English app locale gives
        // language "en-US" and region "US".
        if (TextUtils.isEmpty(language) && TextUtils.isEmpty(country)) {
            // no saved locale: follow the app's current locale
            this.language = currentAppLocale.toLanguageTag();
            this.region = currentAppLocale.getCountry();
        } else {
            // Only two saved pairs are mapped: zh with CN gives "zh-Hans-CN" and "CN", en with US
            // gives "en-US" and "US"; any other saved pair leaves language and region null.
            if ("zh".equals(language) && "CN".equals(country)) {
                this.language = "zh-Hans-CN";
                this.region = "CN";
            } else if ("en".equals(language) && "US".equals(country)) {
                this.language = Locale.US.toLanguageTag();
                this.region = Locale.US.getCountry();
            }
        }
        this.userId = userId;
    }

    private String version;
    private String language;
    private String region;
    private String userId;
    private boolean betaVersion;

    public String getLanguage() {
        return language;
    }

    public String getRegion() {
        return region;
    }

    public String getUserId() {
        return userId;
    }

    public String getVersion() {
        return version;
    }

    public boolean isBetaVersion() {
        return betaVersion;
    }

    public void setBetaVersion(boolean betaVersion) {
        this.betaVersion = betaVersion;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
