package com.zensatix.smart.bean;

import java.util.List;

import zc.b0_2;
import zc.u_2;

/**
 * Every field is held as a b0_2, except requestBody, which is a list of u_2.c_2. The class only
 * stores these values and never changes them.
 */
public class FeedbackRequest {
    private b0_2 clientType;
    private b0_2 productTypeId;
    private b0_2 series;
    private b0_2 functionType;
    private b0_2 functionMessage;
    private b0_2 contactWay;
    private b0_2 mac;
    private List<u_2.c_2> requestBody;

    public FeedbackRequest() {
    }

    public b0_2 getClientType() {
        return clientType;
    }

    public b0_2 getContactWay() {
        return contactWay;
    }

    public b0_2 getFunctionMessage() {
        return functionMessage;
    }

    public b0_2 getFunctionType() {
        return functionType;
    }

    public b0_2 getMac() {
        return mac;
    }

    public b0_2 getProductTypeId() {
        return productTypeId;
    }

    public List<u_2.c_2> getRequestBody() {
        return requestBody;
    }

    public b0_2 getSeries() {
        return series;
    }

    public void setClientType(b0_2 clientType) {
        this.clientType = clientType;
    }

    public void setContactWay(b0_2 contactWay) {
        this.contactWay = contactWay;
    }

    public void setFunctionMessage(b0_2 functionMessage) {
        this.functionMessage = functionMessage;
    }

    public void setFunctionType(b0_2 functionType) {
        this.functionType = functionType;
    }

    public void setMac(b0_2 mac) {
        this.mac = mac;
    }

    public void setProductTypeId(b0_2 productTypeId) {
        this.productTypeId = productTypeId;
    }

    public void setRequestBody(List<u_2.c_2> requestBody) {
        this.requestBody = requestBody;
    }

    public void setSeries(b0_2 series) {
        this.series = series;
    }

    /**
     * This constructor never sets clientType or productTypeId, so both stay null unless their
     * setters are called. The requestBody list is stored by reference, so later changes to the
     * caller's list show here.
     */
    public FeedbackRequest(b0_2 series, b0_2 functionType, b0_2 functionMessage, b0_2 contactWay,
                           b0_2 mac, List<u_2.c_2> requestBody) {
        this.series = series;
        this.functionType = functionType;
        this.functionMessage = functionMessage;
        this.contactWay = contactWay;
        this.mac = mac;
        this.requestBody = requestBody;
    }
}
