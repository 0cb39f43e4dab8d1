/*
 * Bundles seven OkHttp RequestBody parts for a user's login type, id, birthday, height, weight,
 * sex and step target. Values arrive either through setters after the empty constructor or all
 * together through the seven-argument one; the class only stores and returns them.
 */
package com.zensatix.smart.bean.watch;

import okhttp3.RequestBody;

public class UpdatePersonInfoRequest {

    private RequestBody loginType;
    private RequestBody userId;
    private RequestBody birthday;
    private RequestBody height;
    private RequestBody weight;
    private RequestBody sex;
    private RequestBody targetSteps;

    /**
     * Leaves all seven fields null, so any part not set afterwards stays null.
     */
    public UpdatePersonInfoRequest() {

    }

    public RequestBody getBirthday() {
        return birthday;
    }

    public RequestBody getHeight() {
        return height;
    }

    public RequestBody getLoginType() {
        return loginType;
    }

    public RequestBody getSex() {
        return sex;
    }

    public RequestBody getTargetSteps() {
        return targetSteps;
    }

    public RequestBody getUserId() {
        return userId;
    }

    public RequestBody getWeight() {
        return weight;
    }

    public void setBirthday(RequestBody birthday) {
        this.birthday = birthday;
    }

    public void setHeight(RequestBody height) {
        this.height = height;
    }

    public void setLoginType(RequestBody loginType) {
        this.loginType = loginType;
    }

    public void setSex(RequestBody sex) {
        this.sex = sex;
    }

    public void setTargetSteps(RequestBody targetSteps) {
        this.targetSteps = targetSteps;
    }

    public void setUserId(RequestBody userId) {
        this.userId = userId;
    }

    public void setWeight(RequestBody weight) {
        this.weight = weight;
    }

    /**
     * Every parameter is a RequestBody, so the compiler cannot catch swapped arguments; keep the
     * order loginType, userId, birthday, height, weight, sex, targetSteps.
     */
    public UpdatePersonInfoRequest(RequestBody loginType, RequestBody userId, RequestBody birthday, RequestBody height, RequestBody weight, RequestBody sex, RequestBody targetSteps) {
        this.loginType = loginType;
        this.userId = userId;
        this.birthday = birthday;
        this.height = height;
        this.weight = weight;
        this.sex = sex;
        this.targetSteps = targetSteps;
    }
}
