package com.sylelin.ttzft.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.orange.entity.text.Text;
import com.sylelin.ttzft.activity.MainActivity;
import com.sylelin.ttzft.activity.R;
import com.sylelin.ttzft.logic.DataManage;
import com.sylelin.ttzft.logic.ZJHLogic;
import com.sylelin.ttzft.net.NetDf;

import java.io.IOException;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import MireZa.NetUtility;
import stub.host.Play;
import stub.server.Account;
import stub.server.Conn;
import stub.server.GameServer;

/** What the server pushes or does on its own, and the sockets' own work. */
@RunWith(RobolectricTestRunner.class)
public class GlobalJobsTest {
	private static final long WAIT = 10000, RECONNECT = 20000;

	/** A second login of the same account kicks this one out: a toast, then the app exits. */
	@Test
	public void loginElsewhereToastsAndExits() throws IOException {
		Account me = Play.enterPlaza();
		LoginJobsTest.ExitRefused exit = new LoginJobsTest.ExitRefused();
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(exit);
		Conn other = null;
		try {
			byte[] login = new byte[84];
			NetUtility.stringToBytes(me.serial, login, 48);
			other = new Conn(new Socket(NetDf.LOGIN_SERVER_IP, GameServer.PLAZA_PORT), new Conn.Handler() {
				@Override
				public void onPacket(Conn c, int main, int sub, byte[] body) {
				}

				@Override
				public void onClose(Conn c) {
				}
			});
			other.sendRaw(0x2200, 0x2204, login);
			Play.waitFor(() -> exit.status >= 0, WAIT);
		} catch (SecurityException e) {
			// the app's System.exit, refused
		} finally {
			System.setSecurityManager(before);
			if (other != null)
				other.close();
		}
		assertTrue(Play.toasts().contains("您的账号在其他地方登录"));
		assertEquals(0, exit.status);
		assertTrue(MainActivity.GetInstance().isFinishing());
	}

	/** A treasure push (0x2008) redraws the plaza's gold. */
	@Test
	public void treasurePushRedrawsPlazaGold() {
		Account me = Play.enterPlaza();
		long gold = DataManage.getInstance().getUserInfo().getGold() == 54321 ? 54322 : 54321;
		pushGold(me, gold);
		Text shown = ReflectionHelpers.getField(Play.top(), "mTxGoldNum");
		assertEquals(String.valueOf(gold), shown.getText().toString());
	}

	/** A room server that goes down can't be entered ("房间满人"); back up, it can. */
	@Test
	public void roomDownThenUpInThePlaza() {
		Account me = Play.enterPlaza();
		pushGold(me, 100000);
		Play.server().roomDown(0);
		try {
			assertTrue(Play.waitFor(() -> DataManage.getInstance().getRoomAttr("初级场") == null, WAIT));
			assertTrue(Play.tap("btn_plaza_cjc"));
			assertTrue(Play.toasts().contains("房间满人"));
			assertTrue(Play.top() instanceof PlazaScene);
		} finally {
			Play.server().roomUp(0);
		}
		assertTrue(Play.waitFor(() -> DataManage.getInstance().getRoomAttr("初级场") != null, WAIT));
		assertTrue(Play.tap("btn_plaza_cjc"));
		assertTrue(Play.waitFor(() -> Play.top() instanceof ZJHScene, WAIT));
	}

	/** Plaza: the server drops the plaza socket; it reconnects by itself and says so. */
	@Test
	public void plazaReconnects() {
		Account me = Play.enterPlaza();
		me.plaza.close();
		assertTrue(Play.waitFor(() -> Play.toasts().contains("大厅重连成功"), RECONNECT));
		assertNotNull(me.plaza);
	}

	/** Room: the room server drops the room socket; it reconnects, gets its seat back, says so. */
	@Test
	public void roomReconnects() {
		Account me = Play.enterPlaza();
		pushGold(me, 100000);
		assertTrue(Play.tap("btn_plaza_cjc"));
		assertTrue(Play.waitFor(() -> Play.top() instanceof ZJHScene
				&& ZJHLogic.getInstance().getMyChairInfo() != null, WAIT));
		Play.server().roomDown(0);
		// the closed port is free again once the client has heard of it
		assertTrue(Play.waitFor(() -> DataManage.getInstance().getRoomAttr("初级场") == null, WAIT));
		Play.server().roomUp(0);
		assertTrue(Play.waitFor(() -> Play.toasts().contains("房间重连成功"), RECONNECT));
		assertNotNull(Play.server().room.tableOf(me));
	}

	/** The heartbeat keeps the plaza socket; 30 minutes after the last reminder, the next tick reminds again. */
	@Test
	public void heartbeatTickRemindsAfterHalfAnHour() {
		Account me = Play.enterPlaza();
		Conn plaza = me.plaza;
		DataManage.getInstance().mChengMiTime -= 31 * 60 * 1000L;
		String tip = MainActivity.GetInstance().getString(R.string.tips_chengmi);
		assertTrue(Play.waitFor(() -> Play.toasts().contains(tip), 15000));
		assertSame(plaza, me.plaza);
		assertTrue(plaza.isOpen());
	}

	/** Sets the player's gold at the server and pushes it (0x2008), until the client holds it. */
	private static void pushGold(Account pAccount, long pGold) {
		synchronized (Play.server()) {
			pAccount.treasure().setDwGoldNum(pGold);
			Play.server().pushTreasure(pAccount);
		}
		assertTrue(Play.waitFor(() -> DataManage.getInstance().getUserInfo().getGold() == pGold, WAIT));
	}
}
