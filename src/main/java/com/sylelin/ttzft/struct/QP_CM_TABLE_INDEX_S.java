package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

import java.io.DataInput;
import java.io.IOException;

/**
 * Table and chair pair plus two 4-byte arguments, 2+2+4+4 = 12 bytes on the wire in both
 * directions.
 */
public class QP_CM_TABLE_INDEX_S extends Cmd {
	
	private short		wTableID;			//桌子ID
	private short   	wChairID;			//椅子id
	private long		nArg1;				//一个整型
	private long		nArg2;				//一个整型
	
	/**
	 * These defaults stay until a read or a setter replaces them.
	 */
	public QP_CM_TABLE_INDEX_S(){
		this.wTableID = 0x1000;
		this.wChairID = 5;
	}
	
	
	/**
	 * @return the wTableID
	 */
	public short getwTableID() {
		return wTableID;
	}
	/**
	 * @param wTableID the wTableID to set
	 */
	public void setwTableID(short wTableID) {
		this.wTableID = wTableID;
	}
	/**
	 * @return the wChairID
	 */
	public short getwChairID() {
		return wChairID;
	}
	/**
	 * @param wChairID the wChairID to set
	 */
	public void setwChairID(short wChairID) {
		this.wChairID = wChairID;
	}
	/**
	 * @return the nArg1
	 */
	public long getnArg1() {
		return nArg1;
	}
	/**
	 * @param nArg1 the nArg1 to set
	 */
	public void setnArg1(long nArg1) {
		this.nArg1 = nArg1;
	}
	/**
	 * @return the nArg2
	 */
	public long getnArg2() {
		return nArg2;
	}
	/**
	 * @param nArg2 the nArg2 to set
	 */
	public void setnArg2(long nArg2) {
		this.nArg2 = nArg2;
	}
	
	@Override
	public int WriteToByteArray(byte[] data, int pos) {
		int index = pos;
		NetUtility.write2byte(data, wTableID, index);	index+=2;
		NetUtility.write2byte(data, wChairID, index);	index+=2;
		NetUtility.write4byte(data, nArg1, index);		index+=4;
		NetUtility.write4byte(data, nArg2, index);		index+=4;
		return index-pos;
	}
	
	
	@Override
	public int ReadFromByteArray(byte[] data, int pos) {
		int index = pos;
		this.wTableID = (short)NetUtility.read2Byte(data, index);		index+=2;
		this.wChairID = (short)NetUtility.read2Byte(data, index); 	index+=2;
		this.nArg1 = NetUtility.read4Byte(data, index);
		index+=4;
		this.nArg2 = NetUtility.read4Byte(data, index);
		index+=4;
		return index-pos;
	}

	/**
	 * Same 12-byte layout as ReadFromByteArray, but DataInput reads big-endian. readInt
	 * sign-extends into the long, so an argument with the top bit set comes back negative.
	 */
	public void readObject(DataInput in) throws IOException {
		this.wTableID = in.readShort();	
		this.wChairID = in.readShort(); 	
		this.nArg1 = in.readInt();
		this.nArg2 = in.readInt();
	}	

	
}
