/*
 * Holds a request's URL builder, method code and string parameters as public fields.
 */
package com.minolia.devframework.http;

import java.util.Map;

public class RequestEntity{
    public StringBuffer url = new StringBuffer();
    public int method;
    public Map<String,String> params;
}
