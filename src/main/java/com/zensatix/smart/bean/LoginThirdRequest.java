/*
 * Carries the profile data of a third-party login so it can be sent as a login request. The static
 * factory fromUser builds one from a ThirdPartyAuth.AuthResult and fills only the fields that
 * result provides. The all-arguments constructor and the setters let callers fill the remaining
 * location and profile fields themselves.
 */
package com.zensatix.smart.bean;

import app.login.ThirdPartyAuth;

public class LoginThirdRequest {

    /**
     * Holds the token issued by the third-party provider, which fromUser copies from
     * AuthResult.token.
     */
    private String accessToken;
    private String city;
    private String country;
    private String displayName;
    private String grade;
    private String imageUrl;
    private String language;
    /**
     * Has no getter or setter, so it is written only by fromUser and the all-arguments
     * constructor.
     */
    private String oauthCode;
    private String privilege;
    /**
     * Holds the provider identifier, which fromUser copies from AuthResult.platform.
     */
    private String providerType;
    private String province;
    private String sex;
    private String sign;
    /**
     * Holds the user identifier, which fromUser copies from AuthResult.userId.
     */
    private String unionId;

    /**
     * Maps token, platform, userName, avatarUrl and userId onto accessToken, providerType,
     * displayName, imageUrl and unionId. City, country, grade, language, privilege, province, sex
     * and sign stay null. A null user throws NullPointerException on the first field read.
     */
    public static LoginThirdRequest fromUser(ThirdPartyAuth.AuthResult user) {
        LoginThirdRequest loginThirdRequest=new LoginThirdRequest();
        loginThirdRequest.setAccessToken(user.token);
        loginThirdRequest.setProviderType(user.platform);
        loginThirdRequest.setDisplayName(user.userName);
        loginThirdRequest.setImageUrl(user.avatarUrl);
        // Sets the field directly because it has no setter; a new instance already holds null
        // here, so the line only makes the empty value explicit.
        loginThirdRequest.oauthCode = null;
        loginThirdRequest.setUnionId(user.userId);
        return loginThirdRequest;
    }

    public LoginThirdRequest() {
    }

    /**
     * Takes fourteen Strings in alphabetical field order, so swapping two arguments still compiles
     * and puts the value in the wrong field.
     */
    public LoginThirdRequest(String accessToken, String city, String country, String displayName, String grade, String imageUrl, String language, String oauthCode, String privilege, String providerType, String province, String sex, String sign, String unionId) {
        this.accessToken = accessToken;
        this.city = city;
        this.country = country;
        this.displayName = displayName;
        this.grade = grade;
        this.imageUrl = imageUrl;
        this.language = language;
        this.oauthCode = oauthCode;
        this.privilege = privilege;
        this.providerType = providerType;
        this.province = province;
        this.sex = sex;
        this.sign = sign;
        this.unionId = unionId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getGrade() {
        return grade;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLanguage() {
        return language;
    }


    public String getPrivilege() {
        return privilege;
    }

    public String getProviderType() {
        return providerType;
    }

    public String getProvince() {
        return province;
    }

    public String getSex() {
        return sex;
    }

    public String getSign() {
        return sign;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLanguage(String language) {
        this.language = language;
    }


    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }

    public void setProviderType(String providerType) {
        this.providerType = providerType;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
