/*
 * Keeps one TCP connection to a server given by host and port. It frames outgoing commands into
 * encrypted packets and splits the incoming byte stream into packets for a registered reader.
 * startConnect connects on the caller's thread, while startLongConnect leaves the first connect to
 * a receive thread; both start that receive thread and a heartbeat thread, which share the running
 * flag, the registered flag and the connection status. The receive thread moves through
 * connecting, receiving and waiting, retrying every five seconds after a failure and reporting
 * each change to the reader. StartRINetEngine should set the reader before any connection starts,
 * since status reports and packets go to it.
 */
package CalneDor;

import Net_Interface.ICmd;
import Net_Interface.ITCPSocketReadManage;

import DrasaNia.CPackMessage;

import MireZa.QPCipher;

import android.util.Log;

import com.sylelin.qp.bean.CMD_MB_ServerInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class RINetEngine {
	private static final String LOG_TAG="RINetEngine";
	/**
	 * The receive loop reads this status to choose its next step, and setNetStatus is the only
	 * place that changes it.
	 */
	public enum NetWorkStatus{
		net_work_init,				//--初始化状态
		net_work_wait_connect,		//--等待重连状态
		net_work_connecting,		//--尝试重连状态
		net_work_recv				//--接收状态
	}
	//pack-size
	private static final int SIZE_PACK_COMMAND = 4;
	private static final int SIZE_PACK_INFO = 4;
	/**
	 * Each packet starts with an 8-byte header, four bytes for the command and four for the info,
	 * so a packet with 10 payload bytes is 18 bytes long.
	 */
	private static final int SIZE_PACK_HEAD = (SIZE_PACK_COMMAND + SIZE_PACK_INFO);
	/**
	 * 16384 bytes. This sizes the receive buffer, its scratch copy and the buffer a command is
	 * written into before sending, so a packet declared longer than this can never be buffered
	 * whole.
	 */
	private static final int SIZE_TCP_BUFFER=1024*8*2;
	
	/**
	 * Created on first use by getInstance, without locking.
	 */
	private static RINetEngine g_stance=null;
	
	private ITCPSocketReadManage m_tcpSocketReadManage=null;
	
    private Socket m_Socket = null;
    private PrintStream m_Out = null;
    private InputStream m_In = null;
    private Thread m_Thread = null;
    private Thread m_HeatThread =null;
    /**
     * While true, both worker loops keep running; clearing it makes them leave at their next
     * check.
     */
    private volatile boolean mbRun= false;
    /**
     * Gates the heartbeat. It is true only after a connect succeeds and goes false when a read
     * hits end of stream or the connection is stopped.
     */
    private volatile boolean mbReg=false;

    /**
     * Holds bytes read but not yet framed, always starting at index 0; m_RecvSize counts them and
     * m_RecvBk is scratch for moving leftovers.
     */
    private byte[] m_RecvBuff=null;		
    private byte[] m_RecvBk=null;
    private int m_RecvSize = 0;
    
    private int m_ConnetTimeOut=5000;
    
    //--连接状态
    private volatile NetWorkStatus mNetWorkStatus=NetWorkStatus.net_work_init;
    
    //--服务器信息
    private CMD_MB_ServerInfo mb_serverInfo=new CMD_MB_ServerInfo();
    
    private int m_RevTimeOut=1000*20;	//--接收超时 20 秒
    private int m_SendHeatTimes=1000*10;//--10 秒发一次心跳
    
	/**
	 * Both buffers are allocated once here and reused across reconnects.
	 */
	private RINetEngine()
	{
        m_RecvBuff = new byte[SIZE_TCP_BUFFER];
        m_RecvBk = new byte[SIZE_TCP_BUFFER];
	}
	
	public static RINetEngine getInstance()
	{
		if(null==g_stance)
		{
			g_stance=new RINetEngine();
		}
		
		return g_stance;
	}
	
	/**
	 * Only resets the flags and stores the reader; it opens no connection and always returns true.
	 */
	public boolean StartRINetEngine(ITCPSocketReadManage tcpmanage)
	{
		mbReg=false;
		mbRun=false;
		m_RecvSize=0;
		this.m_tcpSocketReadManage=tcpmanage;
		
		return true;
	}
	
	public void stopRINetEngine()
	{
		stopLongConnect();
	}
	
	public boolean startConnect(String host,int port)
	{
		// Any earlier connection and its threads are shut down first, so each call starts from
		// scratch.
		stopLongConnect();
		mbRun=true;
		setNetStatus(NetWorkStatus.net_work_init);
		setMb_serverInfo(host, port);
		// The connect blocks the calling thread for up to m_ConnetTimeOut ms; on failure no thread
		// starts and false is returned.
		if(doConnectSocket(host, port))
		{
			m_Thread = new Thread(new Runnable()
			{
			    public void run()
			    {
			        doLongRecvThreadWork();
			    }
			});
			
			m_HeatThread=new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					doSendHeartBeatThreadWork();
				}
			});
			// Status and mbReg are set before the threads start, so the receive loop reads at once
			// and the heartbeat starts counting.
			setNetStatus(NetWorkStatus.net_work_recv);
			mbReg=true;

			m_Thread.start();
			m_HeatThread.start();
			return true;
		}
		
		return false;
	}
	
	public void startLongConnect(final String host,final int port)
	{
		stopLongConnect();
		mbRun=true;
		// Returns before connecting: the receive thread sees the connecting status, makes the
		// first attempt itself and reports the result.
		setNetStatus(NetWorkStatus.net_work_connecting);
		setMb_serverInfo(host, port);
		
		m_Thread = new Thread(new Runnable()
		{
		    public void run()
		    {
		        doLongRecvThreadWork();
		    }
		});
		
		m_HeatThread=new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				doSendHeartBeatThreadWork();
			}
		});
		
		m_Thread.start();
		m_HeatThread.start();
	}
	
	public void stopLongConnect()
	{
		mbReg=false;
        mbRun=false;
        // The threads are kept in locals because the fields are cleared before the joins below.
        Thread recvThread=m_Thread;
        Thread heatThread=m_HeatThread;
        if(m_Thread!=null)
        {
        	 m_Thread.interrupt();
        	 m_Thread=null;
        }
        
        if(m_HeatThread!=null)
        {
        	m_HeatThread.interrupt();
        	m_HeatThread=null;
        }
        
        // The socket is closed before joining so that a receive thread blocked in read wakes up,
        // sees mbRun false and leaves its loop.
        StopSocket();
        
        joinThread(recvThread);
        joinThread(heatThread);
        setNetStatus(NetWorkStatus.net_work_init);
        Log.i(LOG_TAG,"change to net_work_init");
	}
	
	/**
	 * The ICmd writes its own payload into a 16 KB scratch buffer; a null or non-ICmd SBuf sends a
	 * header-only packet, as the heartbeat does.
	 */
	public boolean SendSocketDate(int dwMainID, int dwSubID, Object SBuf)
	{
		boolean bRet = false;
		
		if(m_Socket == null||m_Out==null)
		{
			return bRet;
		}
		
		byte[] sendbuff=null;
		int datasize=0;
		
		if(SBuf !=null  && SBuf instanceof ICmd)
		{
			sendbuff = new byte[SIZE_TCP_BUFFER];
			datasize = ((ICmd)SBuf).WriteToByteArray(sendbuff,0);
		}
		
		byte[] sendbuff2=Pack(dwMainID,dwSubID,sendbuff,datasize);
		
		Log.d("SendSocketDate", "main:"+dwMainID+">>sub:"+dwSubID);
		
		// For main 0, sub 2 the packed bytes after encryption are logged one by one.
		if(dwMainID==0 && dwSubID==2)
		{
			String sz="";
			for(int ii=0;ii<sendbuff2.length;ii++)
			{
				sz+=sendbuff2[ii]+"》";
			}
			Log.d("tcpValidate", sz);
		}
		
		bRet = Send(sendbuff2);
		
		return bRet;
	}
	
	/**
	 * The receive thread's state loop. Each pass runs one step for the current status and loops
	 * again until mbRun is cleared.
	 */
	private void doLongRecvThreadWork()
    {
		int iTimes=0;
		
        while (mbRun)
        {
        	NetWorkStatus currstate=getNetStatus();
        	if(currstate==NetWorkStatus.net_work_init)
        	{
        		sleepMs(200);
        		continue;
        	}else if(currstate==NetWorkStatus.net_work_wait_connect)
        	{
        		++iTimes;
        		sleepMs(200);
        		// 25 ticks of 200 ms make the five-second wait before the next connect attempt.
        		if(iTimes>=5*5) //--每隔5 秒尝试重试
        		{
        			iTimes=0;   //--清零
        			setNetStatus(NetWorkStatus.net_work_connecting);//--尝试重连
        			Log.i(LOG_TAG,"change to net_work_connecting");
        		}
        		continue;
        	}else if(currstate==NetWorkStatus.net_work_connecting)
        	{
        		CMD_MB_ServerInfo serverinfo=getMb_serverInfo();
        		if(doConnectSocket(serverinfo.getmServer(),serverinfo.getmPort()))
        		{
        			setNetStatus(NetWorkStatus.net_work_recv);
        			mbReg=true;
        			this.handleError(4178);	//--连接成功
        			Log.i(LOG_TAG,"change to net_work_recv");
        		}else
        		{
        			setNetStatus(NetWorkStatus.net_work_wait_connect);
        			iTimes=0;
        			this.handleError(4176);	//--连接失败
        			Log.i(LOG_TAG,"change to net_work_wait_connect");
        		}
        		continue;
        	}else if(currstate==NetWorkStatus.net_work_recv)
        	{
        		try
        		{
        			// Returns false when the stream has ended, and that is treated as a disconnect
        			// just like a thrown exception.
        			boolean bNet=SocketReceive();
					if(!bNet)
					{
						setNetStatus(NetWorkStatus.net_work_wait_connect);
	        			iTimes=0;
	        			this.handleError(4177);	//--连接断开
	        			Log.i(LOG_TAG,"from recv change to net_work_wait_connect");
					}
        		} catch (IOException e1)
        		{
        			e1.printStackTrace();
        			setNetStatus(NetWorkStatus.net_work_wait_connect);
        			iTimes=0;
        			this.handleError(4177);
        			Log.i(LOG_TAG,"change to net_work_wait_connect"+e1.getMessage());
				}catch (Exception e2)
        		{
        			e2.printStackTrace();
        			setNetStatus(NetWorkStatus.net_work_wait_connect);
        			iTimes=0;
        			this.handleError(4177);
        			Log.i(LOG_TAG,"change to net_work_wait_connect"+e2.getMessage());
				}
        	}
        }//--end while
    }
	
	/**
	 * 心跳线程，每500毫秒检查一次，已注册时每10秒发送一次心跳
	 */
	private void doSendHeartBeatThreadWork()
	{
		// Ticks count only while registered, and the count is not reset when registration drops,
		// so after a reconnect counting resumes where it stopped.
		int iTimes=0;
        while (mbRun)
        {
        	if(mbReg)
        	{
        		//--main=0,sub=1是需要统一商定的心跳命令，以免和处理的命令主码或子码相同
        		
        		if(++iTimes>=20)
        		{
        			iTimes=0;
        			// The null body makes this an 8-byte header-only packet.
        			SendSocketDate(0,1, null);
        		}
        	}
        	sleepMs(500);
        }
	}
	
	
	 /**
	  * Copies the payload after the header into a new array; header-only packets leave Obj unset.
	  * Heartbeat packets (0,1) are logged and dropped, and every other packet goes to the reader.
	  */
	 private void handleRecvData(byte[]data,int offset,int len)
	{
		 CPackMessage PackMsg=new CPackMessage();
		 PackMsg.main=QPCipher.getMainCommand(data, offset);
		 PackMsg.sub=QPCipher.getSubCommand(data, offset);
		 PackMsg.len=QPCipher.getPackSize(data, offset);
		 if(len>SIZE_PACK_HEAD)
		 {
			 PackMsg.Obj=new byte[len-SIZE_PACK_HEAD];
			 System.arraycopy(data, offset+SIZE_PACK_HEAD, PackMsg.Obj, 0, len-SIZE_PACK_HEAD);
		 }
		 
		 if(PackMsg.main==0 && PackMsg.sub==1)
		 {
			Log.d("ywqp","REV-HEART");
		 }else
		 {
			if(this.m_tcpSocketReadManage!=null)
			{
				this.m_tcpSocketReadManage.onEventTCPSocketRead(2,0, PackMsg);
			}
		 }
	}
	
	 private boolean SocketReceive() throws Exception
	{
		boolean bNet=false;
		// New bytes are appended after any partial packet kept from earlier reads; a result of -1
		// means end of stream and leads to the else branch.
		int LenRead = m_In.read(m_RecvBuff, m_RecvSize, SIZE_TCP_BUFFER - m_RecvSize); //当=-1时表示读到流末尾
        if (LenRead > 0) //读到数据
        {
        	bNet=true;
        	int offset=0;
        	m_RecvSize+=LenRead;
        	// offset marks the first unframed byte and m_RecvSize counts the bytes from offset
        	// onward.
        	while(m_RecvSize>=SIZE_PACK_HEAD)
        	{
        		int head=QPCipher.getPackHead(m_RecvBuff, offset);
        		// A bad header flag is skipped one byte at a time until the stream lines up on a
        		// header again.
        		if(head!=QPCipher.PACK_HEAD_FLAG)
        		{
        			++offset;
        			--m_RecvSize;
        			System.out.print("ywqp....head err,recv head flag:"+head+"\n");
        			continue;
        		}
        		int len=QPCipher.getPackSize(m_RecvBuff, offset);
        		// A declared length below 8 cannot be a packet, and consuming it as given could
        		// leave offset unmoved.
        		if(len<SIZE_PACK_HEAD)
        		{
        			++offset;
        			--m_RecvSize;
        			System.out.print("ywqp....packageLen err:"+len+"\n");
        			continue;
        		}
        		int recvLen=m_RecvSize;
        		// Example with 100 bytes buffered: a header claiming 300 keeps them and waits for
        		// more, while one claiming 20000 can never fit in 16384, so all buffered bytes are
        		// dropped.
        		if(len>recvLen)
        		{
        			System.out.print("ywqp....packageLen:"+len+" recvLen:"+recvLen+"\n");
        			if(len<=SIZE_TCP_BUFFER)
        			{
        				break;	//--包未收全，保留数据等待后续接收
        			}
        			offset=recvLen;
        			m_RecvSize=0;
        			break;
        		}
        		//--处理数据
        		handleRecvData(m_RecvBuff,offset, len);
        		offset+=len;
        		m_RecvSize-=len;
        	}
        	
        	 //--将缓冲区剩余数据移到buff开头
            if (m_RecvSize > 0)
            {
            	// Leftover bytes go back to index 0 by way of m_RecvBk, so the next read appends
            	// after them.
            	System.arraycopy(m_RecvBuff, offset, m_RecvBk, 0, m_RecvSize);
            	System.arraycopy(m_RecvBk, 0, m_RecvBuff, 0, m_RecvSize);
            }
        }else
        {
        	// Clearing mbReg stops heartbeats until a reconnect sets it again.
        	mbReg=false;
        }
        
        return bNet;
	}
	
	private boolean doConnectSocket(String host,int port)
	{
		boolean bRet=false;
		// Buffered bytes belong to the old stream, so they are discarded before connecting.
		m_RecvSize=0;
        if(m_Socket!=null)
        {
        	StopSocket();
        }
		try
		{
			m_Socket = new Socket();
			InetSocketAddress isa = new InetSocketAddress(host, port);
			m_Socket.connect(isa,m_ConnetTimeOut);
		} catch (IOException e)
		{
			e.printStackTrace();
			return bRet;
		}
		try
		{
			m_Out = new PrintStream(m_Socket.getOutputStream());
		} catch (IOException e)
		{
			e.printStackTrace();
			return bRet;
		}
		try
		{
			m_In = m_Socket.getInputStream();
		} catch (IOException e)
		{
			e.printStackTrace();
			return bRet;
		}
		bRet=true;
		
		return bRet;
	}
	
	/**
	 * Each step logs and ignores its own IOException, so the later closes still run, and all three
	 * fields end up null.
	 */
	private void StopSocket()
	{
		if(m_Socket!=null)
		{
			try
			{
				m_Socket.shutdownInput();
				m_Socket.shutdownOutput();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		
		if(m_In!=null)
		{
			try
			{
				m_In.close();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		m_In=null;
		
		if(m_Out!=null)
		{
			m_Out.close();
		}
		m_Out=null;
		
		if(m_Socket!=null)
		{
			try
			{
				m_Socket.close();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		m_Socket=null;
	}
	
	private byte[] Pack(int dwMainID,int dwSubID,byte[] sbuf,int datasize)
	{
		// Example: a 10-byte payload gives packsize 18, with the payload copied to offset 8.
		int packsize=SIZE_PACK_HEAD+datasize;
		byte[]sendbuff=new byte[packsize];
		QPCipher.setPackInfo(sendbuff, packsize, dwMainID, dwSubID);
		if(datasize>0)
		{
			System.arraycopy(sbuf, 0, sendbuff, SIZE_PACK_HEAD, datasize);
		}
		// The whole packet, header included, is passed to encryptBuffer after the header is
		// written.
		QPCipher.encryptBuffer(sendbuff, packsize);
		return sendbuff;
	}
	
	private boolean Send(byte[] sendbuff)
	{
		boolean bRet=true;
		try
		{
			m_Out.write(sendbuff);
			m_Out.flush();
			// PrintStream does not throw on write failure, so the error flag is checked after the
			// flush.
			if(m_Out.checkError())
			{
				bRet=false;
			}
		} catch (IOException e)
		{
			e.printStackTrace();
			bRet=false;
		}
		
		return bRet;
	}
	
	private void joinThread(Thread t)
	{
		// Skipping the current thread keeps a worker that calls stopLongConnect from waiting on
		// itself forever.
		if(t!=null && t!=Thread.currentThread())
		{
			try
			{
				t.join();
			} catch (InterruptedException e)
			{
				// Restores the interrupt flag that join cleared.
				Thread.currentThread().interrupt();
			}
		}
	}
	
	private void handleError(int neterr)
	{
		// Passes connect-success, connect-failure and disconnect codes to the reader with type 3.
		this.m_tcpSocketReadManage.onSocketException(3,neterr,null);
	}
	
	private NetWorkStatus getNetStatus()
	{
		synchronized(mNetWorkStatus)
		{
			return mNetWorkStatus;
		}
	}
	
	private void setNetStatus(NetWorkStatus netstatus)
	{
		synchronized(mNetWorkStatus)
		{
			mNetWorkStatus=netstatus;
		}
	}
	
	private CMD_MB_ServerInfo getMb_serverInfo()
	{
		synchronized(mb_serverInfo)
		{
			return mb_serverInfo;
		}
	}
	
	private void setMb_serverInfo(String host,int port)
	{
		// The shared object is updated in place under its own lock, so the receive thread sees the
		// new host and port on its next connect.
		synchronized(mb_serverInfo)
		{
			mb_serverInfo.setmServer(host);
			mb_serverInfo.setmPort(port);
		}
	}
	
	private void sleepMs(int ms)
	{
		try
		{
			// An interrupt here is logged and swallowed; the calling loop then rechecks mbRun.
			Thread.sleep(ms);
		} catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}
}
