/*
 * Response to the red-packet grab. readObject reads the inherited part first and then fills the
 * result struct allocated in the constructor.
 */
package com.sylelin.ttzft.net.response;

import com.sylelin.qp.net.Response;
import com.sylelin.ttzft.struct.QP_CM_CARB_REDBAG_RES_S;

import java.io.DataInput;
import java.io.IOException;

/**
 * 抢红包返回包
 *
 */

public class GrabRedbagResponse extends Response {
	private QP_CM_CARB_REDBAG_RES_S ri_cm_carb_redbag_res_s;

	public GrabRedbagResponse() {
		super();
		// Allocated up front so that readObject reads into an existing object.
		ri_cm_carb_redbag_res_s = new QP_CM_CARB_REDBAG_RES_S();
	}

	/**
	 * get 方法
	 */
	public QP_CM_CARB_REDBAG_RES_S getRi_cm_carb_redbag_res_s() {
		return ri_cm_carb_redbag_res_s;
	}

	@Override
	public void readObject(DataInput in) throws IOException {
		super.readObject(in);
		ri_cm_carb_redbag_res_s.readObject(in);
	}

}
