/*
 * Handles connectivity broadcasts by reading the current Wi-Fi and mobile states from
 * ConnectivityManager. It sorts them into four cases: either state unknown, both connected,
 * exactly one connected, or neither connected. The receiver keeps no state, so each broadcast is
 * judged on its own.
 */
package com.mellelia.Appraiser.bga.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// devices without a given network type report no NetworkInfo for it
		NetworkInfo wifiInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// A missing NetworkInfo becomes a null state, so the first branch takes any device lacking
		// either network type.
		NetworkInfo.State wifi = wifiInfo == null ? null : wifiInfo.getState();
		NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();
		if (wifi == null || mobile == null) {
		} else if (wifi == NetworkInfo.State.CONNECTED && mobile == NetworkInfo.State.CONNECTED) {
		} else if (wifi == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTED) {
			if (wifi == NetworkInfo.State.CONNECTED) {
			} else {
			}
		} else {
			if (wifi != null && wifi == NetworkInfo.State.CONNECTED){
			}
			else if (mobile != null && mobile == NetworkInfo.State.CONNECTED){
			}
			else{
			}
		}
	}
}
