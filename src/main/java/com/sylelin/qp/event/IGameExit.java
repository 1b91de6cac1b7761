package com.sylelin.qp.event;

/**
 * 退出时被调用接口定义
 *
 */
public interface IGameExit {
	/**
	 * 退出时的回调方法
	 */
	public void onExit();
}
