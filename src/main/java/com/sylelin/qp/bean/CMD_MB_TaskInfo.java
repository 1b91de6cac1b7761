/*
 * Holds one task entry whose fields are filled only through setters. Both Cmd byte methods return
 * 0 without touching the buffer, so reading this entry from a packet consumes no bytes. The title
 * and content start as empty strings and the numeric fields start at 0.
 */
package com.sylelin.qp.bean;

import DrasaNia.Cmd;

public class CMD_MB_TaskInfo extends Cmd {
	private long mTaskIndex;// 索引
	private int mTaskType;// 类型
	private String mTaskTitle = "";// 标题
	private String mTaskContent = "";// 任务描述
	private long mRewardGold;
	private long mRewardJF;
	private long mRewardGrow;// 每次执行赠送经验值

	public long getmTaskIndex() {
		return mTaskIndex;
	}

	public void setmTaskIndex(long mTaskIndex) {
		this.mTaskIndex = mTaskIndex;
	}

	public int getmTaskType() {
		return mTaskType;
	}

	public void setmTaskType(int mTaskType) {
		this.mTaskType = mTaskType;
	}

	public String getmTaskTitle() {
		return mTaskTitle;
	}

	public void setmTaskTitle(String mTaskTitle) {
		this.mTaskTitle = mTaskTitle;
	}

	public String getmTaskContent() {
		return mTaskContent;
	}

	public void setmTaskContent(String mTaskContent) {
		this.mTaskContent = mTaskContent;
	}

	public long getmRewardGold() {
		return mRewardGold;
	}

	public void setmRewardGold(long mRewardGold) {
		this.mRewardGold = mRewardGold;
	}

	public long getmRewardJF() {
		return mRewardJF;
	}

	public void setmRewardJF(long mRewardJF) {
		this.mRewardJF = mRewardJF;
	}

	public long getmRewardGrow() {
		return mRewardGrow;
	}

	public void setmRewardGrow(long mRewardGrow) {
		this.mRewardGrow = mRewardGrow;
	}

	/**
	 * Only a no-argument constructor exists, unlike the other records here, which also take a
	 * buffer and an offset.
	 */
	public CMD_MB_TaskInfo() {
		super();
	}

	@Override
	public int WriteToByteArray(byte[] buf, int bufPos) {
		return 0;
	}

	/**
	 * A caller that advances by the returned count stays at the same offset.
	 */
	@Override
	public int ReadFromByteArray(byte[] buf, int bufPos) {
		return 0;
	}

}
