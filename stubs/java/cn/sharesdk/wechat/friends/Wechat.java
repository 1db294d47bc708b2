// Stand-in for ShareSDK's WeChat friends platform (no sharing service on these machines): shares through the
// com.tencent.mm client app when it is installed (see Platform).
package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;

/**
 * ShareSDK's Wechat also nests a ShareParams; this stub has none.
 */
public class Wechat extends Platform {

	public static final String NAME = "Wechat";

	public Wechat(Context context) {
		super(context, "com.tencent.mm");
	}
}
