package com.pribeza.swiftroutes.control.thrift.listener;

import com.pribeza.swiftroutes.control.thrift.object.ExceptionType;

/**
 * Receives the outcome of a RequestManager call on the UI thread. On failure the response is null
 * and exceptionType tells why.
 */
public interface RequestListener {

    void onFinishedRequest(boolean processSuccessfully, Object response, ExceptionType exceptionType);
}
