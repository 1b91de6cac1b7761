/*
 * Wraps one table scene and reads or writes its two parts: base info, which holds table settings
 * such as the jetton list and round limits, and play info, which holds the running hand's pot,
 * current jetton, round, turn chair, banker and status. Every accessor fetches the sub-object
 * again on each call, so once updateBaseInfo or updateRunInfo swaps in a new object, later calls
 * act on that object. gameReset rewrites only play info and leaves base info unchanged.
 */
package com.sylelin.ttzft.bean;

import com.sylelin.ttzft.struct.ZJH_TABLE_BASEINFO_S;
import com.sylelin.ttzft.struct.ZJH_TABLE_PLAYINFO_S;
import com.sylelin.ttzft.struct.ZJH_TABLE_SCENE_S;
import com.sylelin.ttzft.struct.ZJH_TABLE_STATUS_E;

public class ZJHTableBean {

    /**
     * The constructor replaces this default instance, so every method works on the scene object
     * the caller passed in, and any other holder of that object sees the changes made here.
     */
    private ZJH_TABLE_SCENE_S zjh_table_scene_s = new ZJH_TABLE_SCENE_S();

    public ZJHTableBean(ZJH_TABLE_SCENE_S zjh_table_scene_s) {
        this.zjh_table_scene_s = zjh_table_scene_s;
    }

    public ZJH_TABLE_SCENE_S getBean() {
        return zjh_table_scene_s;
    }

    public void updateBaseInfo(ZJH_TABLE_BASEINFO_S baseInfo) {
        zjh_table_scene_s.setStTableBaseInfo(baseInfo);
    }

    public void updateRunInfo(ZJH_TABLE_PLAYINFO_S playInfo) {
        zjh_table_scene_s.setStTablePlayInfo(playInfo);
    }

    /** 总注 */
    public long getZongZhu() {
        return zjh_table_scene_s.getStTablePlayInfo().getDwJettonSum();
    }

    public long getDingZhu() {
        // Reads the fifth entry of the jetton list, so the list must hold at least five values or
        // this throws ArrayIndexOutOfBoundsException.
        return zjh_table_scene_s.getStTableBaseInfo().getnJettonList()[4];
    }

    /** 当前注 */
    public int getCurJetton() {
        return zjh_table_scene_s.getStTablePlayInfo().getnCurJetton();
    }

    public int getCurRound() {
        return zjh_table_scene_s.getStTablePlayInfo().getnCurRound();
    }

    public short getNextChairID() {
        return zjh_table_scene_s.getStTablePlayInfo().getwCurPlayerChairID();
    }

    public short getBanker() {
        return zjh_table_scene_s.getStTablePlayInfo().getwBankerChairID();
    }

    public long getGuoDi() {
        return zjh_table_scene_s.getStTableBaseInfo().getDwGuoDi();
    }

    public int getMaxRound() {
        return zjh_table_scene_s.getStTableBaseInfo().getnMaxRound();
    }

    public int getMinCompareRound() {
        return zjh_table_scene_s.getStTableBaseInfo().getnCompareRound();
    }
    
    public int getTableStatus() {
    	return zjh_table_scene_s.getStTablePlayInfo().getEnTableStatus();
    }

    public void setBanker(short wBanker) {
        zjh_table_scene_s.getStTablePlayInfo().setwBankerChairID(wBanker);
    }

    public void setCurrentPlayer(short wPlayerChairID) {
        zjh_table_scene_s.getStTablePlayInfo().setwCurPlayerChairID(wPlayerChairID);
    }

    public void setCurrentJetton(long jetton) {
        // The cast keeps only the low 32 bits, so a jetton above Integer.MAX_VALUE is stored as a
        // different, possibly negative, value.
        zjh_table_scene_s.getStTablePlayInfo().setnCurJetton((int) jetton);
    }

    public void adddJettonSum(long jetton) {
        // Read-modify-write on the stored pot: with 250 held, adddJettonSum(100) stores 350, and a
        // negative argument lowers the pot.
        long holdJettonSum = zjh_table_scene_s.getStTablePlayInfo().getDwJettonSum();
        zjh_table_scene_s.getStTablePlayInfo().setDwJettonSum(jetton + holdJettonSum);
    }

    public void setTableStatus(int status) {
    	zjh_table_scene_s.getStTablePlayInfo().setEnTableStatus(status);;
    }
    
    //游戏重置
    public void gameReset() {
    	// Status is stored as the enum's ordinal, the same int form that getTableStatus and
    	// setTableStatus use.
    	zjh_table_scene_s.getStTablePlayInfo().setEnTableStatus(ZJH_TABLE_STATUS_E.ZJH_TABLE_STATUS_FREE.ordinal());;
        zjh_table_scene_s.getStTablePlayInfo().setDwJettonSum(0L);
        // The current jetton restarts at the first jetton list entry, so the list must not be
        // empty.
        zjh_table_scene_s.getStTablePlayInfo().setnCurJetton(zjh_table_scene_s.getStTableBaseInfo().getnJettonList()[0]);
        // 5: no chair
        zjh_table_scene_s.getStTablePlayInfo().setwCurPlayerChairID((short) 5);
        zjh_table_scene_s.getStTablePlayInfo().setnCurRound(0);
        zjh_table_scene_s.getStTablePlayInfo().setwBankerChairID((short) 5);
    }

}
