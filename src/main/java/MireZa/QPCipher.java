/*
 * Reads and writes an eight-byte packet header of four little-endian 16-bit fields: head flag,
 * payload size, main command and sub command; the encrypt, decrypt and validate methods return
 * their input array unchanged.
 */
package MireZa;

public class QPCipher {
	public static int PACK_HEAD_FLAG=0xAA33;
	//加密缓冲区
	public static byte[] encryptBuffer(byte[] pData, int wDataSize)
	{
		return pData;
	}
	//解密缓冲区,pos 偏移位置
	public static byte[] decryptBuffer(byte[] pData, int pos, int wDataSize)
	{
		return pData;
	}
	//获取加密类型
	public static  byte getCipherMode()
	{
		return 0;
	}
	//获取主命令
	public static  int getMainCommand(byte[] pData, int pos)
	{
		// Bytes pos+4 and pos+5 are combined low byte first, so 0x01 then 0x02 yields 0x0201,
		// which is 513.
		return (pData[pos+5] & 0xff) << 8| (pData[pos + 4] & 0xff);
	}

	//获取子命令
	public static int getSubCommand(byte[] pData, int pos)
	{
		return (pData[pos+7] & 0xff) << 8 | (pData[pos+6] & 0xff);
	}

	//获取包大小
	public static  int getPackSize(byte[] pData, int pos)
	{
		return (pData[pos+3] & 0xff) << 8 | (pData[pos+2] & 0xff);
	}

	//获取包标识
	public static  int getPackHead(byte[] pData, int pos)
	{
		return (pData[pos+1] & 0xff) << 8 | (pData[pos+0] & 0xff);
	}

	//设置数据包
	public static  void setPackInfo(byte[] buffer, int wDataSize, int mainCmdID, int subCmdID)
	{
		// Fields go low byte first, so 0xAA33 is stored as 0x33 then 0xAA; bits above 16 are
		// dropped.
		buffer[0] = (byte)(PACK_HEAD_FLAG & 0xFF);
		buffer[1] = (byte)(PACK_HEAD_FLAG >> 8 & 0xFF);
		buffer[2] = (byte)(wDataSize & 0xFF);
		buffer[3] = (byte)((wDataSize >> 8)  & 0xFF);
		buffer[4] = (byte)(mainCmdID & 0xFF);
		buffer[5] = (byte)((mainCmdID >> 8)  & 0xFF);
		buffer[6] = (byte)(subCmdID & 0xFF);
		buffer[7] = (byte)((subCmdID >> 8)  & 0xFF);
	}
  
	//获取加密码表
	public static int getCipher(byte[] pData, int pos)
	{
		// Java bytes are signed, so a stored value above 127 comes back negative.
		return pData[pos];
	}

	//获取编码表
	public static  int getCipherCode(byte[] pData, int pos)
	{
		return pData[pos+1];
	}

	//数据校验
	public static byte[] tcpValidate(byte[] data, int start)
	{
		return data;
	}


}
