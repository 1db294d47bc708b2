// Stand-in for ShareSDK (no sharing service on these machines): hands out the platform of a name;
// the platforms work on the running application's context, so no init call is needed.
package cn.sharesdk.framework;

import android.app.ActivityThread;
import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

	public static Platform getPlatform(String name) {
		Context context = ActivityThread.currentApplication();
		switch (name) {
			case Wechat.NAME:
				return new Wechat(context);
			case WechatMoments.NAME:
				return new WechatMoments(context);
			case SinaWeibo.NAME:
				return new SinaWeibo(context);
			case QQ.NAME:
				return new QQ(context);
			case QZone.NAME:
				return new QZone(context);
			default:
				return null;
		}
	}
}
