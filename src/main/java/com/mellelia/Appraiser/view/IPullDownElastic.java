package com.mellelia.Appraiser.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * 抽象化下拉回弹效果的layout
 */
public interface IPullDownElastic {
	//下拉到一定位置放手后会刷新
	public static final int RELEASE_To_REFRESH = 0;
	//下拉但未到刷新位置
	public static final int PULL_To_REFRESH = 1;
	
	/**
	 * State code while a refresh runs; the four codes 0 to 3 go to changeElasticState.
	 */
	public static final int REFRESHING = 2;
	//刷新完成，返回
	public static final int DONE = 3;
	/**
	 * 隐藏上次刷新时间
	 * 
	 * @param visibility
	 *            要设置的值
	 */
	public void showLastUpdate(int visibility);
	
	public void setTips(String message);
	/**
	 * 是否显示下拉环的箭头
	 * 
	 * @param visibility
	 *            要设置的值
	 */
	public void showArrow(int visibility);

	/**
	 * 是否显示下拉环
	 * 
	 * @param visibility
	 *            要设置的值
	 */
	public void showProgressBar(int visibility);
	/**
	 * 设置下拉环最后更新时间文本
	 * 
	 * @param text
	 *            要设置的值
	 */
	public void setLastUpdateText(String text);
	
	//获取可拉伸的layout
	public View getElasticLayout();
	//获取layout的高度
	public int getElasticHeight();
	
	/**
	 * 切换下拉刷新的几种状态
	 * @param state 状态码
	 * @param Isback 返回标志
	 */
	public void changeElasticState(int state , boolean Isback);
	
	/**
	 * Animation calls pass through so callers can animate the layout without reaching its View.
	 */
	void startAnimation(Animation animation);
	void clearAnimation();
}
