/*
 * Holds the app's shared constants: screen size, hall positions, preference and bundle keys, gift
 * and property indexes and prices, and table gold limits. It also holds pure lookup functions that
 * turn a gold amount or VIP value into a level, and a level into a color, friend cap or insure
 * limit. Each lookup is a chain of inclusive upper bounds or exact matches, with a fallback for
 * anything past the table. Every member is static, and no state is kept.
 */
package com.sylelin.ttzft.util;

import com.orange.util.color.Color;

public class df {
	/**
	 * 设备屏幕宽度
	 */
	public static final int SCREEN_WIDTH = 800;
	/**
	 * 设备屏幕高度
	 */
	public static final int SCREEN_HEIGHT = 480;
	/**
	 * 登录界面标题位置
	 */
	public static final float LOGIN_TITLE_POSX = 320f;
	/**
	 * 登录界面标题位置
	 */
	public static final float LOGIN_TITLE_POSY = 15f;
	public static final float HALL_BTN_CHARGE_POSX = 50f;
	public static final float HALL_BTN_CHARGE_POSY = 385f;
	public static final float HALL_BTN_CJC_POSX = 35f;
	public static final float HALL_BTN_CJC_POSY = 145f;
	
	/**
	 * Matches the 27 entries of QPSoundManager.GIF_B and GIF_G.
	 */
	public static final int  MAX_BIAOQING_NUM = 27;
	
	/**
	 * Matches the 24 entries of QPSoundManager.CYY_B and CYY_G.
	 */
	public static final int  MAX_CYY_NUM = 24;
	
	/**
	 * 道具
	 */
	public static final int PROPERTY_QT_VIP_INDEX = 76;
	public static final int PROPERTY_HJ_VIP_INDEX = 77;
	public static final int PROPERTY_ZS_VIP_INDEX = 78;
	public static final int PROPERTY_XLB_INDEX = 79;
	public static final int PROPERTY_TRK_INDEX = 80;
	public static final int PROPERTY_GMK_INDEX = 81;
	
	public final static String CONFIG_LOGIN_ACCOUNT_KEY="usrname";
	
	public final static String CONFIG_KEY = "showBroadCast";
	public final static String CONFIG_LOGIN_PWD_KEY="passwd";
	public final static String CONFIG_MACHINE_ID_KEY = "machineID";
	public final static String CONFIG_MACHINE_PWD_KEY = "machinePassword";
	// 数据传递所用字符串
	public static final String bundleKey = "parentSceneObj";
	public static final String pos_bundle_key = "posBundleKey";
	public static final String pay_bundle_key = "payBundleKey";
	public static final int MSG_MAX_LIST_SIZE = 8;
	public static final Color PLYAER_BROADCAST_COLOR = Color.WHITE,
			GONGGAO_BROADCAST_COLOR = Color.GREEN;
	/**
	 * Has 13 entries, one for each value from 0 to 12 that getZJHLevel can return.
	 */
	public static final String[] ZJH_LEVEL_NAME ={"挫逼","纯屌丝","屌丝","骚年","逗逼","小鲜肉","叫兽","土豪","大土豪","神壕","巴菲特特","乔布湿","大满贯"};
	//vip等级
	public static final int VIP_LEVEL_NO=0,VIP_LEVEL_QT=1,VIP_LEVEL_HJ=2,VIP_LEVEL_ZS=3;
	/**
	 * Works out to 1000*60*30 = 1,800,000, which is thirty minutes when counted in milliseconds.
	 */
	public static final long FORBIDDON_CHEGNMI_TIME=1000*60*30;
	public final static String BQ_PRE_FLAG=":/";
	public final static String CYY_PRE_FLAG=":>";
	public static final int TOAST_DURATION=500;
	/**
	 * Returns the index of the first ascending inclusive bound the amount meets. So 50000 gives 0,
	 * 50001 gives 1 and 300000 gives 2. Anything above 1,000,000,000 gives 12, and zero or
	 * negative gold gives 0.
	 */
	public static int getZJHLevel(long goldNum){
		return  goldNum<=50000 ? 0:
		        goldNum<=200000 ? 1:
		        goldNum<=500000 ? 2:
		        goldNum<=1500000 ? 3:
		        goldNum<=3000000 ? 4:
		        goldNum<=5000000 ? 5:
		        goldNum<=10000000 ? 6:
		        goldNum<=35000000 ? 7:
		        goldNum<=50000000 ? 8:
		        goldNum<=150000000 ? 9:
		        goldNum<=350000000 ? 10:
		        goldNum<=1000000000 ? 11:
		        12;			
	}
	
	/**
	 * The bands are 0–2 green, 3–4 red, 5–8 blue, and 9 and up yellow. Negative levels land in the
	 * green band.
	 */
	public static Color getLevelColor(int zjhlevel){
		if(zjhlevel<=2) 		return Color.GREEN;
		else if(zjhlevel<=4)	return Color.RED;
		else if(zjhlevel<=8)	return Color.BLUE;
		else 					return Color.YELLOW;
		
	}
	
	/**
	 * Never returns 0, because any value up to 15, including zero or negatives, is level 1. For
	 * example, 75 passes 15 and 50 but not 100, giving 3. Anything above 1,000,000 gives 19.
	 */
	public static int getVipLevel(long vipPro){
		return vipPro<=15 ? 1:
			   vipPro<=50 ? 2:
			   vipPro<=100 ? 3:
			   vipPro<=200 ? 4:
			   vipPro<=500 ? 5:
			   vipPro<=1000 ? 6:
			   vipPro<=2000 ? 7:
			   vipPro<=4000 ? 8:
			   vipPro<=8000 ? 9:
			   vipPro<=20000 ? 10:
			   vipPro<=40000 ? 11:
			   vipPro<=70000 ? 12:
			   vipPro<=110000 ? 13:
			   vipPro<=150000 ? 14:
			   vipPro<=200000 ? 15:
			   vipPro<=260000 ? 16:
			   vipPro<=320000 ? 17:
			   vipPro<=1000000 ? 18:
			   19;
	}
	/**
	 * Only levels 1–3 raise the cap. Level 0 and any other value fall back to 5.
	 */
	public static int getMaxFriendNum(int vipLevel){
		return vipLevel==0 ? 5:
			   vipLevel==1 ? 10:
			   vipLevel==2 ? 15:
			   vipLevel==3 ? 20:
			   5;
	}
	/**
	 * Levels 1–15 map to fixed limits; for example, level 7 gives 20,000,000. Any level outside
	 * 1–15 returns 0.
	 */
	public static long getInsureLimit(int vipLevel){
		return vipLevel==1 ? 1000000:
			   vipLevel==2 ? 2000000:
			   vipLevel==3 ? 4000000:
			   vipLevel==4 ? 6000000:
			   vipLevel==5 ? 8000000:
			   vipLevel==6 ? 10000000:
			   vipLevel==7 ? 20000000:
			   vipLevel==8 ? 40000000:
			   vipLevel==9 ? 80000000:
			   vipLevel==10 ? 100000000:
			   vipLevel==11 ? 200000000:
			   vipLevel==12 ? 400000000:
			   vipLevel==13 ? 600000000:
			   vipLevel==14 ? 800000000:
			   vipLevel==15 ? 1000000000:
			   0;
	}
	/**
	 * 炸金花常量
	 */
	public static final String EXtraKey_CHANGETABLE="change_table";
	public static final long THC_LIMIT_GOLD_L = 3000000,GJC_LIMIT_GOLD_L = 500000;
	
	/**
	 * The ranges meet end to end: CJC's upper bound equals ZJC's lower bound at 200000, and ZJC's
	 * upper bound equals GJC_LIMIT_GOLD_L at 500000.
	 */
	public static final long CJC_LIMIT_GOLD_L = 0,	CJC_LIMIT_GOLD_H = 200000,
							  ZJC_LIMIT_GOLD_L = 200000,ZJC_LIMIT_GOLD_H = 500000;
	
	public static final String ZJH_STRING_DEFAULT =	 "000000000000000000000000";
	public static final int ZJH_PORK_ANIM_STATUS_LOOK = 0,
							ZJH_PORK_ANIM_STATUS_LOST   = 1,
							ZJH_PORK_ANIM_STATUS_GIVEUP = 2;
	public static final int ZJH_STRING_DEFAULT_LEN = 16;
	public static final int ZJH_PLAYER_NUM = 5,ZJH_PLAYER_PORK_NUM=3;
	/**
	 * Has the same value as ZJH_PLAYER_NUM.
	 */
	public static final int ZJH_INVALID_CHAIR=5;
	public static final int ZJH_INVALID_TABLE=4096;
	public static final int TEXT_LEN_NICKNAME=8;	
	public static final String ExtraKey_Pos="Player_pos";
	public static final String ExtraKey_Tiger="Player_tiger";
	public static final int TEXT_LEN_TREASURE=5;
	/**
	 * The gift indexes run consecutively from 256 to 260. The price constants below follow the
	 * same egg, flower, car, house, ship order.
	 */
	public static final int GIFT_EGG_INDEX=256;
	public static final int GIFT_FLOWER_INDEX=257;
	public static final int GIFT_CAR_INDEX=258;
	public static final int GIFT_HOUSE_INDEX=259;
	public static final int GIFT_SHIP_INDEX=260;
	public static final int GIFT_EGG_PRICE=3000;
	public static final int GIFT_FLWOER_PRICE=3000;
	public static final int GIFT_CAR_PRICE=60000;
	public static final int GIFT_HOUSE_PRICE=300000;
	public static final int GIFT_SHIP_PRICE=500000;
}
