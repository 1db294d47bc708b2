// Stand-in for ShareSDK's QQ platform (no sharing service on these machines): shares through the
// com.tencent.mobileqq client app when it is installed (see Platform).
package cn.sharesdk.tencent.qq;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

	public static final String NAME = "QQ";

	public QQ(Context context) {
		super(context, "com.tencent.mobileqq");
	}

	public static class ShareParams extends Platform.ShareParams {
	}
}
