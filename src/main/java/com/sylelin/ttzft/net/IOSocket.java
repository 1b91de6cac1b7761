/*
 * Keeps one TCP connection to a game server and moves framed packets over it. startConnect
 * connects on the caller's thread and builds a receive thread and a heartbeat thread, which
 * startAsycRecv then starts. The receive thread splits incoming bytes into packets and hands each
 * to the ITCPSocketReadManage listener; after a failure it waits and reconnects to the stored
 * server address. SendSocketDate frames and encrypts one command on the raw stream, while
 * sendRequest writes a Request to separate buffered streams over the same socket and reads a reply
 * for three command pairs. The two threads share the network status and server info through
 * synchronized accessors.
 */
package com.sylelin.ttzft.net;

import Net_Interface.ICmd;
import Net_Interface.ITCPSocketReadManage;

import DrasaNia.CPackMessage;

import MireZa.QPCipher;

import android.util.Log;

import com.talrafen.core.io.ReverseDataInput;
import com.talrafen.core.io.ReverseDataOutput;
import com.sylelin.qp.bean.CMD_MB_ServerInfo;
import com.sylelin.qp.net.Request;
import com.sylelin.qp.net.Response;
import com.sylelin.ttzft.logic.DataManage;
import com.sylelin.ttzft.net.response.GetPwdResponse;
import com.sylelin.ttzft.net.response.GrabRedbagResponse;
import com.sylelin.ttzft.net.response.LoginRoomResponse;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.Socket;

public class IOSocket {
	/**
	 * A packet header is 8 bytes, which equals SIZE_PACK_INFO plus SIZE_PACK_COMMAND (4 + 4).
	 */
	private static final int SIZE_PACK_HEAD = 8;// 包头大小
	private static final int SIZE_PACK_INFO = 4;
	private static final int SIZE_PACK_COMMAND = 4;
	/**
	 * Bounds both the receive buffer and the scratch array an outgoing command body is written
	 * into.
	 */
	private static final int SIZE_TCP_BUFFER = 16384;// buffer大小

	private Socket m_Socket;
	private PrintStream m_Out;
	private InputStream m_In;
	/**
	 * Both loops compare themselves with these fields on every pass, and stopConnect nulls them
	 * from another thread, so they are volatile.
	 */
	private volatile Thread m_Thread;
	private volatile Thread m_HeatThread;
	/**
	 * mbRun keeps both loops alive; mbReg only gates heartbeats and is cleared when the peer
	 * closes the stream.
	 */
	private boolean mbRun = false;
	private boolean mbReg = false;

	/**
	 * A second set of streams over the same socket, used only by sendRequest; m_In and m_Out carry
	 * the framed packets.
	 */
	private DataInput dataIn;
	private DataOutput dataOut;
	private InputStream in;
	private OutputStream out;

	public static enum NetWorkStatus {
		net_work_init, net_work_wait_connect, net_work_connecting, net_work_recv
	}

	/**
	 * Read and written only through the synchronized getNetStatus and setNetStatus, because both
	 * the caller thread and the receive thread change it.
	 */
	private NetWorkStatus mNetWorkStatus;

	private CMD_MB_ServerInfo mb_serverInfo = new CMD_MB_ServerInfo();

	private static final String LOG_TAG = "IOSocket";
	/**
	 * Multiplied by 6 in doConnectSocket, giving a 120000 ms read timeout.
	 */
	private int m_RevTimeOut = 20 * 1000;
	private int m_SendHeatTimes = 10 * 1000;

	private ITCPSocketReadManage m_tcpSocketReadManage = null;

	/**
	 * The first m_RecvSize bytes are data not yet parsed; m_RecvBk is scratch space for moving
	 * leftover bytes to the front.
	 */
	private byte[] m_RecvBuff = new byte[SIZE_TCP_BUFFER];
	private byte[] m_RecvBk = new byte[SIZE_TCP_BUFFER];
	private int m_RecvSize = 0;
	private int m_ConnetTimeOut = 5 * 1000;

	public IOSocket(ITCPSocketReadManage itcpSocketReadManage) {
		mNetWorkStatus = NetWorkStatus.net_work_init;
		m_tcpSocketReadManage = itcpSocketReadManage;
	}

	/**
	 * The connect blocks the caller. The threads are built but not started, so the caller must
	 * follow a true result with startAsycRecv. On false no threads exist, the status stays init
	 * and nothing retries, because retries happen only inside the receive thread.
	 */
	public boolean startConnect(String url, int port) {
		stopConnect();
		mbRun = true;
		setNetStatus(NetWorkStatus.net_work_init);
		setMb_serverInfo(url, port);
		boolean ret = doConnectSocket(url, port);
		if (ret) {
			m_Thread = new Thread(new Runnable() {
				public void run() {
					doLongRecvThreadWork();
				}
			});
			m_HeatThread = new Thread(new Runnable() {
				public void run() {
					doSendHeartBeatThreadWork();
				}
			});

			setNetStatus(NetWorkStatus.net_work_recv);
			return true;
		}
		return false;
	}

	/*
	 * 断开连接
	 */
	public void stopConnect() {
		// Flags are cleared before interrupting because sleepMs swallows the interrupt. The loops
		// end when they see mbRun false or that they are no longer m_Thread / m_HeatThread, so a
		// dropped receive thread that wakes on the closed socket ends and reports nothing.
		mbReg = false;
		mbRun = false;
		if (m_Thread != null) {
			m_Thread.interrupt();
			m_Thread = null;
		}
		if (m_HeatThread != null) {
			m_HeatThread.interrupt();
			m_HeatThread = null;
		}
		try {
			StopSocket();
		} catch (IOException e) {
			e.printStackTrace();
		}
		setNetStatus(NetWorkStatus.net_work_init);
		Log.i(LOG_TAG, "change to net_work_init");
	}

	/**
	 * Must be called once per successful startConnect: Thread.start on a thread that was already
	 * started throws IllegalThreadStateException.
	 */
	public void startAsycRecv() {
		if (mbRun) {
			mbReg = true;
			if (m_Thread != null) {
				m_Thread.start();
			}
			if (m_HeatThread != null) {
				m_HeatThread.start();
			}
		}
	}
	
	// 同步发送请求，只有以下命令会读取应答；发送或读取出错时返回null
	public <T> T sendRequest(Request request){
		// Returns null when not connected, and when sending or reading fails. It also returns null
		// after sending any command other than the three pairs below. Replies are read from the
		// buffered data streams, not from m_In.
		if(m_Socket == null || mbRun == false){
			return null;
		}
		Object res = null;
		try {
			request.writeObject(dataOut);
			out.flush();
			// Exactly one of these three checks can match, and it picks the reply type to read.
			if(request.getmMainCmd() == NetDf.CMD_AL_USER_MAIN && request.getmSubCmd() == NetDf.CMD_AL_USER_SUB_GET_PWD){
				res = new GetPwdResponse();
			}
			if (request.getmMainCmd() == NetDf.CMD_SHOP_MAIN && request.getmSubCmd() == NetDf.CMD_SHOP_SUB_CRAB_REDBAG) {
				res = new GrabRedbagResponse();
			}
			if(request.getmMainCmd() == NetDf.CMD_ROOM_MAIN && request.getmSubCmd() == NetDf.CMD_ROOM_SUB_LOGIN_ROOM){
				res = new LoginRoomResponse(); 
			}
			if(res == null){
				return null;
			}
			((Response) res).readObject(dataIn);
		} catch (IOException e) {
			e.printStackTrace();
			res = null;
		}catch (Throwable e) {
			res = null;
		}
		// Errors are not rethrown; a reply that could not be read in full comes back as null.
		return (T) res;
	}

	/**
	 * 发送数据
	 */
	public boolean SendSocketDate(int mainCmdId, int subCmdId, Object dataObj) {
		// A dataObj that is not an ICmd sends an 8-byte header with no body. Example: an ICmd that
		// writes 20 bytes yields a 28-byte packet. Returns false without sending when no socket is
		// open.
		boolean ret = false;
		if (m_Socket != null && m_Out != null) {
			int datasize = 0;
			byte[] data = null;
			if (dataObj != null && dataObj instanceof ICmd) {
				data = new byte[SIZE_TCP_BUFFER];
				datasize = ((ICmd) dataObj).WriteToByteArray(data, 0);
			}
			byte[] senddata = Pack(mainCmdId, subCmdId, data, datasize);

			Log.d("SendSocketDate", "main:"+mainCmdId+">>"+"sub:"+subCmdId);
			// For the pair (0, 2) only, every byte of the encrypted packet is logged.
			if(mainCmdId == 0 && subCmdId == 2){
				String sz = "";
				for (byte b : senddata) {
					sz += b+"》";
				}
				Log.d("tcpValidate", sz);
			}
			return Send(senddata);
		}
		return ret;
	}

	/**
	 * Runs a state machine. init idles, wait_connect counts down, connecting reconnects, and recv
	 * reads packets. Each failure drops back to wait_connect and reports through handleError.
	 */
	private void doLongRecvThreadWork() {
		int delayCount = 0;
		while (mbRun && m_Thread == Thread.currentThread()) {
			NetWorkStatus netStatus = getNetStatus();

			if (netStatus == NetWorkStatus.net_work_init) {
				sleepMs(200);
				continue;
			}

			if (netStatus == NetWorkStatus.net_work_wait_connect) {
				delayCount++;
				sleepMs(200);
				// 25 sleeps of 200 ms give about 5 s between a failure and the next reconnect
				// attempt.
				if (delayCount >= 25) {
					delayCount = 0;
					setNetStatus(NetWorkStatus.net_work_connecting);
					Log.i(LOG_TAG, "change to net_work_connecting");
				}
				continue;
			}

			if (netStatus == NetWorkStatus.net_work_connecting) {
				CMD_MB_ServerInfo serverInfo = getMb_serverInfo();
				boolean ret = doConnectSocket(serverInfo.getmServer(), serverInfo.getmPort());
				// stopConnect may run while the blocking connect is in progress; a socket that
				// opened anyway is closed here, so nothing stays open after the stop.
				if (!mbRun) {
					if (ret) {
						try {
							StopSocket();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					break;
				}
				if (ret) {
					setNetStatus(NetWorkStatus.net_work_recv);
					// Lets heartbeats resume on the new connection.
					mbReg = true;
					handleError(ErrCode.NET_CONNECT_SUCC);
					Log.i(LOG_TAG, "change to net_work_recv");
				} else {
					setNetStatus(NetWorkStatus.net_work_wait_connect);
					delayCount = 0;
					handleError(ErrCode.NET_CONNECT_ERR);
					Log.i(LOG_TAG, "change to net_work_wait_connect");
				}
				continue;
			}

			if (netStatus == NetWorkStatus.net_work_recv) {
				try {
					boolean recvRet = SocketReceive();
					// A thread that stopConnect has replaced must not push the status or report an
					// error for the connection that replaced it.
					if (!recvRet && m_Thread == Thread.currentThread()) {
						setNetStatus(NetWorkStatus.net_work_wait_connect);
						delayCount = 0;
						handleError(ErrCode.NET_RECV_ERR);
						Log.i(LOG_TAG, "from recv change to net_work_wait_connect");
					}
				} catch (IOException e) {
					if (m_Thread != Thread.currentThread())
						break;
					e.printStackTrace();
					setNetStatus(NetWorkStatus.net_work_wait_connect);
					delayCount = 0;
					handleError(ErrCode.NET_RECV_ERR);
					Log.i(LOG_TAG, "change to net_work_wait_connect" + e.getMessage());
				} catch (Exception e) {
					if (m_Thread != Thread.currentThread())
						break;
					e.printStackTrace();
					setNetStatus(NetWorkStatus.net_work_wait_connect);
					delayCount = 0;
					handleError(ErrCode.NET_RECV_ERR);
					Log.i(LOG_TAG, "change to net_work_wait_connect" + e.getMessage());
				}
			}

		}
	}

	/**
	 * Ticks every 500 ms and sends a heartbeat after 20 ticks, about 10 s. While mbReg is false
	 * the counter holds its value instead of resetting.
	 */
	private void doSendHeartBeatThreadWork() {
		int delayCount = 0;
		while (mbRun && m_HeatThread == Thread.currentThread()) {
			if (mbReg) {
				delayCount++;
				if (delayCount >= 20) {// 10000ms
					delayCount = 0;
					//发送心跳
					SendSocketDate(0, 1, null);
					// 防沉迷
					long curTime = System.currentTimeMillis();
					// 1800000 ms is 30 minutes since the time stored in DataManage; the stored
					// time is updated before the listener is told.
					if (curTime - DataManage.getInstance().mChengMiTime > 1800000L) {
						DataManage.getInstance().mChengMiTime = curTime;
						if (m_tcpSocketReadManage != null)
							m_tcpSocketReadManage.onForbiddonChengMi();
					}
				}
			}
			sleepMs(500);
		}
	}

	/**
	 * Reads main, sub and length from the header at start. The body is copied out only when size
	 * exceeds 8, so a header-only packet arrives with Obj unset.
	 */
	private void handleRecvData(byte[] buff, int start, int size) {
		CPackMessage PackMsg = new CPackMessage();
		PackMsg.main = QPCipher.getMainCommand(buff, start);
		PackMsg.sub = QPCipher.getSubCommand(buff, start);
		PackMsg.len = QPCipher.getPackSize(buff, start);
		if (size > SIZE_PACK_HEAD) {
			PackMsg.Obj = new byte[size - SIZE_PACK_HEAD];
			System.arraycopy(buff, start + SIZE_PACK_HEAD, PackMsg.Obj, 0, size - SIZE_PACK_HEAD);
		}
		
		if(PackMsg.main == 0 && PackMsg.sub == 1){
			//接受心跳包
			Log.d("ywqp", "REV-HEART");
		}else{
			if(m_tcpSocketReadManage!=null)
				m_tcpSocketReadManage.onEventTCPSocketRead(2, 0, PackMsg);
		}
	}

	/**
	 * Returns true after any read that got data, even if no whole packet came in. Returns false at
	 * end of stream, and passes read exceptions, including the timeout, to the caller.
	 */
	private boolean SocketReceive() throws Exception {
		boolean ret = false;

		// New bytes go after any leftover partial packet, so the read asks only for the space that
		// remains.
		int recvLen = m_In.read(m_RecvBuff, m_RecvSize, SIZE_TCP_BUFFER - m_RecvSize);
		if (recvLen > 0) {
			m_RecvSize += recvLen;
			int startPos = 0;
			// 解析数据
			while (m_RecvSize >= SIZE_PACK_HEAD) {
				int headFlag = QPCipher.getPackHead(m_RecvBuff, startPos);
				// A bad flag or a length below 8 drops one byte and tries again at the next
				// offset, so the parser can resynchronise in the middle of the data.
				if (headFlag != QPCipher.PACK_HEAD_FLAG) {
					startPos++;
					m_RecvSize--;
					System.out.print("ywqp....head err,recv head flag:" + headFlag + "\n");
					continue;
				}
				int packageLen = QPCipher.getPackSize(m_RecvBuff, startPos);
				if (packageLen < SIZE_PACK_HEAD) {
					startPos++;
					m_RecvSize--;
					System.out.print("ywqp....packageLen err:" + packageLen + "\n");
					continue;
				}
				// Example: 20 bytes arrive, a 12-byte packet is handled, and the next header
				// claims 16 while only 8 remain, so the parser stops here and keeps those 8 bytes.
				if (packageLen > m_RecvSize) {
					System.out.print("ywqp....packageLen:" + packageLen + " recvLen:" + m_RecvSize + "\n");
					// 保留不完整的数据，等待下次读取
					break;
				}
				// 一个完整的包
				handleRecvData(m_RecvBuff, startPos, packageLen);
				startPos += packageLen;
				m_RecvSize -= packageLen;
			}
			//处理粘包
			if(m_RecvSize > 0){
				System.arraycopy(m_RecvBuff, startPos, m_RecvBk, 0, m_RecvSize);
				System.arraycopy(m_RecvBk, 0, m_RecvBuff, 0, m_RecvSize);
			}
			ret = true;
		} else {
			// A read of -1 means the peer closed the stream; heartbeats stop until a reconnect
			// sets mbReg again.
			if (m_Thread == Thread.currentThread())
				mbReg = false;
			ret = false;
		}

		return ret;
	}

	/**
	 * 建立连接
	 */
	private boolean doConnectSocket(String url, int port) {
		// Partial data from the previous connection is discarded so it is never joined to bytes
		// from the new one.
		m_RecvSize = 0;
		try {
			StopSocket();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			m_Socket = new Socket(url, port);
			m_Socket.setKeepAlive(true);
			// A read that waits 120000 ms throws SocketTimeoutException, an IOException, and
			// doLongRecvThreadWork treats it as a lost connection.
			m_Socket.setSoTimeout(m_RevTimeOut * 6);
			m_Out = new PrintStream(m_Socket.getOutputStream());
			m_In = m_Socket.getInputStream();
			
			in = new BufferedInputStream(m_Socket.getInputStream());
			out = new BufferedOutputStream(m_Socket.getOutputStream());
			dataIn = new ReverseDataInput(new DataInputStream(in));
			dataOut = new ReverseDataOutput(new DataOutputStream(out));
			
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * in, out, dataIn and dataOut are not cleared here; closing the socket also closes its
	 * streams, and sendRequest checks m_Socket before it uses them.
	 */
	private void StopSocket() throws IOException {
		try {
			if (m_Socket != null) {
				// Both directions are shut, where possible, before the streams and socket are
				// closed. Fields are set to null so repeated calls skip work.
				m_Socket.shutdownInput();
				m_Socket.shutdownOutput();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (m_In != null) {
			m_In.close();
		}
		m_In = null;
		if (m_Out != null) {
			m_Out.close();
		}
		m_Out = null;
		if (m_Socket != null) {
			m_Socket.close();
		}
		m_Socket = null;
	}

	/**
	 * The buffer is header plus body, for example 8 + 20 = 28 bytes. encryptBuffer receives the
	 * full length, so the header is passed to it along with the body.
	 */
	private byte[] Pack(int mainCmdId, int subCmdId, byte[] dataBuff, int dataLen) {
		byte[] buff = new byte[SIZE_PACK_HEAD + dataLen];
		int nSize = buff.length;
		QPCipher.setPackInfo(buff, nSize, mainCmdId, subCmdId);
		if (dataLen > 0) {
			System.arraycopy(dataBuff, 0, buff, SIZE_PACK_HEAD, dataLen);
		}
		QPCipher.encryptBuffer(buff, nSize);
		return buff;
	}

	/**
	 * PrintStream records write errors instead of throwing them, so checkError is what reports a
	 * failed send.
	 */
	private boolean Send(byte[] buff) {
		boolean ret = false;
		try {
			m_Out.write(buff);
			m_Out.flush();
			ret = !m_Out.checkError();
		} catch (IOException e) {
			e.printStackTrace();
			ret = false;
		}
		return ret;
	}

	/**
	 * Calls the listener without a null check, so the receive thread needs a non-null listener.
	 */
	private void handleError(int code) {
		m_tcpSocketReadManage.onSocketException(3, code, mb_serverInfo);
	}

	private synchronized NetWorkStatus getNetStatus() {
		return mNetWorkStatus;
	}

	private synchronized void setNetStatus(NetWorkStatus newStatus) {
		mNetWorkStatus = newStatus;
	}

	/**
	 * Returns the same object that setMb_serverInfo changes in place, not a copy.
	 */
	private synchronized CMD_MB_ServerInfo getMb_serverInfo() {
		return mb_serverInfo;
	}

	private synchronized void setMb_serverInfo(String url, int port) {
		mb_serverInfo.setmServer(url);
		mb_serverInfo.setmPort(port);
	}

	/**
	 * An interrupt ends the sleep early and is swallowed; callers then re-check their loop
	 * conditions.
	 */
	private void sleepMs(int ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
