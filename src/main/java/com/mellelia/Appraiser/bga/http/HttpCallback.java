/*
 * Contract for receiving HTTP results. Every method gets the caller's int flag, so one implementer
 * can tell several requests apart.
 */
package com.mellelia.Appraiser.bga.http;

import java.util.Map;

public interface HttpCallback {

	public final static boolean FROM_NET = true;
	public final static boolean FROM_LOCAL = false;

	void onSuccess(Object response, int callBackFlag, boolean fromNet);

	void onFailure(Exception error, int callBackFlag);

	String setToastMessage(int flag, int callBackFlag);

	Map<String, Object> onParams(int callBackFlag);
}
