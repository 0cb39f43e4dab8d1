/*
 * Groups the text parts and file parts of a multipart feedback submission so they can be passed
 * around as one object. The values are assigned by the six-argument constructor or by setters.
 */
package com.zensatix.smart.bean;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

/**
 * Every field is held as a RequestBody, except requestBody, which is a list of MultipartBody.Part. The class only
 * stores these values and never changes them.
 */
public class FeedbackRequest {
    private RequestBody clientType;
    private RequestBody productTypeId;
    private RequestBody series;
    private RequestBody functionType;
    private RequestBody functionMessage;
    private RequestBody contactWay;
    private RequestBody mac;
    /**
     * Null unless set. The class never checks whether it is null or empty, so any caller building
     * a request from it has to.
     */
    private List<MultipartBody.Part> requestBody;

    /**
     * Leaves every field null, so callers must set each part they intend to send.
     */
    public FeedbackRequest() {
    }

    public RequestBody getClientType() {
        return clientType;
    }

    public RequestBody getContactWay() {
        return contactWay;
    }

    public RequestBody getFunctionMessage() {
        return functionMessage;
    }

    public RequestBody getFunctionType() {
        return functionType;
    }

    public RequestBody getMac() {
        return mac;
    }

    public RequestBody getProductTypeId() {
        return productTypeId;
    }

    public List<MultipartBody.Part> getRequestBody() {
        return requestBody;
    }

    public RequestBody getSeries() {
        return series;
    }

    public void setClientType(RequestBody clientType) {
        this.clientType = clientType;
    }

    public void setContactWay(RequestBody contactWay) {
        this.contactWay = contactWay;
    }

    public void setFunctionMessage(RequestBody functionMessage) {
        this.functionMessage = functionMessage;
    }

    public void setFunctionType(RequestBody functionType) {
        this.functionType = functionType;
    }

    public void setMac(RequestBody mac) {
        this.mac = mac;
    }

    public void setProductTypeId(RequestBody productTypeId) {
        this.productTypeId = productTypeId;
    }

    public void setRequestBody(List<MultipartBody.Part> requestBody) {
        this.requestBody = requestBody;
    }

    public void setSeries(RequestBody series) {
        this.series = series;
    }

    /**
     * Sets six of the eight fields. clientType and productTypeId stay null until their setters are
     * called, so a request built only through this constructor carries neither.
     */
    public FeedbackRequest(RequestBody series, RequestBody functionType, RequestBody functionMessage, RequestBody contactWay,
                           RequestBody mac, List<MultipartBody.Part> requestBody) {
        this.series = series;
        this.functionType = functionType;
        this.functionMessage = functionMessage;
        this.contactWay = contactWay;
        this.mac = mac;
        // The list is stored by reference, not copied, so later changes to the caller's list show
        // up here.
        this.requestBody = requestBody;
    }
}
