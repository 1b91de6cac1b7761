package Net_Interface;

/*
 * 结构体接口
 */
public interface ICmd {
	/*
	 * 写入缓冲区
	 * data			缓冲区
	 * pos			起始位置
	 * 返回				写入的字节数
	 */
	public int WriteToByteArray(byte[] data, int pos);

	/*
	 * 从缓冲区读取
	 * data			缓冲区
	 * pos			起始位置
	 * 返回				读取的字节数
	 */
	public int ReadFromByteArray(byte[] data, int pos);
}
