/*
 * Extends the user record with per-seat state for a table game: online, chair and card status
 * ordinals, chair and table indices, and a jetton sum. reset returns a seat to its empty state so
 * the same object can be reused for a new occupant.
 */
package com.sylelin.ttzft.bean;

import com.sylelin.ttzft.struct.QP_ONLINE_STATUS_E;
import com.sylelin.ttzft.struct.ZJH_CHAIR_STATUS_E;
import com.sylelin.ttzft.struct.ZJH_PORK_STATUS_E;
import com.sylelin.ttzft.util.df;

public class ChairBean extends UserBean {
    /**
     * The three status fields hold enum ordinals, not enum values, so they depend on the
     * declaration order of QP_ONLINE_STATUS_E, ZJH_CHAIR_STATUS_E and ZJH_PORK_STATUS_E.
     */
    private int enOnLineStatus;
    private int enChairStatus;
    private int enPorkStatus;
    private short wChairID;
    private short wTableID;
    private long dwJettonSum;

    public int getEnOnLineStatus() {
        return enOnLineStatus;
    }

    public void setEnOnLineStatus(int enOnLineStatus) {
        this.enOnLineStatus = enOnLineStatus;
    }

    public int getEnChairStatus() {
        return enChairStatus;
    }

    public void setEnChairStatus(int enChairStatus) {
        this.enChairStatus = enChairStatus;
    }

    public int getEnPorkStatus() {
        return enPorkStatus;
    }

    public void setEnPorkStatus(int enPorkStatus) {
        this.enPorkStatus = enPorkStatus;
    }

    public short getwChairID() {
        return wChairID;
    }

    public void setwChairID(short wChairID) {
        this.wChairID = wChairID;
    }

    public short getwTableID() {
        return wTableID;
    }

    public void setwTableID(short wTableID) {
        this.wTableID = wTableID;
    }

    public long getDwJettonSum() {
        return dwJettonSum;
    }

    public void setDwJettonSum(long dwJettonSum) {
        this.dwJettonSum = dwJettonSum;
    }

    /**
     * Sets the seat fields to their idle values, then blanks the inherited full-info sections
     * field by field. It dereferences the base, treasure, property, attach and game-data sections,
     * so each must be non-null. Gift counts, insure gold, grow number, flee count and position are
     * left as they were.
     */
    public void reset(){
        enOnLineStatus = QP_ONLINE_STATUS_E.ONLINE_STATUS_ONLINE.ordinal();
        enChairStatus = ZJH_CHAIR_STATUS_E.ZJH_CHAIR_STATUS_NULL.ordinal();
        enPorkStatus =  ZJH_PORK_STATUS_E.ZJH_PORK_STATUS_HIDE.ordinal();
        // Both invalid markers are cast to short to fit the 16-bit fields.
        wChairID = (short) df.ZJH_INVALID_CHAIR;
        wTableID = (short) df.ZJH_INVALID_TABLE;
        dwJettonSum = 0;

        getFullInfo().getStBaseInfo().setSzUID("");
        getFullInfo().getStBaseInfo().setEnGender(0);
        getFullInfo().getStBaseInfo().setnFaceID(0);
        getFullInfo().getStBaseInfo().setSzNickName("");

        getFullInfo().getStTreasure().setEnVipType(0);
        getFullInfo().getStTreasure().setnVipRemainDays(0);
        getFullInfo().getStTreasure().setDwDiamondNum(0);
        getFullInfo().getStTreasure().setDwJFNum(0);
        getFullInfo().getStTreasure().setDwGoldNum(0);

        getFullInfo().getStProperty().setDwGBKNum(0);
        getFullInfo().getStProperty().setDwTRKNum(0);
        getFullInfo().getStProperty().setDwGMKNum(0);


        getFullInfo().getStAttachInfo().setSzPhone("");
        getFullInfo().getStAttachInfo().setSzUnderWrite("");
        getFullInfo().getStAttachInfo().setSzAddress("");
        getFullInfo().getStAttachInfo().setSzAccount("");

        getFullInfo().getStGameData().setDwWinCount(0);
        getFullInfo().getStGameData().setDwLostCount(0);
        getFullInfo().getStGameData().setSzMaxPork("");
    }
}
