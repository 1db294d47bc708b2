// Stand-in for xUtils 2 RequestParams (not served by any registry): the body parameters a model
// adds, kept in insertion order; BaseModel reads them back with getBodyParams().
package com.lidroid.xutils.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {

	private final Map<String, String> bodyParams = new LinkedHashMap<String, String>();

	public void addBodyParameter(String name, String value) {
		bodyParams.put(name, value);
	}

	public Map<String, String> getBodyParams() {
		return bodyParams;
	}
}
