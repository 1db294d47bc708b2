/*
 * EventBus message: an int type code plus an optional payload object whose meaning depends on the
 * type.
 */
package com.mellelia.Appraiser.bean;

/**
 * 发给 MainActivity 与 HomeFragment 的 EventBus 事件: 0 去登录, 6 显示我的, 7 未读数, 10 分类名.
 */
public class MainEvent {
	public int type;
	public Object obj;

	public MainEvent(int type, Object obj) {
		this.type = type;
		this.obj = obj;
	}
}
