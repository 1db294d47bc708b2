// Stand-in for ShareSDK's Sina Weibo platform (no sharing service on these machines): shares through the
// com.sina.weibo client app when it is installed (see Platform).
package cn.sharesdk.sina.weibo;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

	public static final String NAME = "SinaWeibo";

	public SinaWeibo(Context context) {
		super(context, "com.sina.weibo");
	}

	public static class ShareParams extends Platform.ShareParams {
	}
}
