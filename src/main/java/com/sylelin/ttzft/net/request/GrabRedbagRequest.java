/*
 * Sends a red-packet grab struct in the same way as the other requests: fixed main and sub codes,
 * a length of struct size plus header size, and the struct's bytes written after the inherited
 * part.
 */
package com.sylelin.ttzft.net.request;

import com.sylelin.qp.net.Header;
import com.sylelin.qp.net.Request;
import com.sylelin.ttzft.struct.QP_CM_CRAB_REDBAG_S;

import java.io.DataOutput;
import java.io.IOException;

/**
 * 抢红包包
 *
 */

public class GrabRedbagRequest extends Request {
	private QP_CM_CRAB_REDBAG_S ri_cm_crab_redbag_request_s;

	public GrabRedbagRequest() {
		super();
		setmMainCmd((short) 8960);
		setmSubCmd((short) 8966);
		setmLength((short) ( QP_CM_CRAB_REDBAG_S.getSize() + Header.getSize()));
	}

	public QP_CM_CRAB_REDBAG_S getRi_cm_crab_redbag_request_s() {
		return ri_cm_crab_redbag_request_s;
	}

	public void setRi_cm_crab_redbag_request_s(
			QP_CM_CRAB_REDBAG_S ri_cm_crab_redbag_request_s) {
		this.ri_cm_crab_redbag_request_s = ri_cm_crab_redbag_request_s;
	}

	@Override
	public void writeObject(DataOutput out) throws IOException {
		super.writeObject(out);
		byte[] tmp = new byte[QP_CM_CRAB_REDBAG_S.getSize()];
		int pos = 0;
		// The field is null until the setter is called, so it must be set before writeObject,
		// which serializes it into an exactly sized buffer from offset 0.
		ri_cm_crab_redbag_request_s.WriteToByteArray(tmp, pos);
		out.write(tmp);
	}

	
	
}
