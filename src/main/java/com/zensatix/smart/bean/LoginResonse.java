/*
 * Holds the account, token and profile data of a login, along with a list of bound social accounts
 * described by the inner class BindUser. It has a no-argument constructor plus setters, and a
 * seventeen-argument constructor that assigns every field at once. No method checks or converts
 * any value. Height, weight, target steps and birthday are all kept as strings, so any numeric or
 * date use needs parsing by the caller.
 */
package com.zensatix.smart.bean;

import java.util.ArrayList;

public class LoginResonse {
    private String id;
    private String expiration;
    private String accessToken;
    private String refreshToken;
    private String randomKey;
    private String avatar;
    private String nickname;
    private String providerType;
    private String accountId;
    /**
     * A primitive int, so an unset sex reads as 0. By contrast, bingingStatus below is a boxed
     * Integer that reads as null when unset, and unboxing that null into an int throws
     * NullPointerException.
     */
    private int sex;
    private String birthday;
    private String height;
    private String weight;
    private String targetSteps;
    private String msisdn;
    private Integer bingingStatus;
    /**
     * Stays null until set. getUserBingingSocail returns the stored ArrayList itself, so changes
     * made through it affect this object.
     */
    private ArrayList<BindUser> userBingingSocail;

    /**
     * Leaves every field at null, except sex, which is 0.
     */
    public LoginResonse() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAvatar() {
        return avatar;
    }

    public Integer getBingingStatus() {
        return bingingStatus;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getHeight() {
        return height;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProviderType() {
        return providerType;
    }

    public String getRandomKey() {
        return randomKey;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public int getSex() {
        return sex;
    }

    public String getTargetSteps() {
        return targetSteps;
    }

    public ArrayList<BindUser> getUserBingingSocail() {
        return userBingingSocail;
    }

    public String getWeight() {
        return weight;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBingingStatus(Integer bingingStatus) {
        this.bingingStatus = bingingStatus;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setProviderType(String providerType) {
        this.providerType = providerType;
    }

    public void setRandomKey(String randomKey) {
        this.randomKey = randomKey;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTargetSteps(String targetSteps) {
        this.targetSteps = targetSteps;
    }

    public void setUserBingingSocail(ArrayList<BindUser> userBingingSocail) {
        this.userBingingSocail = userBingingSocail;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Arguments follow the field declaration order. Fourteen of the seventeen are String, so
     * swapping two of them compiles without error and silently stores values in the wrong fields.
     * The list is kept by reference rather than copied.
     */
    public LoginResonse(String id, String expiration, String accessToken, String refreshToken, String randomKey, String avatar, String nickname, String providerType, String accountId, int sex, String birthday, String height, String weight, String targetSteps, String msisdn, Integer bingingStatus, ArrayList<BindUser> userBingingSocail) {
        this.id = id;
        this.expiration = expiration;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.randomKey = randomKey;
        this.avatar = avatar;
        this.nickname = nickname;
        this.providerType = providerType;
        this.accountId = accountId;
        this.sex = sex;
        this.birthday = birthday;
        this.height = height;
        this.weight = weight;
        this.targetSteps = targetSteps;
        this.msisdn = msisdn;
        this.bingingStatus = bingingStatus;
        this.userBingingSocail = userBingingSocail;
    }

    /**
     * An inner class, not a static one, so each BindUser needs an enclosing LoginResonse instance
     * to be created, for example outer.new BindUser(). It holds four string fields with getters
     * and setters and has no constructor of its own.
     */
    public class BindUser {
        /**
         * bingingTime is a String, so ordering or comparing times needs parsing first.
         */
        private String bingingTime;
        private String bingingType;
        private String socialId;
        private String userId;

        public String getBingingTime() {
            return bingingTime;
        }

        public String getBingingType() {
            return bingingType;
        }

        public String getSocialId() {
            return socialId;
        }

        public String getUserId() {
            return userId;
        }

        public void setBingingTime(String bingingTime) {
            this.bingingTime = bingingTime;
        }

        public void setBingingType(String bingingType) {
            this.bingingType = bingingType;
        }

        public void setSocialId(String socialId) {
            this.socialId = socialId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
