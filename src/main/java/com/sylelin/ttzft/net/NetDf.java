/*
 * Holds the constants shared by the networking code: fixed lengths, the login host and two ports,
 * version numbers, and pairs of main and sub command codes. Each group has a round hex main code
 * with sub codes above it, such as CMD_SHOP_MAIN 0x2300 with subs 0x2301 to 0x2307. A message is
 * identified by the pair, so both values must match, as IOSocket.sendRequest checks. The primitive
 * constants are compile-time constants that Java inlines into the classes that use them, so
 * changing one means recompiling those classes.
 */
package com.sylelin.ttzft.net;

/**
 * 网络命令字及常量
 * 
 */
public class NetDf
{

	/**
	 * These lengths are plain ints; IOSocket reads none of them.
	 */
	public static final int		RI_LEN_DISTRIB_NUM				= 10;
	public static final int		RI_LEN_NICKNAME					= 24;
	public static final int		RI_LEN_PWD						= 16;
	public static final int		RI_LEN_DHMCODE					= 24;
	public static final int		RI_LEN_TIME						= 32;
	public static final int		RI_LEN_VERSION					= 16;
	public static final int		RI_LEN_SWIF						= 64;
	public static final int		RI_LEN_MAXPORK					= 8;
	public static final int		RI_LEN_SIGN_NUM					= 6;
	public static final int		RI_LEN_DESC						= 32;
	public static final int		RI_LEN_TASK_NUM					= 32;
	public static final int		RI_LEN_SERVER_ITEM_NUM			= 16;
	public static final int		RI_LEN_RESERVED					= 8;
	public static final int		RI_LEN_PHONE					= 12;
	public static final int		RI_LEN_MESSAGE					= 48;
	public static final int		RI_LEN_ACCOUNT					= 32;
	public static final int		RI_LEN_SERIALID					= 32;
	public static final int		RI_LEN_SERVER_NAME				= 32;
	public static final int		RI_LEN_MAX_SHOP_PROPERTY_NUM	= 4;
	public static final int		RI_LEN_MAX_TABLE_NUM			= 256;
	public static final int		RI_LEN_RANK_ITEM				= 8;
	public static final int		RI_LEN_ADDRESS					= 32;
	public static final int		RI_LEN_IP						= 32;
	public static final int		RI_LEN_UID						= 16;
	public static final int		RI_LEN_SESSION					= 24;
	public static final int		RI_LEN_UNDERWRITE				= 32;

	/**
	 * Address for the login connection, used with the ports below: the system property
	 * ttzft.server.ip, 127.0.0.1 when it is not set.
	 */
	public final static String LOGIN_SERVER_IP = System.getProperty("ttzft.server.ip", "127.0.0.1");
	/**
	 * Either port can be passed with LOGIN_SERVER_IP to IOSocket.startConnect, which takes a host
	 * string and an int port.
	 */
	public static final int	RI_SRV_PORT_LOGIN_PLAYER		= 9100;
	public static final int	RI_SRV_PORT_GOLD_CLIENT			= 9200;

	/* --------------------版本------------------ */
public static final long	APP_VERSION						= 0x10001000L;
public static final long	APP_MODULE						= 43605L;

	/**
	 * Lies below every main-command block declared here, which run from 0x2000 to 0x2720.
	 */
	public static final short	NET_OPR_MSG						= 0x1000;

	// 推送指令0x2000
	public static final short	CMD_PUSH_MAIN					= 0x2000;
	public static final short	CMD_PUSH_SUB_PLAYER_FULL_INFO	= 0x2001;		// 推送整张账号信息
	public static final short	CMD_PUSH_SUB_VERSION			= 0x2002;
	public static final short	CMD_PUSH_SUB_TASK_ITEM			= 0x2003;
	public static final short	CMD_PUSH_SUB_ROOM_ITEM			= 0x2004;		// 推送房间项
	public static final short	CMD_PUSH_SUB_SIGN_TIGER			= 0x2006;
	public static final short	CMD_PUSH_SUB_FLESH_PLAYER		= 0x2008;		// 刷新账号数据
	public static final short	CMD_PUSH_SUB_BRAODCAST			= 0x2007;		// 广播
	public static final short	CMD_PUSH_SUB_PLAYER_DIAMOD		= 0x2020;		// 修改玩家砖石数量
	public static final short	CMD_PUSH_SUB_ADD_FRIEND			= 0x2012;		// 添加好友
	public static final short	CMD_PUSH_SUB_FRIEND_ITEM		= 0x2014;		// 添加好友项
	public static final short	CMD_PUSH_SUB_SEND_GIFT			= 0x2013;		// 送礼
	public static final short	CMD_PUSH_SUB_JIUJI_GOLD			= 0x2060;		// 救济金
	public static final short	CMD_PUSH_SUB_GONGGAO			= 0x2034; 		//获取公告
	public static final short   CMD_PUSH_SUB_REDBAG_COMMING		= 0x2035; 		//开启抢红包
	/**
	 * Both sit between the friend codes and the notice codes at 0x2034 and 0x2035.
	 */
	public static final short	CMD_PUSH_SUB_ROOM_SRV_REG		= 0x2030;
	public static final short	CMD_PUSH_SUB_ROOM_SRV_UNREG		= 0x2031;
	public static final short	CMD_PUSH_SUB_STAND_UP			= 0x2040;		// 站起
	public static final short	CMD_PUSH_SUB_SIT_DOWN			= 0x2041;		// 坐下
	public static final short	CMD_PUSH_SUB_ZJH_TABLE_SCENE	= 0x2042;		// 桌子场景
	public static final short 	CMD_PUSH_SUB_KICK_OUT_ROOM		= 0x2043;		// 踢出房间
	public static final short	CMD_PUSH_SUB_COLLECT_INFO		= 0x2044;
	public static final short 	CMD_PUSH_SUB_ROOM_CHAT		    = 0x2045;		// 房间聊天内容
	public static final short	CMD_PUSH_SUB_SEND_BROADCAST = 0x2046; 	// 房间广播
	public static final short	CMD_PUSH_SUB_KICK_OUT_APP = 0x2047; 	// 踢出应用

	
	// 系统指令0x2200
	public static final short	CMD_AL_LOGIN_MAIN				= 0x2200;
	public static final short	CMD_AL_LOGIN_SUB_ACCOUNT_REG	= 0x2201;		// 注册账号
	public static final short	CMD_AL_LOGIN_SUB_TOURIST_REG	= 0x2202;		// 游客注册
	public static final short	CMD_AL_LOGIN_SUB_ACCOUNT_LOGIN	= 0x2203;
	public static final short	CMD_AL_LOGIN_SUB_TOURIST_LOGIN	= 0x2204;
	public static final short	CMD_AL_LOGIN_SUB_LEAVE_PLAZA	= 0x2205;		// 离开大厅
	public static final short	CMD_AL_LOGIN_SUB_RECONNECT_PLAZA = 0x2206; 		// 重连大厅
	public static final short	CMD_AL_LOGIN_SUB_INTER_ROOM		= 0x2207;		// 进入房间
	public static final short	CMD_AL_LOGIN_SUB_LEAVE_ROOM		= 0x2208;		// 离开房间

	/**
	 * A second main code inside the same 0x22xx range as login; its subs run from 0x2211 to
	 * 0x221D, with 0x2213 and 0x2214 unused. The GET_PWD pair is one of three that sendRequest
	 * answers, here with a GetPwdResponse.
	 */
	public static final short	CMD_AL_USER_MAIN				= 0x2210;
	public static final short	CMD_AL_USER_SUB_GET_PWD			= 0x2211;		// 获取密码
	public static final short	CMD_AL_USER_SUB_MODIFY_PLAYER_INFO = 0x2212;	// 修改玩家信息
	public static final short	CMD_AL_USER_SUB_MODIFY_PWD		= 0x2215;
	public static final short	CMD_AL_USER_SUB_BIND_ACCOUNT	= 0x2216;
	public static final short	CMD_AL_USER_SUB_TRACE_FRIEND	= 0x2217;		// 查找好友

	public static final short	CMD_AL_USER_SUB_GET_SIGN_REWARD	= 0x2218;
	public static final short	CMD_AL_USER_SUB_GET_TASK_REWORD	= 0x2219;
	public static final short	CMD_AL_USER_SUB_GET_TIGER_REWORD = 0x221A;
	public static final short	CMD_AL_USER_SUB_QUERY_TASK_STATUS = 0x221B;
	public static final short	CMD_AL_USER_SUB_GET_ROOM_LIST   = 0x221C; 		// 获取房间
	public static final short	CMD_AL_USER_SUB_GET_RANK_LIST	= 0x221D;		// 获取排行列表

	// 社区指令0x2600
	public static final short	CMD_CM_USER_MAIN				= 0x2600;
	public static final short	CMD_CM_USER_SUB_GET_FRIEND_LIST	= 0x2601;
	public static final short	CMD_CM_USER_SUB_GET_FRIEND_DETIAL = 0x2602;
	public static final short   CMD_CM_USER_SUB_ADD_FRIEND		= 0x2603; 		// 添加好友
	public static final short	CMD_CM_USER_SUB_SEND_GIFT		= 0x2604; 		// 送礼
	public static final short   CMD_CM_USER_SUB_DEL_FRIEND		= 0x2605; 		// 删除好友
	public static final short   CMD_CM_USER_SUB_SEND_BROADCAST  = 0x2606;		// 广播
	public static final short   CMD_CM_USER_SUB_TRACE_FRIEND	= 0x260A;		// 查找好友

	// 大厅货币兑换0x2300
	public static final short	CMD_SHOP_MAIN					= 0x2300;
	public static final short	CMD_SHOP_SUB_BUY_PROPERTY		= 0x2301;		// 购买道具
	public static final short	CMD_SHOP_SUB_JF_EXCHANGE		= 0x2302;		// 积分兑换
	public static final short	CMD_SHOP_SUB_SOLD_GIFT			= 0x2303;		// 赠送道具
	public static final short	CMD_SHOP_SUB_CLEAR_EGG			= 0x2304;		// 清除砸蛋记录
	public static final short	CMD_SHOP_SUB_DHM_EXCHAGE		= 0x2305;		// 兑换码兑换
	/**
	 * Paired with CMD_SHOP_MAIN, this makes sendRequest read a GrabRedbagResponse.
	 */
	public static final short	CMD_SHOP_SUB_CRAB_REDBAG		= 0x2306;		// 红包
	public static final short	CMD_SHOP_SUB_INSURE_OPT			= 0x2307;		// 保险箱操作

	// 房间0x2700
	public static final short	CMD_ROOM_MAIN                   = 0x2700;
	/**
	 * Paired with CMD_ROOM_MAIN, this makes sendRequest read a LoginRoomResponse.
	 * CMD_AL_LOGIN_SUB_INTER_ROOM is a different pair.
	 */
	public static final short	CMD_ROOM_SUB_LOGIN_ROOM         = 0x2701;
	public static final short   CMD_ROOM_SUB_LEAVE_ROOM         = 0x2702;
	public static final short   CMD_ROOM_SUB_RECONNECT          = 0x2703;
	public static final short   CMD_ROOM_SUB_REQ_RADON_CHAIR    = 0x2706;
	public static final short   CMD_ROOM_SUB_REQ_TABLE    		= 0x2707;
	public static final short   CMD_ROOM_SUB_REQ_CHANGE_TABLE   = 0x2708;
	public static final short   CMD_ROOM_SUB_LOOK_CHAIR_DETAIL = 0x270A;  //查看房间玩家
	public static final short   CMD_ROOM_SUB_KICK_OUT_ROOM   = 0x270B;        //踢出房间
	public static final short   CMD_ROOM_SUB_CHAT		     = 0x2709;        //房间聊天
	public static final short   CMD_ROOM_SUB_GET_REWARD		 = 0x270C;		  //获取奖励
 	
	// 游戏指令0x2720
	public static final short	CMD_ZJH_MAIN                    = 0x2720;        // 炸金花主命令

	/**
	 * The player's own actions run from 0x2721 to 0x272D, and the OTHER_ codes from 0x2730 to
	 * 0x2736.
	 */
	public static final short	CMD_ZJH_SUB_READY               = 0x2721;
	public static final short   CMD_ZJH_SUB_REQ_POST_JETTON     = 0x2722;
	public static final short   CMD_ZJH_SUB_FPANIM_END	        = 0x2723; 		//发牌动画
	public static final short	CMD_ZJH_SUB_GAME_START          = 0x2724;
	public static final short   CMD_ZJH_SUB_LOOK_PORK        	= 0x2725;
	public static final short   CMD_ZJH_SUB_GIVE_UP             = 0x2726;
	public static final short   CMD_ZJH_SUB_GZ                  = 0x2727;
	public static final short   CMD_ZJH_SUB_JZ                  = 0x2728;
	public static final short   CMD_ZJH_SUB_BP                  = 0x2729;
	public static final short   CMD_ZJH_SUB_QY                  = 0x272A;
	public static final short   CMD_ZJH_SUB_GAME_END            = 0x272B;
 	public static final short   CMD_ZJH_SUB_COMPARE_RES         = 0x272C;
 	public static final short   CMD_ZJH_SUB_QY_GZ               = 0x272D;
 	
 	/**
 	 * The offset between an action and its OTHER_ counterpart is not fixed: READY to OTHER_READY
 	 * is 0x0F, while LOOK_PORK to OTHER_LOOK_PORK is 0x0C. Look each one up by name rather than
 	 * computing it.
 	 */
 	public static final short   CMD_ZJH_SUB_OTHER_READY         = 0x2730; 		// 其他玩家准备
 	public static final short   CMD_ZJH_SUB_OTHER_LOOK_PORK     = 0x2731; 		// 看牌
 	public static final short   CMD_ZJH_SUB_OTHER_GIVE_UP       = 0x2732; 		// 放弃
 	public static final short   CMD_ZJH_SUB_OTHER_GZ           	= 0x2733; 		// 跟注
 	public static final short   CMD_ZJH_SUB_OTHER_JZ            = 0x2734; 		// 加注
 	public static final short   CMD_ZJH_SUB_OTHER_BP            = 0x2735;   	// 玩家比牌
 	public static final short   CMD_ZJH_SUB_OTHER_QY            = 0x2736;
 	
}
