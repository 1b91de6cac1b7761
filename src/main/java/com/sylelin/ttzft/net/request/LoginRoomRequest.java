/*
 * Request for entering a room. The constructor sets the command codes and a length of header plus
 * login struct size, and writeObject appends the login struct's bytes after the inherited part.
 */
package com.sylelin.ttzft.net.request;

import com.sylelin.qp.net.Header;
import com.sylelin.qp.net.Request;
import com.sylelin.ttzft.struct.QP_CM_LOGIN_ROOM_S;

import java.io.DataOutput;
import java.io.IOException;

/**
 * 进房间包
 *
 */

public class LoginRoomRequest extends Request {
	private QP_CM_LOGIN_ROOM_S stLoginAttr;

	public LoginRoomRequest() {
		super();
		setmMainCmd((short) 9984);
		setmSubCmd((short) 9985);
		setmLength((short) (QP_CM_LOGIN_ROOM_S.getSize() + Header
				.getSize()));
	}

	public QP_CM_LOGIN_ROOM_S getStLoginAttr() {
		return stLoginAttr;
	}

	public void setStLoginAttr(QP_CM_LOGIN_ROOM_S logininfo) {
		this.stLoginAttr = logininfo;
	}

	@Override
	public void writeObject(DataOutput out) throws IOException {
		super.writeObject(out);
		byte[] tmp = new byte[QP_CM_LOGIN_ROOM_S.getSize()];
		int pos = 0;
		// Only setStLoginAttr assigns stLoginAttr, so it must be called before this.
		stLoginAttr.WriteToByteArray(tmp, pos);
		out.write(tmp);
	}

	
}
