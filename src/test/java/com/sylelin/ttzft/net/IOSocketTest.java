/*
 * Starts a loopback ServerSocket as the peer, connects an IOSocket or the RINetEngine to it, and
 * checks what arrives on each side. Packets the client receives go through the
 * ITCPSocketReadManage callback into a blocking queue, which assertPacket drains in order.
 * Heartbeats are checked by reading one raw 8-byte header at the peer. Each test stops the client
 * and closes the server in finally, so both are released even when an assertion fails.
 */
package com.sylelin.ttzft.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import DrasaNia.CPackMessage;
import CalneDor.RINetEngine;
import MireZa.QPCipher;
import Net_Interface.ITCPSocketReadManage;

import com.sylelin.ttzft.net.request.LoginRoomRequest;
import com.sylelin.ttzft.struct.QP_CM_LOGIN_ROOM_S;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** IOSocket的收包分帧: 一次读到两个包、包头前的杂散字节被跳过、只有包头的包; 同步请求的应答; 重连后的心跳; RINetEngine长连接的心跳 */
@RunWith(RobolectricTestRunner.class)
public class IOSocketTest {
	/**
	 * Filled from the receive thread and read by the test thread, hence a thread-safe queue.
	 */
	private final BlockingQueue<CPackMessage> mPackets = new LinkedBlockingQueue<CPackMessage>();

	private final ITCPSocketReadManage mReadManage = new ITCPSocketReadManage() {
		@Override
		public boolean onEventTCPSocketRead(int main, int sub, Object obj) {
			mPackets.add((CPackMessage) obj);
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
	public void receivedBytesAreSplitIntoPackets() throws Exception {
		// Port 0 takes any free port, with a backlog of 1, bound to loopback only.
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		IOSocket socket = new IOSocket(mReadManage);
		try {
			assertTrue(socket.startConnect("127.0.0.1", server.getLocalPort()));
			socket.startAsycRecv();
			Socket peer = server.accept();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			bytes.write(pack(8704, 8707, new byte[] { 1, 2, 3, 4 }));
			bytes.write(pack(8192, 8193, new byte[] { 5 }));
			// A stray byte before the third header, which the framing must skip.
			bytes.write(0x7F);
			bytes.write(pack(9984, 9985, new byte[0]));
			// Sent in one write, so several packets can reach the client in a single read.
			peer.getOutputStream().write(bytes.toByteArray());

			assertPacket(8704, 8707, new byte[] { 1, 2, 3, 4 });
			assertPacket(8192, 8193, new byte[] { 5 });
			// A header-only packet is delivered with a null body and a length of 8.
			assertPacket(9984, 9985, null);
			peer.close();
		} finally {
			socket.stopConnect();
			server.close();
		}
	}

	@Test
	public void aReplyCutShortIsNoReply() throws Exception {
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		IOSocket socket = new IOSocket(mReadManage);
		try {
			assertTrue(socket.startConnect("127.0.0.1", server.getLocalPort()));
			Socket peer = server.accept();
			peer.getOutputStream().write(new byte[] { 0x33, (byte) 0xAA, 40, 0 });
			peer.shutdownOutput(); // the line ends in the reply's header
			LoginRoomRequest request = new LoginRoomRequest();
			request.setStLoginAttr(new QP_CM_LOGIN_ROOM_S());
			// With only part of a header before the end of the stream, sendRequest returns null.
			assertNull(socket.sendRequest(request));
			peer.close();
		} finally {
			socket.stopConnect();
			server.close();
		}
	}

	@Test
	public void aReconnectedSocketSendsHeartbeats() throws Exception {
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		IOSocket socket = new IOSocket(mReadManage);
		try {
			assertTrue(socket.startConnect("127.0.0.1", server.getLocalPort()));
			socket.startAsycRecv();
			// The first connection is dropped at once, to make the client reconnect.
			server.accept().close();
			assertHeartbeat(server.accept()); // the receive loop dials again after 5 s
		} finally {
			socket.stopConnect();
			server.close();
		}
	}

	@Test
	public void aLongRINetEngineConnectionSendsHeartbeats() throws Exception {
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		RINetEngine engine = RINetEngine.getInstance();
		engine.StartRINetEngine(mReadManage);
		try {
			engine.startLongConnect("127.0.0.1", server.getLocalPort());
			// The first connection that the engine opens must carry a heartbeat.
			assertHeartbeat(server.accept());
		} finally {
			engine.stopRINetEngine();
			server.close();
		}
	}

	/** The first pack that the peer receives within 15 s is a heartbeat (0/1), sent every 10 s. */
	private static void assertHeartbeat(Socket peer) throws Exception {
		// 15 s is longer than the 10 s heartbeat period, so one heartbeat fits; on a timeout
		// readFully throws and the test fails.
		peer.setSoTimeout(15000);
		byte[] head = new byte[8];
		// readFully waits for all 8 header bytes, however the peer splits them.
		new DataInputStream(peer.getInputStream()).readFully(head);
		assertEquals(0, QPCipher.getMainCommand(head, 0));
		assertEquals(1, QPCipher.getSubCommand(head, 0));
		peer.close();
	}

	private void assertPacket(int main, int sub, byte[] body) throws InterruptedException {
		// poll returns null when nothing is queued within 5 s, and the next line then fails with a
		// NullPointerException.
		CPackMessage msg = mPackets.poll(5, TimeUnit.SECONDS);
		assertEquals(main, msg.main);
		assertEquals(sub, msg.sub);
		// The length counts the 8-byte header, so a 4-byte body gives 12.
		assertEquals(8 + (body == null ? 0 : body.length), msg.len);
		if (body == null)
			assertNull(msg.Obj);
		else
			assertArrayEquals(body, (byte[]) msg.Obj);
	}

	private static byte[] pack(int main, int sub, byte[] body) {
		// Room for an 8-byte header, which setPackInfo fills with the total length and the two
		// commands, followed by the body.
		byte[] buff = new byte[8 + body.length];
		QPCipher.setPackInfo(buff, buff.length, main, sub);
		System.arraycopy(body, 0, buff, 8, body.length);
		return buff;
	}
}
