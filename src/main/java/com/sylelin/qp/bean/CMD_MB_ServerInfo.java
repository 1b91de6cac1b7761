/*
 * Plain holder for the mServer string and the mPort and mErr ints; unlike the records beside it,
 * it does not extend Cmd and has no byte layout.
 */
package com.sylelin.qp.bean;

public class CMD_MB_ServerInfo {
	private String mServer;
	private int mPort;
	private int mErr;

	public String getmServer() {
		return mServer;
	}

	public void setmServer(String mServer) {
		this.mServer = mServer;
	}

	public int getmPort() {
		return mPort;
	}

	public void setmPort(int mPort) {
		this.mPort = mPort;
	}

	public int getmErr() {
		return mErr;
	}

	public void setmErr(int mErr) {
		this.mErr = mErr;
	}

}
