// Stand-in for ShareSDK's QZone platform (no sharing service on these machines): shares through the
// com.tencent.mobileqq client app when it is installed (see Platform).
package cn.sharesdk.tencent.qzone;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {

	public static final String NAME = "QZone";

	public QZone(Context context) {
		super(context, "com.tencent.mobileqq");
	}

	public static class ShareParams extends Platform.ShareParams {
	}
}
