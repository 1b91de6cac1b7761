package com.sylelin.qp.entity;

/**
 * Callback for progress bars; progress is measured against pMaxProgress.
 */
public interface BarListener {
	/**
	 * 数据改变事件
	 * @param barEntity
	 * @param mProgress
	 * @param pMaxProgress
	 */
	public void OnBarListener(Object barEntity, int mProgress, int pMaxProgress);

}
