// A plain stand-in for the game server (not the real one): one client connection.
package stub.server;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

import MireZa.QPCipher;
import Net_Interface.ICmd;

/**
 * Reads the client's packets (8-byte little-endian header: flag 0xAA33, total size, main, sub; the
 * synchronous requests look the same) on its own thread and hands each one to its handler. Each
 * packet sent goes out in one write. Heartbeats (0,1) are echoed here.
 */
public class Conn {
	public interface Handler {
		void onPacket(Conn c, int main, int sub, byte[] body) throws IOException;

		void onClose(Conn c);
	}

	/** The logged-in player, or null. */
	public Account account;
	public final Socket socket;
	private final Handler handler;
	private final OutputStream out;
	private boolean closed;

	public Conn(Socket socket, Handler handler) throws IOException {
		this.socket = socket;
		this.handler = handler;
		this.out = socket.getOutputStream();
		Thread t = new Thread(this::run, "stub-conn-" + socket.getLocalPort());
		t.setDaemon(true);
		t.start();
	}

	private void run() {
		try {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			byte[] head = new byte[8];
			while (true) {
				in.readFully(head);
				if (QPCipher.getPackHead(head, 0) != QPCipher.PACK_HEAD_FLAG)
					break;
				byte[] body = new byte[Math.max(0, QPCipher.getPackSize(head, 0) - 8)];
				in.readFully(body);
				int main = QPCipher.getMainCommand(head, 0), sub = QPCipher.getSubCommand(head, 0);
				if (main == 0 && sub == 1) {
					sendRaw(0, 1, null);
					continue;
				}
				try {
					handler.onPacket(this, main, sub, body);
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		} catch (IOException e) {
			// the client went away
		}
		close();
	}

	/** Writes the header and the bodies' WriteToByteArray bytes, one after the other, in one write. */
	public void send(int main, int sub, ICmd... bodies) {
		byte[] buf = new byte[16384];
		int n = 0;
		for (ICmd b : bodies)
			n += b.WriteToByteArray(buf, n);
		byte[] body = new byte[n];
		System.arraycopy(buf, 0, body, 0, n);
		sendRaw(main, sub, body);
	}

	public void sendRaw(int main, int sub, byte[] body) {
		int n = body == null ? 0 : body.length;
		byte[] pack = new byte[8 + n];
		QPCipher.setPackInfo(pack, pack.length, main, sub);
		if (n > 0)
			System.arraycopy(body, 0, pack, 8, n);
		try {
			synchronized (out) {
				out.write(pack);
				out.flush();
			}
		} catch (IOException e) {
			close();
		}
	}

	public boolean isOpen() {
		synchronized (this) {
			return !closed;
		}
	}

	public void close() {
		synchronized (this) {
			if (closed)
				return;
			closed = true;
		}
		try {
			socket.close();
		} catch (IOException e) {
			// already closed
		}
		handler.onClose(this);
	}
}
