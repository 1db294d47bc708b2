/*
 * Builds a PhoneInfo from the OS release, ANDROID_ID, the active network's type name, and the
 * app's version name and manifest channel metadata.
 */
package com.mellelia.Appraiser.bga.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.mellelia.Appraiser.bean.PhoneInfo;

/**
 * 设备信息: 系统版本, 应用版本, 设备 id, 网络类型, 渠道号 (清单里的 UMENG_CHANNEL).
 */
public class UtilPhone {

	public static PhoneInfo getPhoneInfo(Context context) {
		PhoneInfo info = new PhoneInfo();
		info.setSys("android " + Build.VERSION.RELEASE);
		info.setDeviceId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo net = cm.getActiveNetworkInfo();
		// With no active network the type becomes the text none instead of null.
		info.setNet(net == null ? "none" : net.getTypeName());
		PackageManager pm = context.getPackageManager();
		try {
			info.setVersionNo(pm.getPackageInfo(context.getPackageName(), 0).versionName);
			ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// A missing meta-data bundle or a missing key both yield an empty channel.
			info.setChannelNo(ai.metaData == null ? "" : ai.metaData.getString("UMENG_CHANNEL", ""));
		} catch (PackageManager.NameNotFoundException e) {
			info.setVersionNo("");
			info.setChannelNo("");
		}
		return info;
	}
}
