/*
 * Decodes a player-info update: a UID string followed by five nested records for treasure counts,
 * item counts, gift counts, game data and position. ReadFromByteArray moves a cursor from pos,
 * reads the fixed 16-byte UID, then passes the cursor to each nested record's own
 * ReadFromByteArray in that fixed order and advances by the length each one reports. The nested
 * records are created with the object and reused on each read, so one swapped in by a setter is
 * what the next read fills.
 */
package com.sylelin.ttzft.struct;

import DrasaNia.Cmd;

import MireZa.NetUtility;

/**
 * 更新玩家的各种信息
 */
public class QP_CM_UPDATE_PLAYER_INFO_S extends Cmd {

    public String getSzUID() {
        return szUID;
    }

    public void setSzUID(String szUID) {
        this.szUID = szUID;
    }

    private String szUID;


    public QP_CM_TREASURE_NUM_S getStTreasure() {
        return stTreasure;
    }

    public void setStTreasure(QP_CM_TREASURE_NUM_S stTreasure) {
        this.stTreasure = stTreasure;
    }

    private QP_CM_TREASURE_NUM_S stTreasure = new QP_CM_TREASURE_NUM_S();       // 宝物个数

    public QP_CM_PROPERTY_NUM_S getStProperty() {
        return stProperty;
    }

    public void setStProperty(QP_CM_PROPERTY_NUM_S stProperty) {
        this.stProperty = stProperty;
    }

    private QP_CM_PROPERTY_NUM_S stProperty = new QP_CM_PROPERTY_NUM_S();       // 道具数量

    public QP_CM_GIFT_NUM_S getStGiftNum() {
        return stGiftNum;
    }

    public void setStGiftNum(QP_CM_GIFT_NUM_S stGiftNum) {
        this.stGiftNum = stGiftNum;
    }

    private QP_CM_GIFT_NUM_S stGiftNum = new QP_CM_GIFT_NUM_S();            // 礼物数量


    public QP_CM_GAME_DATA getStGameData() {
        return stGameData;
    }

    public void setStGameData(QP_CM_GAME_DATA stGameData) {
        this.stGameData = stGameData;
    }

    private QP_CM_GAME_DATA stGameData = new QP_CM_GAME_DATA();             // 游戏对局数据

    public QP_CM_PLAYER_POS_S getStPos() {
        return stPos;
    }

    public void setStPos(QP_CM_PLAYER_POS_S stPos) {
        this.stPos = stPos;
    }

    private QP_CM_PLAYER_POS_S stPos = new QP_CM_PLAYER_POS_S();                // 玩家的位置信息

    @Override
    public int WriteToByteArray(byte[] data, int pos) {
        return 0;
    }

    @Override
    public int ReadFromByteArray(byte[] data, int pos) {

        int index = pos;

        // The UID takes a fixed 16-byte slot, so the cursor moves by 16 whatever the string's
        // length.
        szUID = NetUtility.bytesToString(data, index, 16);
        index += 16;

        int len = stTreasure.ReadFromByteArray(data, index);
        index += len;

        len = stProperty.ReadFromByteArray(data, index);
        index += len;

        len = stGiftNum.ReadFromByteArray(data, index);
        index += len;

        len = stGameData.ReadFromByteArray(data, index);
        index += len;

        // This last length is not added to index; the return adds it instead, so the result is 16
        // plus the five nested lengths.
        len = stPos.ReadFromByteArray(data, index);

        return (index + len - pos);
    }
}
