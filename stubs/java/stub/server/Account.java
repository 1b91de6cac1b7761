// A plain stand-in for the game server (not the real one): one player's state, in memory only.
package stub.server;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import com.sylelin.ttzft.struct.QP_CM_GAME_DATA;
import com.sylelin.ttzft.struct.QP_CM_GIFT_NUM_S;
import com.sylelin.ttzft.struct.QP_CM_PLAYER_ATTACH_S;
import com.sylelin.ttzft.struct.QP_CM_PLAYER_BASE_ATTR_S;
import com.sylelin.ttzft.struct.QP_CM_PLAYER_FULL_INFO_S;
import com.sylelin.ttzft.struct.QP_CM_PLAYER_POS_S;
import com.sylelin.ttzft.struct.QP_CM_PROPERTY_NUM_S;
import com.sylelin.ttzft.struct.QP_CM_TREASURE_NUM_S;

/** One player: the client's own full-info struct plus the stand-in's bookkeeping. */
public class Account {
	public final QP_CM_PLAYER_FULL_INFO_S full = new QP_CM_PLAYER_FULL_INFO_S();
	public String password = "", session = "", serial = "";
	public boolean guest;
	/** The plaza connection while logged in, else null. */
	public Conn plaza;
	public final Set<String> friends = new LinkedHashSet<>();
	/** Days (LocalDate.toEpochDay) of the last claims and of the last VIP growth given; -1 = never. */
	public long signDay = -1, tigerDay = -1, reliefDay = -1, growDay = -1;
	/** For the tasks: the most won in one hand, the shop purchases, the wins in a row now and at best. */
	public long bestWin, purchases;
	public int winRun, bestRun;
	/** Task index -> day it was claimed. */
	public final Map<Integer, Long> taskDay = new HashMap<>();
	public int signCount, reliefTimes;

	public static long today() {
		return LocalDate.now().toEpochDay();
	}

	public String uid() {
		return base().getSzUID();
	}

	public QP_CM_PLAYER_BASE_ATTR_S base() {
		return full.getStBaseInfo();
	}

	public QP_CM_PLAYER_ATTACH_S attach() {
		return full.getStAttachInfo();
	}

	public QP_CM_TREASURE_NUM_S treasure() {
		return full.getStTreasure();
	}

	public QP_CM_PROPERTY_NUM_S property() {
		return full.getStProperty();
	}

	public QP_CM_GIFT_NUM_S gift() {
		return full.getStGiftNum();
	}

	public QP_CM_GAME_DATA gameData() {
		return full.getStGameData();
	}

	public QP_CM_PLAYER_POS_S pos() {
		return full.getStPos();
	}
}
