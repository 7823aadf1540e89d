/*
 * Turns a response for a given request into a typed result, in two ways.
 */
package net.rentarex;

import com.squareup.okhttp.Response;

import app.http.request.RequestBuilder;

public interface ResponseHandler<T> {

    T parse(RequestBuilder requestBuilder, Response response);

    T saveToFile(RequestBuilder requestBuilder, Response response);
}
