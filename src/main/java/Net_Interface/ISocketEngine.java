package Net_Interface;

/*
 * 套接口引擎接口
 */
public interface ISocketEngine {
	/**
	 * Engine settings; the interface leaves the timeout unit to the implementation.
	 */
	public void SetTCPValidate(boolean ValidateTCP);
	public void SetConnectTimeOut(int TimeOut);
	public void SetRecvTimeOut(int TimeOut);
	
	/*
	 * 连接服务器
	 * ip			服务器IP
	 * port			服务器端口
	 * 返回				是否连接成功
	 */
	public boolean ConnectSocket(String ip,int port);
	
	/*
	 * 关闭连接
	 * 返回				是否成功
	 */
	public boolean Close();
	
	/*
	 * 发送数据
	 * dwMainID		主命令
	 * dwSubID		子命令
	 * SBuf			发送数据
	 * 返回				是否成功
	 */
	public boolean SendSocketDate(int dwMainID,int dwSubID,Object SBuf);
	
	/*
	 * 是否已连接
	 * 返回				是否已连接
	 */
	public boolean IsAlive();
}
