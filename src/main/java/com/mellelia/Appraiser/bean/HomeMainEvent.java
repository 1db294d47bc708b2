/*
 * EventBus message whose only payload is the int type code.
 */
package com.mellelia.Appraiser.bean;

/**
 * 发给鉴宝页 (MainFragnent) 的 EventBus 事件: 0 重新加载第一页.
 */
public class HomeMainEvent {
	public int type;

	public HomeMainEvent(int type) {
		this.type = type;
	}
}
