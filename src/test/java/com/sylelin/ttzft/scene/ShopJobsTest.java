/*
 * Tests the own profile and its dialogs, the shop scene's tabs and its pay activity, the task list
 * and the rank lists, all under Robolectric with taps through Play. enter logs in as a guest,
 * applies the test's setup to that server account, pushes it, and waits until ten client values
 * match the server's. server runs any read or change of the account under the server's lock. Each
 * test checks the client's values, its toasts and the server's account. After every test dropVip
 * clears the VIP type and days on the server, so a VIP bought or set in one test does not carry
 * into the next.
 */
package com.sylelin.ttzft.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.orange.entity.Entity;
import com.sylelin.qp.bean.CMD_MB_DiamondInfo;
import com.sylelin.qp.entity.DialogEntity;
import com.sylelin.ttzft.activity.MainActivity;
import com.sylelin.ttzft.activity.R;
import com.sylelin.ttzft.activity.TtzftIPayActivity;
import com.sylelin.ttzft.entity.dialog.EditHeadDialog;
import com.sylelin.ttzft.entity.dialog.EditPersonalDialog;
import com.sylelin.ttzft.entity.dialog.PersonalInfoDialog;
import com.sylelin.ttzft.entity.dialog.SoldGiftDialog;
import com.sylelin.ttzft.logic.DataManage;
import com.sylelin.ttzft.net.ErrCode;
import com.sylelin.ttzft.struct.QP_GENDER_TYPE_E;
import com.sylelin.ttzft.struct.QP_VIP_TYPE_E;
import com.sylelin.ttzft.util.df;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.host.Play;
import stub.server.Account;

/** The own profile and its dialogs, the shop with the pay screen, tasks and rank lists. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
	/**
	 * Server account of the guest the test entered as; null if enter was not called, and then
	 * dropVip does nothing.
	 */
	private Account mMe;

	/**
	 * The lambda returns null only because server expects a Function.
	 */
	@After
	public void dropVip() {
		if (mMe != null) {
			server(a -> {
				a.treasure().setEnVipType(0);
				a.treasure().setnVipRemainDays(0);
				return null;
			});
		}
	}

	// ------------------------------------------------------------ PersonalInfoDialog

	@Test
	public void tappingTheHeadShowsTheOwnProfile() {
		// 54321 gold and 7 eggs are values that show up in the profile as plain text.
		enter(a -> {
			a.treasure().setDwGoldNum(54321);
			a.gift().setDwEggNum(7);
		});
		openProfile();
		assertTrue(Play.texts().contains(mMe.base().getSzNickName()));
		assertTrue(Play.texts().contains("UID:" + mMe.uid()));
		assertTrue(Play.texts().contains("54321"));
		assertTrue(Play.texts().contains("7"));
	}

	@Test
	public void editingTheProfileSpendsARenameCardOnANewNick() {
		// One rename card, enough for a single new nickname.
		enter(a -> a.property().setDwGMKNum(1));
		openProfile();
		assertTrue(Play.tap("btn_player_xgxx"));
		EditPersonalDialog edit = dialog(EditPersonalDialog.class);
		String[] typed = { "店小二", "杭州西湖", "天天开心" };
		// Fills the three fields in order: nickname, address, signature, matching the server
		// fields read at the end.
		for (int i = 0; i < 3; i++) {
			Play.tap(Play.all(edit, "bg_input_playerinfo").get(i));
			assertTrue(Play.type(typed[i]));
		}
		assertTrue(Play.tap("btn_login_ok"));
		assertTrue(Play.waitFor(() -> Play.toasts().contains(Play.string(R.string.tips_modify_personal_success)), 10000));
		// The new nickname is on the client and the rename card is spent.
		assertEquals("店小二", Play.user().getNickName());
		assertEquals(0, Play.user().getGMK());
		assertTrue(Play.texts().contains("店小二"));
		// On the server too, with the rename card count now 0.
		assertEquals(Arrays.asList("店小二", "杭州西湖", "天天开心", 0L), server(a -> Arrays.asList(a.base().getSzNickName(),
				a.attach().getSzAddress(), a.attach().getSzUnderWrite(), a.property().getDwGMKNum())));
	}

	@Test
	public void editingRefusesAnEmptyNickAndANewNickWithoutARenameCard() {
		// No rename card, so a changed nickname must be refused.
		enter(a -> a.property().setDwGMKNum(0));
		// The original nickname, kept to show nothing changed.
		String nick = mMe.base().getSzNickName();
		openProfile();
		assertTrue(Play.tap("btn_player_xgxx"));
		Play.tap(Play.all(dialog(EditPersonalDialog.class), "bg_input_playerinfo").get(0)); // the keyboard starts empty
		assertTrue(Play.tap("btn_login_ok"));
		assertTrue(Play.toasts().contains(Play.string(R.string.tips_nick_cannot_empty)));
		// The keyboard stays on the nickname field, so the typing goes there after the empty-name
		// refusal.
		assertTrue(Play.type("无卡改名"));
		assertTrue(Play.tap("btn_login_ok"));
		assertTrue(Play.toasts().contains(Play.string(R.string.tips_gmk_not_enough)));
		// The dialog stays open, and the nickname is unchanged on the client and on the server.
		Play.pump(300);
		assertNotNull(dialog(EditPersonalDialog.class));
		assertEquals(nick, Play.user().getNickName());
		assertEquals(nick, server(a -> a.base().getSzNickName()));
	}

	@Test
	public void pickingAnotherFaceChangesTheAvatarAndGender() {
		enter(a -> { });
		// The next face after the current one, wrapping 7 to 0, so it always differs from the
		// current face.
		int face = (Play.user().getFaceID() + 1) % 8;
		openProfile();
		assertTrue(Play.tap("btn_player_ghtx"));
		assertTrue(Play.tap("btn_login_cancel")); // closes on the press; its release lands on 变卖礼物 beneath
		assertNull(dialog(EditHeadDialog.class));
		assertNull(dialog(SoldGiftDialog.class));
		assertTrue(Play.tap("btn_player_ghtx"));
		// Picks the face by its index among the user_photo entities.
		Play.tap(Play.all(dialog(EditHeadDialog.class), "user_photo").get(face));
		assertTrue(Play.tap("btn_login_ok"));
		assertTrue(Play.waitFor(() -> Play.toasts().contains(Play.string(R.string.tips_modify_head_success)), 10000));
		// Faces 0 to 3 are expected to be male and 4 to 7 female; the server keeps the gender as
		// its ordinal.
		QP_GENDER_TYPE_E gender = face < 4 ? QP_GENDER_TYPE_E.GENDER_MALE : QP_GENDER_TYPE_E.GENDER_FEMALE;
		assertEquals(face, Play.user().getFaceID());
		assertEquals(gender, Play.user().getGender());
		assertEquals(Arrays.asList(face, gender.ordinal()), server(a -> Arrays.asList(a.base().getnFaceID(), a.base().getEnGender())));
	}

	@Test
	public void clearingEggsPaysForThemInGold() {
		enter(a -> {
			// Three eggs, 100000 gold, and a best hand set so the profile has hand cards to draw.
			a.gift().setDwEggNum(3);
			a.treasure().setDwGoldNum(100000);
			a.gameData().setSzMaxPork("0A0B0C");
		});
		openProfile();
		assertTrue(Play.tap("btn_player_qcjd"));
		assertTrue(Play.waitFor(() -> Play.toasts().contains(Play.string(R.string.tips_clear_egg_success)), 10000));
		// Clearing costs GIFT_EGG_PRICE per egg: 100000 - 3 × that price.
		long gold = 100000 - 3 * df.GIFT_EGG_PRICE;
		assertEquals(Arrays.asList(0L, gold), Arrays.asList(Play.user().getEgg(), Play.user().getGold()));
		assertEquals(Arrays.asList(0L, gold), server(a -> Arrays.asList(a.gift().getDwEggNum(), a.treasure().getDwGoldNum())));
		// the refresh draws the best hand in place of the cards of the first show, not over them
		assertEquals(1, Play.all(dialog(PersonalInfoDialog.class), "room_card_10D").size());
	}

	@Test
	public void clearingWithoutEggsOnlySaysThereAreNone() {
		enter(a -> {
			a.gift().setDwEggNum(0);
			a.treasure().setDwGoldNum(100000);
		});
		openProfile();
		assertTrue(Play.tap("btn_player_qcjd"));
		// The refusal is the client's own, so it is checked at once.
		assertTrue(Play.toasts().contains(Play.string(R.string.tips_egg_is_empty)));
		Play.pump(300);
		// After a pause no server error toast appeared, and the server's gold is still 100000.
		assertFalse(Play.toasts().contains(ErrCode.getErrDesc(4139)));
		assertEquals(100000L, (long) server(a -> a.treasure().getDwGoldNum()));
	}

	@Test
	public void sellingACarGivesItsPriceInGold() {
		enter(a -> {
			// Two cars; plus once and sell sells one, leaving one.
			a.gift().setDwCarNum(2);
			a.treasure().setDwGoldNum(100000);
		});
		openProfile();
		assertTrue(Play.tap("btn_player_bmlw"));
		SoldGiftDialog sell = dialog(SoldGiftDialog.class);
		Play.tap(Play.all(sell, "btn_player_plus").get(0));
		Play.tap(Play.all(sell, "btn_player_mc").get(0));
		// The toast is tips_sold_gift_get, the car price, then tips_gold_item; gold rises by
		// GIFT_CAR_PRICE.
		String said = Play.string(R.string.tips_sold_gift_get) + df.GIFT_CAR_PRICE + Play.string(R.string.tips_gold_item);
		assertTrue(Play.waitFor(() -> Play.toasts().contains(said), 10000));
		long gold = 100000 + df.GIFT_CAR_PRICE;
		assertEquals(Arrays.asList(1L, gold), Arrays.asList(Play.user().getCar(), Play.user().getGold()));
		assertEquals(Arrays.asList(1L, gold), server(a -> Arrays.asList(a.gift().getDwCarNum(), a.treasure().getDwGoldNum())));
	}

	// ------------------------------------------------------------ MailScene

	@Test
	public void buyingDiamondsOpensThePayScreenWhichAnswersUnpaid() {
		// 20 diamonds, which must still be 20 after the unpaid attempt.
		enter(a -> a.treasure().setDwDiamondNum(20));
		openShop();
		assertTrue(Play.tap("btn_mail_cz"));
		// The first buy button of the recharge tab opens the pay activity for the first item of
		// mDiamondList.
		Play.tap(Play.all(Play.top(), "btn_mail_gm").get(0));
		TtzftIPayActivity pay = (TtzftIPayActivity) Play.activity();
		CMD_MB_DiamondInfo item = DataManage.getInstance().mDiamondList.get(0);
		assertEquals(item.getmName(), text(pay, R.id.txt_property_desc));
		assertEquals(item.getmPrice() + "元", text(pay, R.id.txt_property_price));
		assertEquals(item.getmDiamondDescribe(), text(pay, R.id.txt_property_tetail));

		// Counts the toasts shown so far, so the first new one can be read by its index.
		int shown = Play.toasts().size();
		assertTrue(Play.tap("ttzft_pay_ok"));
		assertTrue(Play.waitFor(() -> Play.toasts().size() > shown, 1000));
		assertTrue(Play.toasts().get(shown).startsWith("支付未完成"));
		Play.pump(500);
		// An unpaid attempt changes no diamonds on either side.
		assertEquals(20, Play.user().getDiamond());
		assertEquals(20L, (long) server(a -> a.treasure().getDwDiamondNum()));

		// Back closes the pay activity and returns to MainActivity with the shop scene still on
		// top and usable.
		Play.back();
		assertTrue(pay.isDestroyed());
		assertSame(MainActivity.GetInstance(), Play.activity());
		assertTrue(Play.top() instanceof MailScene);
		assertTrue(Play.tap("btn_mail_jb"));
		assertFalse(Play.all(Play.top(), "big_other_sp_4wjb").isEmpty());
	}

	@Test
	public void goldTabBuysGoldWithDiamonds() {
		enter(a -> {
			a.treasure().setDwDiamondNum(20);
			a.treasure().setDwGoldNum(100000);
		});
		openShop();
		assertTrue(Play.tap("btn_mail_jb"));
		Play.tap(Play.all(Play.top(), "btn_mail_gm").get(0)); // 4万金币 for one diamond
		// 100000 + 40000 = 140000 gold, for 20 - 1 = 19 diamonds.
		assertTrue(Play.waitFor(() -> Play.user().getGold() == 140000, 10000));
		assertEquals(19, Play.user().getDiamond());
		// The diamond count on screen updates to 19 as well.
		assertTrue(Play.texts().contains("19"));
		assertTrue(toastStarting("在[道具购买]中 购买4万金币"));
		assertEquals(Arrays.asList(19L, 140000L), server(a -> Arrays.asList(a.treasure().getDwDiamondNum(), a.treasure().getDwGoldNum())));
	}

	@Test
	public void propsTabBuysAVipCardAndAfterADragTheKickCardWithDiamonds() {
		// No VIP, 20 diamonds, 100000 gold and no kick or speaker cards, so every change below can
		// be read off.
		enter(a -> {
			a.treasure().setEnVipType(0);
			a.treasure().setnVipRemainDays(0);
			a.treasure().setDwDiamondNum(20);
			a.treasure().setDwGoldNum(100000);
			a.property().setDwTRKNum(0);
			a.property().setDwGBKNum(0);
		});
		openShop();
		assertTrue(Play.tap("btn_mail_dj"));
		Play.tap(Play.all(Play.top(), "btn_mail_gm").get(0)); // 青铜VIP卡: 10 diamonds, 30 days and 5万 gold
		assertTrue(Play.waitFor(() -> Play.user().getVip() == QP_VIP_TYPE_E.VIP_QT, 10000));
		// 20 - 10 = 10 diamonds and 100000 + 50000 = 150000 gold.
		assertEquals(Arrays.asList(10L, 150000L), Arrays.asList(Play.user().getDiamond(), Play.user().getGold()));
		assertTrue(toastStarting("在[道具购买]中 购买青铜VIP卡"));
		// The server holds the VIP type as 1 with 30 days left.
		assertEquals(Arrays.asList(1L, 30L, 10L, 150000L), server(a -> Arrays.asList((long) a.treasure().getEnVipType(),
				(long) a.treasure().getnVipRemainDays(), a.treasure().getDwDiamondNum(), a.treasure().getDwGoldNum())));

		// Ten pixels into the first buy button's column, so taps at this x hit buy buttons.
		float buyX = Play.find("btn_mail_gm").getSceneX() + 10;
		assertTrue(Play.find("big_other_sp_trk").getSceneY() > 480); // below the list's box
		Play.drag(buyX, 450, buyX, 225); // from 小喇叭's buy button, which the list carries along: no purchase
		Entity kick = Play.find("big_other_sp_trk");
		// After the scroll the kick card is on screen; tapping buyX at its vertical middle buys
		// it.
		Play.tap(buyX, kick.getSceneY() + kick.getHeight() / 2); // 踢人卡: one diamond
		assertTrue(Play.waitFor(() -> Play.user().getTRK() == 1, 10000));
		// Speaker cards still 0 shows the drag bought nothing; diamonds are 20 - 10 - 1 = 9.
		assertEquals(Arrays.asList(1L, 0L, 9L), server(a -> Arrays.asList(a.property().getDwTRKNum(), a.property().getDwGBKNum(),
				a.treasure().getDwDiamondNum())));
	}

	@Test
	public void shopRefusesWithoutDiamondsAndALowerVip() {
		// No diamonds and VIP type 2 with 30 days, so the gold buy fails on diamonds and the lower
		// VIP card is refused.
		enter(a -> {
			a.treasure().setDwDiamondNum(0);
			a.treasure().setDwGoldNum(100000);
			a.treasure().setEnVipType(2);
			a.treasure().setnVipRemainDays(30);
		});
		openShop();
		assertTrue(Play.tap("btn_mail_jb"));
		Play.tap(Play.all(Play.top(), "btn_mail_gm").get(0));
		// The gold buy is refused by the server with its error.
		assertTrue(Play.waitFor(() -> Play.toasts().contains(ErrCode.getErrDesc(4130)), 10000));
		assertTrue(Play.tap("btn_mail_dj"));
		Play.tap(Play.all(Play.top(), "btn_mail_gm").get(0)); // 青铜VIP卡 under a 黄金 VIP
		// The lower VIP card is refused by the client at once.
		assertTrue(Play.toasts().contains(Play.string(R.string.tips_can_not_buy_low_vip)));
		Play.pump(300);
		// Gold and VIP are unchanged on the client and the server.
		assertEquals(Arrays.asList(100000L, QP_VIP_TYPE_E.VIP_HJ), Arrays.asList(Play.user().getGold(), Play.user().getVip()));
		assertEquals(Arrays.asList(100000L, 2L), server(a -> Arrays.asList(a.treasure().getDwGoldNum(), (long) a.treasure().getEnVipType())));
	}

	@Test
	public void pointsTabExchangesPointsForASpeaker() {
		enter(a -> {
			// 5000 points and no speaker cards.
			a.treasure().setDwJFNum(5000);
			a.property().setDwGBKNum(0);
		});
		openShop();
		assertTrue(Play.tap("btn_mail_jfdh"));
		assertTrue(Play.tap("big_other_jf_xlb")); // 小喇叭 for 1000 points
		assertTrue(Play.waitFor(() -> Play.user().getGBK() == 1, 10000));
		// 5000 - 1000 = 4000 points left.
		assertEquals(4000, Play.user().getJF());
		assertTrue(toastStarting("在[积分兑换]中 获得小喇叭"));
		assertEquals(Arrays.asList(1L, 4000L), server(a -> Arrays.asList(a.property().getDwGBKNum(), a.treasure().getDwJFNum())));
	}

	@Test
	public void myItemsTabShowsTheCardsHeld() {
		enter(a -> {
			// Three different counts, so each text can only come from its own card.
			a.property().setDwTRKNum(17);
			a.property().setDwGMKNum(28);
			a.property().setDwGBKNum(39);
		});
		openShop();
		assertTrue(Play.tap("btn_mail_wddj"));
		assertTrue(Play.texts().containsAll(Arrays.asList("17", "28", "39")));
	}

	// ------------------------------------------------------------ TaskScene

	@Test
	public void claimingADoneTaskPaysItsGold() { // 1384 购物体验, a system task: one purchase in the shop, 2500 gold
		// The purchase made in the plaza before the tasks open completes the shop task.
		enterTasks(() -> {
			openShop();
			assertTrue(Play.tap("btn_mail_jb"));
			Play.tap(Play.all(Play.top(), "btn_mail_gm").get(0)); // 4万金币 for one diamond
			// 100000 + 40000 = 140000 gold after the purchase.
			assertTrue(Play.waitFor(() -> Play.user().getGold() == 140000, 10000));
			assertTrue(Play.tap("btn_mail_return"));
			assertTrue(Play.waitFor(() -> Play.top() instanceof PlazaScene, 10000));
		});
		assertTrue(Play.waitFor(() -> Play.find("big_task_jxz") != null, 10000));
		// Opens the system tasks tab, where the claim button shows for the done task.
		assertTrue(Play.tap("btn_player_xtrw"));
		assertTrue(Play.waitFor(() -> Play.find("btn_comm_lqjl") != null, 10000));
		assertTrue(Play.tap("btn_comm_lqjl"));
		assertTrue(Play.waitFor(() -> Play.toasts().contains("领取任务奖励:2500金币"), 10000));
		// 140000 + 2500 = 142500 gold, and the claim button is gone.
		assertEquals(142500, Play.user().getGold());
		assertNull(Play.find("btn_comm_lqjl"));
		// The server records the claim under the task's key 1384.
		assertEquals(Arrays.asList(142500L, true), server(a -> Arrays.asList(a.treasure().getDwGoldNum(), a.taskDay.containsKey(1384))));
	}

	@Test
	public void aTaskUnderWayOffersNoClaim() {
		enterTasks(() -> { });
		assertTrue(Play.waitFor(() -> Play.find("big_task_jxz") != null, 10000));
		assertNull(Play.find("btn_comm_lqjl"));
		// Tapping an entry still under way pays nothing and records no task.
		Play.tap(Play.all(Play.top(), "big_task_jxz").get(0));
		Play.pump(300);
		assertEquals(Arrays.asList(100000L, true), server(a -> Arrays.asList(a.treasure().getDwGoldNum(), a.taskDay.isEmpty())));
	}

	// ------------------------------------------------------------ RankScene

	@Test
	public void diamondBoardListsTheRichestAndIsKeptForTheNextVisit() {
		// One million diamonds, so this guest tops the diamond board.
		enter(a -> a.treasure().setDwDiamondNum(1000000));
		assertTrue(Play.tap("btn_plaza_phb"));
		// The rank scene's first list must arrive before the diamond tab is opened.
		assertTrue(Play.waitFor(() -> DataManage.getInstance().mCZBRankList != null, 10000));
		assertTrue(Play.tap("btn_comm_zsb"));
		assertTrue(Play.waitFor(() -> Play.texts().contains("钻石:1000000"), 10000));
		assertTrue(Play.texts().contains(Play.user().getNickName()));
		// The first item of the board is this guest.
		assertEquals(mMe.uid(), DataManage.getInstance().mZSBRankList.getStRankItem()[0].getStPlayerBase().getSzUID());
		assertTrue(Play.tap("btn_mail_return"));
		assertTrue(Play.waitFor(() -> Play.top() instanceof PlazaScene, 10000));
		// The second visit asserts at once without waiting, so the kept list must be drawn right
		// away.
		assertTrue(Play.tap("btn_plaza_phb"));
		assertTrue(Play.tap("btn_comm_zsb"));
		assertTrue(Play.texts().contains("钻石:1000000"));
	}

	// ------------------------------------------------------------ helpers

	/** Enters the plaza with the guest's server state set as given, pushed, and seen by the client. */
	private void enter(Consumer<Account> pSetup) {
		// Setup and push run inside server, under the lock, and the ten values to expect are read
		// at the same moment.
		mMe = Play.enterPlaza();
		List<Long> want = server(a -> {
			pSetup.accept(a);
			Play.server().pushTreasure(a);
			return Arrays.asList(a.treasure().getDwGoldNum(), a.treasure().getDwDiamondNum(), a.treasure().getDwJFNum(),
					(long) a.treasure().getEnVipType(), a.gift().getDwEggNum(), a.gift().getDwCarNum(),
					a.property().getDwGMKNum(), a.property().getDwGBKNum(), a.property().getDwTRKNum(),
					a.gameData().getDwWinCount());
		});
		// Same order on both sides; the VIP is compared as the client's enum ordinal against the
		// server's type number, so setDwDiamondNum(20) is awaited as getDiamond() == 20.
		assertTrue(Play.waitFor(() -> want.equals(Arrays.asList(Play.user().getGold(), Play.user().getDiamond(),
				Play.user().getJF(), (long) Play.user().getVip().ordinal(), Play.user().getEgg(), Play.user().getCar(),
				Play.user().getGMK(), Play.user().getGBK(), Play.user().getTRK(), Play.user().getWinCount())), 10000));
	}

	/** Enters the plaza with no game, win or purchase yet, does what is given there, then opens the tasks. */
	private void enterTasks(Runnable pInPlaza) {
		// A clean task baseline: no games, best results, purchases or claimed tasks, 100000 gold
		// and 20 diamonds, so one 4万 purchase gives 140000.
		enter(a -> {
			a.gameData().setDwWinCount(0);
			a.gameData().setDwLostCount(0);
			a.gameData().setDwFleeCount(0);
			a.bestWin = a.purchases = a.bestRun = 0;
			a.taskDay.clear();
			a.treasure().setDwGoldNum(100000);
			a.treasure().setDwDiamondNum(20);
		});
		// Runs in the plaza before the task scene opens.
		pInPlaza.run();
		assertTrue(Play.tap("btn_plaza_rw"));
		assertTrue(Play.waitFor(() -> Play.top() instanceof TaskScene, 10000));
	}

	/**
	 * Runs the function on this test's account under the server's lock and returns its result;
	 * used both to read and to change.
	 */
	private <T> T server(Function<Account, T> pRead) {
		synchronized (Play.server()) {
			return pRead.apply(mMe);
		}
	}

	private static void openProfile() {
		// Tapping the head frame must open PersonalInfoDialog.
		assertTrue(Play.tap("head_frame"));
		assertNotNull(dialog(PersonalInfoDialog.class));
	}

	private static void openShop() {
		assertTrue(Play.tap("btn_plaza_sc"));
		assertTrue(Play.waitFor(() -> Play.top() instanceof MailScene, 10000));
	}

	/** The dialog of this class showing on the top scene, or null. */
	private static <T extends DialogEntity> T dialog(Class<T> pClass) {
		// Only direct children of the top scene are searched; the first showing instance wins, and
		// hidden ones are skipped, so a closed dialog gives null.
		for (Entity e : Play.top().getChildren()) {
			if (pClass.isInstance(e) && ((DialogEntity) e).isShowing()) {
				return pClass.cast(e);
			}
		}
		return null;
	}

	/**
	 * Checks only toasts already shown, with no wait; callers first wait for the state change that
	 * comes with the toast.
	 */
	private static boolean toastStarting(String pStart) {
		for (String toast : Play.toasts()) {
			if (toast.startsWith(pStart)) {
				return true;
			}
		}
		return false;
	}

	private static String text(TtzftIPayActivity pPay, int pId) {
		// Reads the text of a TextView in the pay activity by its id.
		return ((TextView) pPay.findViewById(pId)).getText().toString();
	}
}
