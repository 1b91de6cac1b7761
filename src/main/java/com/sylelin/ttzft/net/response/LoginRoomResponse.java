/*
 * Response to entering a room. It holds a result struct and a table-index struct, both allocated
 * up front and filled in place by readObject.
 */
package com.sylelin.ttzft.net.response;

import com.sylelin.qp.net.Response;
import com.sylelin.ttzft.struct.QP_CM_RES_ATTR_S;
import com.sylelin.ttzft.struct.QP_CM_TABLE_INDEX_S;

import java.io.DataInput;
import java.io.IOException;

public class LoginRoomResponse extends Response {
	private QP_CM_RES_ATTR_S stLoginRes;
	private QP_CM_TABLE_INDEX_S stTableIndex;

	public LoginRoomResponse() {
		super();
		stLoginRes = new QP_CM_RES_ATTR_S();
		stTableIndex = new QP_CM_TABLE_INDEX_S();
	}

	public QP_CM_RES_ATTR_S getStLoginRes() {
		return stLoginRes;
	}

	public QP_CM_TABLE_INDEX_S getStTableIndex() {
		return stTableIndex;
	}

	@Override
	public void readObject(DataInput in) throws IOException {
		super.readObject(in);
		// The result is read before the table index, matching the order of the incoming bytes;
		// swapping these two lines would misparse the stream.
		stLoginRes.readObject(in);
		stTableIndex.readObject(in);
	}
}
