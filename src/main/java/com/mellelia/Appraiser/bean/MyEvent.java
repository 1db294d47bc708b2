/*
 * EventBus message carrying only an int type code.
 */
package com.mellelia.Appraiser.bean;

/**
 * 发给我的页 (NewMyFragment) 的 EventBus 事件: 0 用户已更新, 1 重新加载.
 */
public class MyEvent {
	public int type;

	public MyEvent(int type) {
		this.type = type;
	}
}
