/*
 * Turns a JSON string into an instance of the given class using Gson.
 */
package com.minolia.devframework.http;

import com.google.gson.Gson;

public class JsonPaser {

	public static Object paser(String json,Class cls) {
		Gson gson = new Gson();
		return gson.fromJson(json, cls);
	}
}
