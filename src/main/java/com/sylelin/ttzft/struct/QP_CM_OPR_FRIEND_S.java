/*
 * Pairs a transmit record with the other side's gift counts. They are written and read back to
 * back in the same order, so both directions share one layout. Each nested struct reports its own
 * width, and both methods return the sum.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

public class QP_CM_OPR_FRIEND_S extends Cmd {

	private QP_CM_TRANSMIT_ATTR_S stTransmit=new QP_CM_TRANSMIT_ATTR_S();//赠送入袋
	private QP_CM_GIFT_NUM_S stGiftInfo=new QP_CM_GIFT_NUM_S();		//对方礼物信息
	public QP_CM_TRANSMIT_ATTR_S getStTransmit() {
		return stTransmit;
	}
	public void setStTransmit(QP_CM_TRANSMIT_ATTR_S stTransmit) {
		this.stTransmit = stTransmit;
	}
	public QP_CM_GIFT_NUM_S getStGiftInfo() {
		return stGiftInfo;
	}
	public void setStGiftInfo(QP_CM_GIFT_NUM_S stGiftInfo) {
		this.stGiftInfo = stGiftInfo;
	}

	@Override
	public int WriteToByteArray(byte[] data, int pos) {
		int index=pos;
		int len = stTransmit.WriteToByteArray(data,index);
		index += len;
		len = stGiftInfo.WriteToByteArray(data,index);
		index += len;
		return index - pos;
	}
	@Override
	public int ReadFromByteArray(byte[] data, int pos) {
		int index=pos;
		// The order must match WriteToByteArray, transmit first and gift info second, or the gift
		// fields would be read from the transmit bytes.
		int len = stTransmit.ReadFromByteArray(data,index);
		index += len;
		len = stGiftInfo.ReadFromByteArray(data,index);
		index += len;
		return index - pos;
	}

}
