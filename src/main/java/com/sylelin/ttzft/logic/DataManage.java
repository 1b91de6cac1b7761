/*
 * Holds the client's shared session and catalogue data in one lazily created instance: the session
 * and user, chat log, rooms, broadcasts, a red bag, rank lists, and fixed task, diamond and item
 * catalogues. init clears the lists and maps and rebuilds the three catalogues in code, each
 * stored twice: as a list in display order and as a map keyed by its index. Rooms are added and
 * removed one at a time by server ID. Quick start picks a room type from a random draw and the
 * user's gold, then picks one matching room by weighted random choice over free degree. Only the
 * red bag and used-swif methods are synchronized.
 */
package com.sylelin.ttzft.logic;

import com.sylelin.qp.bean.CMD_MB_DiamondInfo;
import com.sylelin.qp.bean.CMD_MB_PropertyInfo;
import com.sylelin.qp.bean.CMD_MB_TaskInfo;
import com.sylelin.ttzft.activity.MainActivity;
import com.sylelin.ttzft.bean.IBroadcast;
import com.sylelin.ttzft.bean.IFriend;
import com.sylelin.ttzft.bean.IUser;
import com.sylelin.ttzft.bean.RoomItem;
import com.sylelin.ttzft.struct.QP_CM_APP_SESSION_S;
import com.sylelin.ttzft.struct.QP_CM_PLAYER_FULL_INFO_S;
import com.sylelin.ttzft.struct.QP_CM_PLAYER_SIGN_S;
import com.sylelin.ttzft.struct.QP_CM_PLAYER_TIGER_S;
import com.sylelin.ttzft.struct.QP_CM_RANK_LIST_S;
import com.sylelin.ttzft.struct.QP_CM_REDBAG_ATTR_S;
import com.sylelin.ttzft.struct.QP_CM_ROOM_ATTR_S;
import com.sylelin.ttzft.struct.QP_CM_TASK_STATUS_S;
import com.sylelin.ttzft.util.QPUtil;
import com.sylelin.ttzft.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DataManage
{
	public static final QP_CM_PLAYER_FULL_INFO_S mInitPlayerInfo = new QP_CM_PLAYER_FULL_INFO_S();

	/**
	 * Created by the first getInstance call and returned to every later caller.
	 */
	private static DataManage g_ptInstance = null;
	private QP_CM_APP_SESSION_S mSession;
	private IUser mUserInfo;
	private GameLog mGameLog;// 游戏聊天记录
	
	/**
	 * Each catalogue pairs a list with a map that hold the same objects; the list gives display
	 * order and the map gives lookup by index, so both must change together.
	 */
	public ArrayList<CMD_MB_TaskInfo> mTaskList;//任务列表
	public Map<Long,CMD_MB_TaskInfo> mTaskMap;
	public ArrayList<CMD_MB_DiamondInfo> mDiamondList;
	public Map<Long, CMD_MB_DiamondInfo> mDiamondInfoMap;//钻石信息列表
	public ArrayList<CMD_MB_PropertyInfo> mPropertyList;
	public Map<Long, CMD_MB_PropertyInfo> mPropertyMap;//道具兑换信息
	public Map<String, IFriend> mFriendMap;//好友
	public QP_CM_PLAYER_SIGN_S mPlayerSign;//签到
	public QP_CM_TASK_STATUS_S mTaskStatus = new QP_CM_TASK_STATUS_S();//任务状态
	/**
	 * Overwritten from saved preferences each time init runs.
	 */
	public boolean mShowBroadcast = true;//开启消息广播
	public boolean mIsAccountLogin = false;//帐号登录
	public QP_CM_PLAYER_TIGER_S mPlayerTiger; //老虎机

	public String mLoginAccount; //登录 帐号
	public String mLoginPwd; //登录 密码
	public int mPosIndex = 0;//大厅公告顺序
	/**
	 * Starts at the time the instance is created, in milliseconds since the epoch.
	 */
	public long mChengMiTime = System.currentTimeMillis();//闲置累计时间
	/**
	 * Used as a set: each swif is stored as both key and value, and only key presence is checked.
	 */
	private Map<String, String> mUsedBuyDiamodSwifMap;//已存在的swif
	/**
	 * Keyed by server ID; filled only through putRoomItem and emptied by init.
	 */
	private Map<Long, RoomItem> mRoomMap;//房间列表
	/**
	 * Kept to at most 8 entries by addBroadcastList, oldest first.
	 */
	private ArrayList<IBroadcast> mBroadcastList;//消息列表
	private QP_CM_REDBAG_ATTR_S mRedbag;
	public QP_CM_RANK_LIST_S mCZBRankList; //充值榜
	public QP_CM_RANK_LIST_S mJBBRankList; //富豪榜
	public QP_CM_RANK_LIST_S mZSBRankList; //钻石榜

	private int mPlayerNumCount = 0;
	
	/**
	 * Private, so getInstance is the only way to get an instance; collections start empty until
	 * init fills the catalogues.
	 */
	private DataManage(){
		mTaskList = new ArrayList<CMD_MB_TaskInfo>();
		mTaskMap = new HashMap<Long,CMD_MB_TaskInfo>();
		mDiamondList = new ArrayList<CMD_MB_DiamondInfo>();
		mDiamondInfoMap = new HashMap<Long, CMD_MB_DiamondInfo>();
		mPropertyList = new ArrayList<CMD_MB_PropertyInfo>();
		mPropertyMap = new HashMap<Long, CMD_MB_PropertyInfo>();
		mFriendMap = new HashMap<String, IFriend>();

		mSession = new QP_CM_APP_SESSION_S();
	
		mUsedBuyDiamodSwifMap = new HashMap<String, String>();
		mRoomMap = new HashMap<Long, RoomItem>();
		mBroadcastList = new ArrayList<IBroadcast>();
	}
	
	public static DataManage getInstance()
	{
		if(g_ptInstance == null)
		{
			g_ptInstance = new DataManage();
		}
		return g_ptInstance;
	}
	

	
	public QP_CM_APP_SESSION_S getSession()
	{
		return mSession;
	}
	
	public void setSession(QP_CM_APP_SESSION_S session)
	{
		mSession = session;
	}
	
	/**
	 * A null argument is ignored, so the previous user stays in place.
	 */
	public void setUserInfo(IUser userinfo)
	{
		if(userinfo != null)
			mUserInfo = userinfo;
	}
	
	public IUser getUserInfo()
	{
		return mUserInfo;
	}
	
	public void setPlayerNum(int playerNum)
	{
		mPlayerNumCount = playerNum;
	}
	
	public int getPlayerNum()
	{
		return mPlayerNumCount;
	}
	
	/**
	 * Each list and map is cleared before the init methods refill it, so calling init again does
	 * not duplicate entries; the friend map, broadcast list and used-swif map are left as they
	 * are.
	 */
	public void init()
	{
		mTaskList.clear();
		mTaskMap.clear();
		// Rooms are cleared but not rebuilt here; they come back only through later putRoomItem
		// calls.
		mRoomMap.clear();
		mDiamondList.clear();
		mDiamondInfoMap.clear();
		mPropertyList.clear();
		mPropertyMap.clear();
		initDiamondInfo();
		initPropertyInfo();
		initTaskInfo();

		// Needs MainActivity's instance to exist, since the preference is read through its
		// context.
		mShowBroadcast = SharedPreferencesUtil.getInstance(MainActivity.GetInstance().getContext()).getPreferencesBoolean("showBroadCast");
	}
	
	/**
	 * Clears only the three rank lists; other state stays until init or a setter replaces it.
	 */
	public void unInit()
	{
		mCZBRankList = null;
		mJBBRankList = null;
		mZSBRankList = null;
	}
	
	/**
	 * Requires setUserInfo to have set a user first, because the log is keyed by that user's UID;
	 * each call replaces any earlier GameLog.
	 */
	public void loadKFMsgList()
	{
		mGameLog = new GameLog(mUserInfo.getUID());
		mGameLog.LoadKFMsgList();	
	}
	
	public GameLog getLog()
	{
		return mGameLog;
	}


	
	/**
	 * Inserts or updates: an existing room keeps its RoomItem and gets the new attributes,
	 * otherwise a new RoomItem wraps them.
	 */
	public void putRoomItem(QP_CM_ROOM_ATTR_S roomAttr)
	{
		if(mRoomMap.containsKey(Long.valueOf(roomAttr.getwServerID())))
		{
			RoomItem item = mRoomMap.get(roomAttr.getwServerID());
			item.setmRoomAttr(roomAttr);
		}
		else
		{
			RoomItem roomitem = new RoomItem(roomAttr);
			mRoomMap.put(roomAttr.getwServerID(), roomitem);
		}
	}
	
	/**
	 * Does nothing when the server ID is not in the map.
	 */
	public void removeRoomItem(QP_CM_ROOM_ATTR_S roomAttr)
	{
		if(mRoomMap.containsKey(Long.valueOf(roomAttr.getwServerID())))
		{
			mRoomMap.remove(Long.valueOf(roomAttr.getwServerID()));
		}
	}
	

	// 按空闲度加权随机选择名称包含 strRoomType 的房间
	public QP_CM_ROOM_ATTR_S getRoomAttr(String strRoomType)
	{
		// Both counters add the same free degrees, so PlayerDegree ends equal to max, the total
		// weight of matching rooms.
		int PlayerDegree = 0;
		int max = 0;	
		QP_CM_ROOM_ATTR_S roomAttrtemp = null;
		
		Iterator _iterator = mRoomMap.entrySet().iterator();  
		
		while(_iterator.hasNext())
		{
			 Map.Entry<Long,RoomItem> entry = (Map.Entry<Long,RoomItem>)_iterator.next();			     
			 RoomItem roomitem = entry.getValue();
			 QP_CM_ROOM_ATTR_S roomAttr = roomitem.getmRoomAttr();
			 
			 if(roomAttr.getSzServerName().contains(strRoomType))
			 {
				 // Each matching room gets the range [running total, running total + its free
				 // degree). With free degrees 3 then 5, the ranges are [0,3) and [3,8). The ranges
				 // are stored on the RoomItem objects and rewritten on every call.
				 roomitem.setmMin(max);
				 max = max + roomitem.getFreeDegree();
				 roomitem.setmMax(max);				 
				 PlayerDegree = PlayerDegree + roomitem.getFreeDegree();			
			 }		
		}
		
		 // The draw uses the total weight as its bound; with ranges [0,3) and [3,8), a num of 4
		 // picks the second room.
		 int num = (int)QPUtil.getRand(PlayerDegree);
		 // Walks the same map again. The same name test skips rooms whose stored ranges are left
		 // over from other room types.
		 _iterator = mRoomMap.entrySet().iterator(); 
		 
		while(_iterator.hasNext())
		{
			 Map.Entry<Long,RoomItem> entry = (Map.Entry<Long,RoomItem>)_iterator.next();
			 RoomItem roomitem = entry.getValue();
			 QP_CM_ROOM_ATTR_S roomAttr = roomitem.getmRoomAttr();
			 
			  if(roomAttr.getSzServerName().contains(strRoomType))
			 {
				 // The lower bound is inclusive and the upper bound exclusive. The first matching
				 // room in map iteration order whose range holds num wins. The method returns null
				 // when no room name matches or num falls in no range.
				 if((num >= roomitem.getmMin()) && (num < roomitem.getmMax()))
				 {
					 roomAttrtemp = roomAttr;
					 break;
				 }				
			 }		
		}	
		
		return roomAttrtemp;
	}
	
	//快速开始
	public QP_CM_ROOM_ATTR_S getQuickStartRoom()
	{
		boolean bInCJC = false;
		String strRoomType = null;
		QP_CM_ROOM_ATTR_S roomAttr = null;
		
		// Any draw of 2 or more sends the player to a beginner room whatever their gold.
		int num = (int)QPUtil.getRand(3);
		
		if(num >= 2)
		{
			bInCJC = true; //进入初级场
		}
		
		if(bInCJC)
		{
			strRoomType = "初级场";
			roomAttr = getRoomAttr(strRoomType);
		}
		else
		{
			// Gold tiers as the branches run: 0 to 199999 beginner, 200000 to 499999 intermediate,
			// and 500000 to 2999999 advanced, because the intermediate branch already takes the
			// lower part of the advanced branch's test. 3000000 and above goes to the top tier.
			if(mUserInfo.getGold() < 200000 && mUserInfo.getGold() >= 0)
			{
				strRoomType = "初级场";
			}
			else if(mUserInfo.getGold() < 500000 && mUserInfo.getGold() >= 200000)
			{
				strRoomType = "中级场";
			}
			else if(mUserInfo.getGold() < 3000000 && mUserInfo.getGold() >= 200000)
			{
				strRoomType = "高级场";
			}
			else if(mUserInfo.getGold() >= 3000000)
			{
				strRoomType = "土豪场";
			}
		
			// Returns null when no room of the chosen type is in the map, as getRoomAttr does.
			roomAttr = getRoomAttr(strRoomType);
		}
		
		return roomAttr;
	}
	
	/**
	 * Direct lookup by server ID; returns null for an unknown ID.
	 */
	public QP_CM_ROOM_ATTR_S getRoomAttr(long wServerID)
	{
		RoomItem roomItem = mRoomMap.get(wServerID);
		if(roomItem != null)
		{
			return roomItem.getmRoomAttr();
		}		
		return null;
	}
		
	public void addBroadcastList(IBroadcast br)
	{
		// When 8 entries are already held, the oldest at index 0 is dropped first, so a ninth add
		// leaves the newest 8.
		if(mBroadcastList.size() >= 8){
			mBroadcastList.remove(0);
		}
		mBroadcastList.add(br);
	}
	
	public ArrayList<IBroadcast> getBroadcastList()
	{
		return this.mBroadcastList;
	}
	
	/**
	 * The red bag and used-swif methods lock on this instance, so their reads and writes are
	 * ordered against each other; other methods take no lock.
	 */
	public synchronized QP_CM_REDBAG_ATTR_S getRedbag()
	{
		return this.mRedbag;
	}
	
	public synchronized void setRedbag(QP_CM_REDBAG_ATTR_S stRedbag)
	{
		this.mRedbag = stRedbag;
	}
	
	public synchronized boolean checkUsedSwif(String swif)
	{
		return this.mUsedBuyDiamodSwifMap.containsKey(swif);
	}
	
	/**
	 * Adding the same swif twice just overwrites the same entry.
	 */
	public synchronized void addUsedSwif(String swif)
	{
		this.mUsedBuyDiamodSwifMap.put(swif, swif);
	}
	
	
	/**
	* 初始化任务列表
	*/ 
	private void initTaskInfo(){
		CMD_MB_TaskInfo cmd_mb_taskInfo = null;
		// Builds 12 tasks with indices 1380 to 1391; the branch for each i sets its type, gold
		// reward, title and description.
		for(int i = 0; i < 12; i++){
			cmd_mb_taskInfo = new CMD_MB_TaskInfo();
			cmd_mb_taskInfo.setmTaskIndex(1380+i);
			if(i == 0){
				cmd_mb_taskInfo.setmTaskType(3);
				cmd_mb_taskInfo.setmRewardGold(1500);
				cmd_mb_taskInfo.setmTaskTitle("初尝战果");
				cmd_mb_taskInfo.setmTaskContent("胜利8次");
			}else if(i == 1){
				cmd_mb_taskInfo.setmTaskType(3);
				cmd_mb_taskInfo.setmRewardGold(2000);
				cmd_mb_taskInfo.setmTaskTitle("好运来袭");
				cmd_mb_taskInfo.setmTaskContent("1局赢得游戏币>=50000");
			}else if(i == 2){
				cmd_mb_taskInfo.setmTaskType(3);
				cmd_mb_taskInfo.setmRewardGold(2000);
				cmd_mb_taskInfo.setmTaskTitle("小有所成");
				cmd_mb_taskInfo.setmTaskContent("连胜3次");
			}else if(i == 3){
				cmd_mb_taskInfo.setmTaskType(2);
				cmd_mb_taskInfo.setmRewardGold(5000);
				cmd_mb_taskInfo.setmTaskTitle("充值有奖");
				cmd_mb_taskInfo.setmTaskContent("充值满10元送5000金币");
			}else if(i == 4){
				cmd_mb_taskInfo.setmTaskType(2);
				cmd_mb_taskInfo.setmRewardGold(2500);
				cmd_mb_taskInfo.setmTaskTitle("购物体验");
				cmd_mb_taskInfo.setmTaskContent("前往商城购物一次");
			}else if(i == 5){
				cmd_mb_taskInfo.setmTaskType(2);
				cmd_mb_taskInfo.setmRewardGold(5000);
				cmd_mb_taskInfo.setmTaskTitle("完善账号");	
				cmd_mb_taskInfo.setmTaskContent("完善账号密码");
			}else if(i == 6){
				cmd_mb_taskInfo.setmTaskType(4);
				cmd_mb_taskInfo.setmRewardGold(1000);
				cmd_mb_taskInfo.setmTaskTitle("小试牛刀");	
				cmd_mb_taskInfo.setmTaskContent("游戏局数1");
			}else if(i == 7){
				cmd_mb_taskInfo.setmTaskType(4);
				cmd_mb_taskInfo.setmRewardGold(1000);
				cmd_mb_taskInfo.setmTaskTitle("初露锋芒");	
				cmd_mb_taskInfo.setmTaskContent("游戏局数10");
			}else if(i == 8){
				cmd_mb_taskInfo.setmTaskType(4);
				cmd_mb_taskInfo.setmRewardGold(5000);
				cmd_mb_taskInfo.setmTaskTitle("小有名气");	
				cmd_mb_taskInfo.setmTaskContent("游戏局数60局");
			}else if(i == 9){
				cmd_mb_taskInfo.setmTaskType(4);
				cmd_mb_taskInfo.setmRewardGold(10000);
				cmd_mb_taskInfo.setmTaskTitle("大显身手");	
				cmd_mb_taskInfo.setmTaskContent("游戏局数100局");
			}else if(i == 10){
				cmd_mb_taskInfo.setmTaskType(4);
				cmd_mb_taskInfo.setmRewardGold(20000);
				cmd_mb_taskInfo.setmTaskTitle("威风八面");	
				cmd_mb_taskInfo.setmTaskContent("游戏局数200局");
			}else if(i == 11){
				cmd_mb_taskInfo.setmTaskType(4);
				cmd_mb_taskInfo.setmRewardGold(30000);
				cmd_mb_taskInfo.setmTaskTitle("炉火纯青");	
				cmd_mb_taskInfo.setmTaskContent("游戏胜利200局");
			}
			
			// The same object goes into both the list and the map under its task index.
			mTaskList.add(cmd_mb_taskInfo);
			mTaskMap.put(cmd_mb_taskInfo.getmTaskIndex(), cmd_mb_taskInfo);
			
		}
	
	}
	
	/**
	* 初始化钻石信息
	*/ 
	private void initDiamondInfo(){
		CMD_MB_DiamondInfo cmd_mb_diamondInfo = null;
		
		// Builds 6 diamond packs with indices 64 to 69; in each, price and diamond count are equal
		// and extras appear only in the description text.
		for(int i = 0 ; i < 6; i++){
			cmd_mb_diamondInfo = new CMD_MB_DiamondInfo();
			cmd_mb_diamondInfo.setmDiamondIndex(64 + i);
			
			if(i == 0){
				cmd_mb_diamondInfo.setmName("6钻石");
				cmd_mb_diamondInfo.setmPrice(6);
				cmd_mb_diamondInfo.setmDiamondNum(6);
				cmd_mb_diamondInfo.setmDiamondDescribe("推荐微信支付");
				
			}else if(i == 1){
				cmd_mb_diamondInfo.setmName("10钻石");
				cmd_mb_diamondInfo.setmPrice(10);
				cmd_mb_diamondInfo.setmDiamondNum(10);
				cmd_mb_diamondInfo.setmDiamondDescribe("赠送1钻石");
				
			}else if(i == 2){
				cmd_mb_diamondInfo.setmName("30钻石");
				cmd_mb_diamondInfo.setmPrice(30);
				cmd_mb_diamondInfo.setmDiamondNum(30);
				cmd_mb_diamondInfo.setmDiamondDescribe("赠送5钻石");
				
			}else if(i == 3){
				cmd_mb_diamondInfo.setmName("50钻石");
				cmd_mb_diamondInfo.setmPrice(50);
				cmd_mb_diamondInfo.setmDiamondNum(50);
				cmd_mb_diamondInfo.setmDiamondDescribe("赠送10钻石+青铜VIP");
				
			}else if(i == 4){
				cmd_mb_diamondInfo.setmName("100钻石");
				cmd_mb_diamondInfo.setmPrice(100);
				cmd_mb_diamondInfo.setmDiamondNum(100);
				cmd_mb_diamondInfo.setmDiamondDescribe("赠送25钻石+黄金VIP+价值26元大礼包");
				
			}else if(i == 5){
				cmd_mb_diamondInfo.setmName("500钻石");
				cmd_mb_diamondInfo.setmPrice(500);
				cmd_mb_diamondInfo.setmDiamondNum(500);
				cmd_mb_diamondInfo.setmDiamondDescribe("赠送150钻石+钻石VIP+价值100元大礼包");
				
			}
			// Map and list get the same object, keyed by diamond index.
			mDiamondInfoMap.put(cmd_mb_diamondInfo.getmDiamondIndex(), cmd_mb_diamondInfo);
			mDiamondList.add(cmd_mb_diamondInfo);
		}
	}
	
	/**
	* 初始化道具兑换信息
	*/ 
	private void initPropertyInfo(){
		CMD_MB_PropertyInfo cmd_mb_propertyInfo = null;
		
		// Builds 12 exchange items with indices 70 to 81: i 0 to 5 are gold packs whose count is
		// the gold amount, and the rest are single items with count 1.
		for(int i = 0 ; i < 12; i++){
			cmd_mb_propertyInfo = new CMD_MB_PropertyInfo();
			cmd_mb_propertyInfo.setmPropertyIndex(70 + i);
			if(i == 0){
				cmd_mb_propertyInfo.setmCateNote("40,000金币");
				cmd_mb_propertyInfo.setmPropertyName("4万金币");
				cmd_mb_propertyInfo.setmPrice(1);
				cmd_mb_propertyInfo.setmPiceNum(40000);
				
			}else if(i == 1){
				cmd_mb_propertyInfo.setmCateNote("210,000金币");
				cmd_mb_propertyInfo.setmPropertyName("21万金币");
				cmd_mb_propertyInfo.setmPrice(5);
				cmd_mb_propertyInfo.setmPiceNum(210000);
				
			}else if(i == 2){
				cmd_mb_propertyInfo.setmCateNote("430,000金币");
				cmd_mb_propertyInfo.setmPropertyName("43万金币");
				cmd_mb_propertyInfo.setmPrice(10);
				cmd_mb_propertyInfo.setmPiceNum(430000);
				
			}else if(i == 3){
				cmd_mb_propertyInfo.setmCateNote("2,200,000金币");
				cmd_mb_propertyInfo.setmPropertyName("220万金币");
				cmd_mb_propertyInfo.setmPrice(50);
				cmd_mb_propertyInfo.setmPiceNum(2200000);
				
			}else if(i == 4){
				cmd_mb_propertyInfo.setmCateNote("4,500,000金币");
				cmd_mb_propertyInfo.setmPropertyName("450万金币");
				cmd_mb_propertyInfo.setmPrice(100);
				cmd_mb_propertyInfo.setmPiceNum(4500000);
				
			}else if(i == 5){
				cmd_mb_propertyInfo.setmCateNote("15,000,000金币");
				cmd_mb_propertyInfo.setmPropertyName("1500万金币");
				cmd_mb_propertyInfo.setmPrice(300);
				cmd_mb_propertyInfo.setmPiceNum(15000000);
				
			}else if(i == 6){
				// For these items the name and note are set in the opposite order to the gold
				// packs, which does not change the result.
				cmd_mb_propertyInfo.setmPropertyName("青铜VIP卡");
				cmd_mb_propertyInfo.setmCateNote("30天会员 送5万金币\n10点每天成长值");
				cmd_mb_propertyInfo.setmPrice(10);
				cmd_mb_propertyInfo.setmPiceNum(1);
				
			}else if(i == 7){
				cmd_mb_propertyInfo.setmPropertyName("黄金VIP卡");
				cmd_mb_propertyInfo.setmCateNote("30天会员 送10万金币\n20点每天成长值");
				cmd_mb_propertyInfo.setmPrice(18);
				cmd_mb_propertyInfo.setmPiceNum(1);
				
			}else if(i == 8){
				cmd_mb_propertyInfo.setmPropertyName("钻石VIP卡");
				cmd_mb_propertyInfo.setmCateNote("30天会员 送50万金币\n100点每天成长值");
				cmd_mb_propertyInfo.setmPrice(38);
				cmd_mb_propertyInfo.setmPiceNum(1);
				
			}else if(i == 9){
				cmd_mb_propertyInfo.setmPropertyName("小喇叭");
				cmd_mb_propertyInfo.setmCateNote("发送广播到全服玩家");
				cmd_mb_propertyInfo.setmPrice(1);
				cmd_mb_propertyInfo.setmPiceNum(1);
				
			}else if(i == 10){
				cmd_mb_propertyInfo.setmPropertyName("踢人卡");
				cmd_mb_propertyInfo.setmCateNote("将VIP等级比你低的玩家\n踢出房间");
				cmd_mb_propertyInfo.setmPrice(1);
				cmd_mb_propertyInfo.setmPiceNum(1);
				
			}else if(i == 11){
				cmd_mb_propertyInfo.setmPropertyName("更名卡");
				cmd_mb_propertyInfo.setmCateNote("修改昵称一次");
				cmd_mb_propertyInfo.setmPrice(1);
				cmd_mb_propertyInfo.setmPiceNum(1);
				
			}
			// List order follows i, so display order matches index order from 70 up.
			mPropertyList.add(cmd_mb_propertyInfo);
			mPropertyMap.put(cmd_mb_propertyInfo.getmPropertyIndex(), cmd_mb_propertyInfo);
		}
	}
	
	
	
}
