package com.zensatix.smart.base;

/**
 * The envelope of the firmware (fdota) endpoints, with the same fields as BaseResponse.
 */
public class BaseOTAResponse<T> extends BaseResponse<T> {
}
