/*
 * Serializes a friend-operation request: the session block followed by the operation item, each
 * written by its own struct. Both parts are created with the object, so writing works on a fresh
 * instance, and the return is the sum of the two widths.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

public class QP_CM_OPR_FRIEND_ATTR_S extends Cmd {
	private QP_CM_APP_SESSION_S stSession=new QP_CM_APP_SESSION_S();//session
	private QP_CM_OPR_FRIEND_S stOprItem=new QP_CM_OPR_FRIEND_S();//好友操作项
	
	public QP_CM_APP_SESSION_S getStSession() {
		return stSession;
	}
	public void setStSession(QP_CM_APP_SESSION_S stSession) {
		this.stSession = stSession;
	}
	public QP_CM_OPR_FRIEND_S getStOprItem() {
		return stOprItem;
	}
	public void setStOprItem(QP_CM_OPR_FRIEND_S stOprItem) {
		this.stOprItem = stOprItem;
	}
	@Override
	public int WriteToByteArray(byte[] data, int pos) {
		int index=pos;
		int len = stSession.WriteToByteArray(data, index);
		index += len;
		len = stOprItem.WriteToByteArray(data, index);
		index += len;
		return index - pos;
	}
	@Override
	public int ReadFromByteArray(byte[] data, int pos) {
		return 0;
	}

}
