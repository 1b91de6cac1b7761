/*
 * Decodes a full table snapshot by running the base-info reader and then the play-info reader at
 * the offset it returned, for 48 + 20 = 68 bytes.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

public class ZJH_TABLE_SCENE_S extends Cmd{
	/**
	 * Both nested records are decoded in place, so neither may be left null by a setter before a
	 * read.
	 */
	private ZJH_TABLE_BASEINFO_S stTableBaseInfo = new ZJH_TABLE_BASEINFO_S();
	public ZJH_TABLE_BASEINFO_S getStTableBaseInfo() {
		return stTableBaseInfo;
	}

	public void setStTableBaseInfo(ZJH_TABLE_BASEINFO_S stTableBaseInfo) {
		this.stTableBaseInfo = stTableBaseInfo;
	}

	public ZJH_TABLE_PLAYINFO_S getStTablePlayInfo() {
		return stTablePlayInfo;
	}

	public void setStTablePlayInfo(ZJH_TABLE_PLAYINFO_S stTablePlayInfo) {
		this.stTablePlayInfo = stTablePlayInfo;
	}

	private ZJH_TABLE_PLAYINFO_S stTablePlayInfo = new ZJH_TABLE_PLAYINFO_S();
	@Override
	public int WriteToByteArray(byte[] data, int pos) {
		return 0;
	}

	@Override
	public int ReadFromByteArray(byte[] data, int pos) {
		int index = pos;
		int len = stTableBaseInfo.ReadFromByteArray(data, index);
		index += len;
		
		len = stTablePlayInfo.ReadFromByteArray(data, index);
		index += len;
		
		return index - pos;
	}

}
