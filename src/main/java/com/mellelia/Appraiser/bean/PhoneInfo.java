/*
 * Plain holder for device details: system, app version, device id, network type and channel
 * number, each a string. UtilPhone.getPhoneInfo fills every field; the getters and setters only
 * read and assign.
 */
package com.mellelia.Appraiser.bean;

/**
 * 请求里带的设备信息.
 */
public class PhoneInfo {
	private String sys;
	private String versionNo;
	private String deviceId;
	private String net;
	private String channelNo;

	public String getSys() {
		return sys;
	}

	public void setSys(String sys) {
		this.sys = sys;
	}

	public String getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(String versionNo) {
		this.versionNo = versionNo;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getNet() {
		return net;
	}

	public void setNet(String net) {
		this.net = net;
	}

	public String getChannelNo() {
		return channelNo;
	}

	public void setChannelNo(String channelNo) {
		this.channelNo = channelNo;
	}
}
