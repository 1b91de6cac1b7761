package CalneDor;

import static org.junit.Assert.assertEquals;

import MireZa.QPCipher;
import Net_Interface.ITCPSocketReadManage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/** RINetEngine的长连接: 连上后每10秒发一次心跳(命令0/1) */
@RunWith(RobolectricTestRunner.class)
public class RINetEngineTest {
	private final ITCPSocketReadManage mReadManage = new ITCPSocketReadManage() {
		@Override
		public boolean onEventTCPSocketRead(int main, int sub, Object obj) {
			return false;
		}

		@Override
		public void onSocketException(int main, int child, Object obj) {
		}

		@Override
		public void onForbiddonChengMi() {
		}
	};

	@Test
	public void aLongConnectionSendsHeartbeats() throws Exception {
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		RINetEngine engine = RINetEngine.getInstance();
		engine.StartRINetEngine(mReadManage);
		try {
			engine.startLongConnect("127.0.0.1", server.getLocalPort());
			Socket peer = server.accept();
			peer.setSoTimeout(15000);
			byte[] head = new byte[8];
			new DataInputStream(peer.getInputStream()).readFully(head);
			assertEquals(0, QPCipher.getMainCommand(head, 0));
			assertEquals(1, QPCipher.getSubCommand(head, 0));
			peer.close();
		} finally {
			engine.stopRINetEngine();
			server.close();
		}
	}
}
