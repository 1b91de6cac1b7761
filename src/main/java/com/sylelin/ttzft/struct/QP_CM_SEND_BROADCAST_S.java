package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

public class QP_CM_SEND_BROADCAST_S extends Cmd{

	private QP_CM_MSG_INFO_S							stMgInfo;			//传递消息
	private QP_CM_APP_SESSION_S						    stSession;			//发给谁呢
	
	
	/**
	 * @return the stSession
	 */
	public QP_CM_APP_SESSION_S getStSession() {
		return stSession;
	}
	/**
	 * @param stSession the stSession to set
	 */
	public void setStSession(QP_CM_APP_SESSION_S stSession){
		this.stSession = stSession;
	}
	/**
	 * @return the stMgInfo
	 */
	public QP_CM_MSG_INFO_S getStMgInfo() {
		return stMgInfo;
	}
	/**
	 * @param stMgInfo the stMgInfo to set
	 */
	public void setStMgInfo(QP_CM_MSG_INFO_S stMgInfo) {
		this.stMgInfo = stMgInfo;
	}
	
	/**
	 * Wire order is the session first and then the message, the reverse of the field order. Both
	 * must be set before writing. The return value is the sum of the two nested lengths.
	 */
	@Override
	public int WriteToByteArray(byte[] data, int pos) {
		int index = pos;
		int len = 0;
		
		//角色的session
		len = stSession.WriteToByteArray(data, index);
		index += len;
		//传递信息
		len = stMgInfo.WriteToByteArray(data, index);
		index+=len;
				
		return index-pos;
	}
	@Override
	public int ReadFromByteArray(byte[] data, int pos) {
		
		return 0;
	}




}
