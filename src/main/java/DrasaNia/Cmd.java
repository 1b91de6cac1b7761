/*
 * Abstract ICmd base whose buffer constructor fills the struct by calling ReadFromByteArray at
 * start.
 */
package DrasaNia;

import Net_Interface.ICmd;

/**
 * 结构体抽象类
 */
public abstract class Cmd implements ICmd {

	public Cmd(){
	}
	
	public Cmd(byte[] buffer,int start){
		ReadFromByteArray( buffer,  start);
	}
 
}
