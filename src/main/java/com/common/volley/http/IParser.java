package com.common.volley.http;

/**
 * Turns raw response text into T. protocol is one of the AbstractRequester.Protocol values.
 */
public interface IParser<T> {
    public T parse(String source, int protocol);
}
