package Net_Interface;

/*
 * 套接口读取管理接口
 */
public interface ITCPSocketReadManage {
	/*
	 * 收到数据包
	 * main			事件类型
	 * sub			子类型
	 * obj			数据包
	 */
	public boolean onEventTCPSocketRead(int main, int sub, Object obj);

	/*
	 * 套接口状态
	 * main			事件类型
	 * child		状态码
	 * obj			服务器信息
	 */
	public void onSocketException(int main, int child, Object obj);

	/*
	 * 防沉迷时间到
	 */
	public void onForbiddonChengMi();
}
