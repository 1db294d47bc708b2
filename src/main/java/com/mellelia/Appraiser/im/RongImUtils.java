/*
 * Lazily created singleton that connects the RongIM client with a token and keeps the connection
 * state in a static flag. On success it sets isconnect and calls the static connetcInterface,
 * which has to be registered with setmConnectInterFace before connect is called. On error it
 * clears the flag and logs the code.
 */
package com.mellelia.Appraiser.im;

import android.content.Context;
import android.util.Log;

import io.rong.imkit.RongIM;

/**
 * 融云连接: 用用户的消息令牌连接, 成功时通知注册的 connetcInterface.
 */
public class RongImUtils {
	private static final String TAG = "RongImUtils";

	public static boolean isconnect = false;
	public static Context myContext;
	public static boolean isLogin = false;

	private static RongImUtils instance;
	private static connetcInterface mConnectInterFace;

	public interface connetcInterface {
		void connectOnSucess();
	}

	public static RongImUtils getInstance() {
		if (instance == null) {
			instance = new RongImUtils();
		}
		return instance;
	}

	public static void setmConnectInterFace(connetcInterface connectInterFace) {
		mConnectInterFace = connectInterFace;
	}

	public void connect(String token) {
		RongIM.getInstance().connect(token, new RongIM.ConnectCallback() {
			@Override
			public void onSuccess(String userId) {
				isconnect = true;
				mConnectInterFace.connectOnSucess();
			}

			@Override
			public void onError(String errorCode) {
				isconnect = false;
				Log.e(TAG, "connect error: " + errorCode);
			}
		});
	}
}
