/*
 * Serializes a request that carries a session, base attributes and attach info, writing each
 * nested struct in turn and returning their combined length. These fields start as null, so all
 * three setters must run before WriteToByteArray, or it throws a NullPointerException.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

public class QP_CM_MODIFY_PLAYER_ATTR extends Cmd {
	private QP_CM_APP_SESSION_S stSession;
	private QP_CM_PLAYER_BASE_ATTR_S stBaseInfo;
	private QP_CM_PLAYER_ATTACH_S stAttach;
	
	public QP_CM_APP_SESSION_S getStSession() {
		return stSession;
	}
	public void setStSession(QP_CM_APP_SESSION_S stSession) {
		this.stSession = stSession;
	}
	public QP_CM_PLAYER_BASE_ATTR_S getStBaseInfo() {
		return stBaseInfo;
	}
	public void setStBaseInfo(QP_CM_PLAYER_BASE_ATTR_S stBaseInfo) {
		this.stBaseInfo = stBaseInfo;
	}
	public QP_CM_PLAYER_ATTACH_S getStAttach() {
		return stAttach;
	}
	public void setStAttach(QP_CM_PLAYER_ATTACH_S stAttach) {
		this.stAttach = stAttach;
	}
	@Override
	public int WriteToByteArray(byte[] data, int pos) {
		int index=pos;
		int len = stSession.WriteToByteArray(data, index);
		index += len;
		len = stBaseInfo.WriteToByteArray(data, index);
		index += len;
		len = stAttach.WriteToByteArray(data, index);
		index += len;
		// Base info writes 56 bytes and attach info 108, so the result is the session width + 164.
		return index - pos;
	}
	@Override
	public int ReadFromByteArray(byte[] data, int pos) {
		return 0;
	}

}
