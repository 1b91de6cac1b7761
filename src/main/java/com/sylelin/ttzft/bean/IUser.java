/*
 * Contract for a player's profile, currencies, cards, gifts and game statistics, plus three ways
 * to merge server results into them. UserBean implements it over a full player-info struct. Gender
 * and VIP are returned as enums, while the setters take ordinals or raw counts.
 */
package com.sylelin.ttzft.bean;

import com.sylelin.ttzft.struct.QP_CM_SHOP_RES_S;
import com.sylelin.ttzft.struct.QP_CM_UPDATE_PLAYER_INFO_S;
import com.sylelin.ttzft.struct.QP_GENDER_TYPE_E;
import com.sylelin.ttzft.struct.QP_VIP_TYPE_E;

public interface IUser {
    String getUID();

    String getNickName();

    int getFaceID();

    String getAddress();

    String getUnderWrite();

    QP_GENDER_TYPE_E getGender();

    void setFaceID(int faceID);

    void setNickName(String nickName);

    void setAddress(String address);

    void setUnderWrite(String underWrite);

    void setGender(QP_GENDER_TYPE_E type);

    void setPhone(String phone);

    long getGold();

    long getDiamond();

    long getJF();

    long getGrown();

    /**
     * Combines the gift counts into a single score. In UserBean, gifts add to it and eggs
     * subtract, so the result can be negative.
     */
    long getLoveness();

    long getInsureGold();

    QP_VIP_TYPE_E getVip();

    void setGoldNum(long goldNum);

    void setDiamondNum(long diamondNum);

    void setGrownNum(long grownNum);

    void setJFNum(long jfNum);

    int getVipRemainDays();

    void setVipRemainDays(int vipRemainDays);

    void setVipType(int vipType);

    void setInsureGold(long insureGold);

    long getGBK();

    void setGBK(long gbkNum);

    long getGMK();

    void setGMK(long gmkNum);

    long getTRK();

    void setTRK(long trkNum);

    long getEgg();

    long getFlower();

    long getCar();

    long getHouse();

    long getShip();

    void setEggNum(long eggNum);

    void setFlowerNum(long flowerNum);

    void setCarNum(long carNum);

    void setHouseNum(long houseNum);

    void setShipNum(long shipNum);

    long getWinCount();

    long getLostCount();

    long getFleeCount();

    String getMaxPork();

    int getRoomStatus();

    int getPlazaStatus();

    /**
     * Both updateTreasureByFull overloads replace whole sections, while updateTreasureByAdd adds
     * amounts onto the current values.
     */
    void updateTreasureByFull(QP_CM_SHOP_RES_S stRes);

    void updateTreasureByAdd(QP_CM_SHOP_RES_S stRes);

    void updateTreasureByFull(QP_CM_UPDATE_PLAYER_INFO_S stUpdateInfo);
}
