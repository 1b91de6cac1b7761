/*
 * Implements IUser over a single QP_CM_PLAYER_FULL_INFO_S, reading and writing its base, attach,
 * treasure, property, gift, game-data and position sections. Shop and update results merge in two
 * ways: the updateTreasureByFull overloads swap in whole sections, while updateTreasureByAdd adds
 * purchase and reward amounts to the current values. For additions, the first bought ID is looked
 * up in DataManage's property map and, failing that, in its diamond map, which decides which
 * private helper runs. Each accessor dereferences a section, so the record and the section being
 * touched must be non-null.
 */
package com.sylelin.ttzft.bean;

import com.sylelin.qp.bean.CMD_MB_DiamondInfo;
import com.sylelin.qp.bean.CMD_MB_PropertyInfo;
import com.sylelin.ttzft.logic.DataManage;
import com.sylelin.ttzft.struct.QP_CM_GIFT_NUM_S;
import com.sylelin.ttzft.struct.QP_CM_PLAYER_FULL_INFO_S;
import com.sylelin.ttzft.struct.QP_CM_REWARD_INFO_S;
import com.sylelin.ttzft.struct.QP_CM_SHOP_RES_S;
import com.sylelin.ttzft.struct.QP_CM_UPDATE_PLAYER_INFO_S;
import com.sylelin.ttzft.struct.QP_GENDER_TYPE_E;
import com.sylelin.ttzft.struct.QP_VIP_TYPE_E;

public class UserBean implements IUser {
    private QP_CM_PLAYER_FULL_INFO_S mFullInfo;

    public UserBean() {
        mFullInfo = new QP_CM_PLAYER_FULL_INFO_S();
    }

    /**
     * Keeps the caller's struct itself, so changes made through this bean are seen by any other
     * holder of that struct, and the reverse.
     */
    public UserBean(QP_CM_PLAYER_FULL_INFO_S stFUllInfo) {
        mFullInfo = stFUllInfo;
    }

    public QP_CM_PLAYER_FULL_INFO_S getFullInfo() {
        return mFullInfo;
    }

    public void setFulInfo(QP_CM_PLAYER_FULL_INFO_S stFullInfo) {
        mFullInfo = stFullInfo;
    }

    @Override
    public String getUID() {
        return mFullInfo.getStBaseInfo().getSzUID();
    }

    @Override
    public String getNickName() {
        return mFullInfo.getStBaseInfo().getSzNickName();
    }

    @Override
    public int getFaceID() {
        return mFullInfo.getStBaseInfo().getnFaceID();
    }

    @Override
    public String getAddress() {
        return mFullInfo.getStAttachInfo().getSzAddress();
    }

    @Override
    public String getUnderWrite() {
        return mFullInfo.getStAttachInfo().getSzUnderWrite();
    }

    @Override
    public QP_GENDER_TYPE_E getGender() {
        // Any stored gender above 1 is treated as 1, so values()[iSex] stays in range for 0 and 1;
        // for example, 5 becomes 1. A negative stored value is not clamped and makes the array
        // index throw.
        int iSex = mFullInfo.getStBaseInfo().getEnGender() > 1 ? 1 : mFullInfo.getStBaseInfo().getEnGender();
        return QP_GENDER_TYPE_E.values()[iSex];
    }

    @Override
    public void setFaceID(int faceID) {
        mFullInfo.getStBaseInfo().setnFaceID(faceID);
    }

    @Override
    public void setNickName(String nickName) {
        mFullInfo.getStBaseInfo().setSzNickName(nickName);
    }

    @Override
    public void setAddress(String address) {
        mFullInfo.getStAttachInfo().setSzAddress(address);
    }

    @Override
    public void setUnderWrite(String underWrite) {
        mFullInfo.getStAttachInfo().setSzUnderWrite(underWrite);
    }

    @Override
    public void setGender(QP_GENDER_TYPE_E type) {
        // Stores the enum ordinal, so the stored number follows QP_GENDER_TYPE_E's declaration
        // order.
        mFullInfo.getStBaseInfo().setEnGender(type.ordinal());
    }

    @Override
    public void setPhone(String phone) {
        mFullInfo.getStAttachInfo().setSzPhone(phone);
    }

    @Override
    public long getGold() {
        return mFullInfo.getStTreasure().getDwGoldNum();
    }

    @Override
    public long getDiamond() {
        return mFullInfo.getStTreasure().getDwDiamondNum();
    }

    @Override
    public long getJF() {
        return mFullInfo.getStTreasure().getDwJFNum();
    }

    @Override
    public long getGrown() {
        return mFullInfo.getStTreasure().getDwGrowNum();
    }

    @Override
    public long getLoveness() {
        QP_CM_GIFT_NUM_S stGift = mFullInfo.getStGiftNum();
        // Weights per gift are flower 3000, car 60000, house 300000 and ship 500000, and each egg
        // subtracts 3000. For example, 2 flowers, 1 car and 1 egg give 6000 + 60000 - 3000 =
        // 63000. The long literals make each product long-valued.
        return stGift.getDwFlowerNum() * 3000L + stGift.getDwCarNum() * 60000L + stGift.getDwHouseNum() * 300000L
                + stGift.getDwShipNum() * 500000L - stGift.getDwEggNum() * 3000L;
    }

    @Override
    public long getInsureGold() {
        return mFullInfo.getStTreasure().getDwInsureGold();
    }

    @Override
    public QP_VIP_TYPE_E getVip() {
        int vip = mFullInfo.getStTreasure().getEnVipType();
        // Caps the stored type at 3 before indexing values(); for example, 7 is read as 3. A
        // negative stored value is not capped and makes the index throw.
        if (vip > 3) vip = 3;
        return QP_VIP_TYPE_E.values()[vip];
    }

    @Override
    public void setGoldNum(long goldNum) {
        mFullInfo.getStTreasure().setDwGoldNum(goldNum);
    }

    @Override
    public void setDiamondNum(long diamondNum) {
        mFullInfo.getStTreasure().setDwDiamondNum(diamondNum);
    }

    @Override
    public void setGrownNum(long grownNum) {
        mFullInfo.getStTreasure().setDwGrowNum(grownNum);
    }

    @Override
    public void setJFNum(long jfNum) {
        mFullInfo.getStTreasure().setDwJFNum(jfNum);
    }

    @Override
    public int getVipRemainDays() {
        return mFullInfo.getStTreasure().getnVipRemainDays();
    }

    @Override
    public void setVipRemainDays(int vipRemainDays) {
        mFullInfo.getStTreasure().setnVipRemainDays(vipRemainDays);
    }

    @Override
    public void setVipType(int vipType) {
        // Any vipType above VIP_ZS's ordinal is dropped without notice and the stored type stays
        // unchanged; there is no lower bound check.
        if (vipType <= QP_VIP_TYPE_E.VIP_ZS.ordinal())
            mFullInfo.getStTreasure().setEnVipType(vipType);
    }

    @Override
    public void setInsureGold(long insureGold) {
        mFullInfo.getStTreasure().setDwInsureGold(insureGold);
    }

    @Override
    public long getGBK() {
        return mFullInfo.getStProperty().getDwGBKNum();
    }

    @Override
    public void setGBK(long gbkNum) {
        mFullInfo.getStProperty().setDwGBKNum(gbkNum);
    }

    @Override
    public long getGMK() {
        return mFullInfo.getStProperty().getDwGMKNum();
    }

    @Override
    public void setGMK(long gmkNum) {
        mFullInfo.getStProperty().setDwGMKNum(gmkNum);
    }

    @Override
    public long getTRK() {
        return mFullInfo.getStProperty().getDwTRKNum();
    }

    @Override
    public void setTRK(long trkNum) {
        mFullInfo.getStProperty().setDwTRKNum(trkNum);
    }

    @Override
    public long getEgg() {
        return mFullInfo.getStGiftNum().getDwEggNum();
    }

    @Override
    public long getFlower() {
        return mFullInfo.getStGiftNum().getDwFlowerNum();
    }

    @Override
    public long getCar() {
        return mFullInfo.getStGiftNum().getDwCarNum();
    }

    @Override
    public long getHouse() {
        return mFullInfo.getStGiftNum().getDwHouseNum();
    }

    @Override
    public long getShip() {
        return mFullInfo.getStGiftNum().getDwShipNum();
    }

    @Override
    public void setEggNum(long eggNum) {
        mFullInfo.getStGiftNum().setDwEggNum(eggNum);
    }

    @Override
    public void setFlowerNum(long flowerNum) {
        mFullInfo.getStGiftNum().setDwFlowerNum(flowerNum);
    }

    @Override
    public void setCarNum(long carNum) {
        mFullInfo.getStGiftNum().setDwCarNum(carNum);
    }

    @Override
    public void setHouseNum(long houseNum) {
        mFullInfo.getStGiftNum().setDwHouseNum(houseNum);
    }

    @Override
    public void setShipNum(long shipNum) {
        mFullInfo.getStGiftNum().setDwShipNum(shipNum);
    }

    @Override
    public long getWinCount() {
        return mFullInfo.getStGameData().getDwWinCount();
    }

    @Override
    public long getLostCount() {
        return mFullInfo.getStGameData().getDwLostCount();
    }

    @Override
    public long getFleeCount() {
        return mFullInfo.getStGameData().getDwFleeCount();
    }

    @Override
    public String getMaxPork() {
        return mFullInfo.getStGameData().getSzMaxPork();
    }

    @Override
    public int getRoomStatus() {
        return mFullInfo.getStPos().getnRoomStatus();
    }

    @Override
    public int getPlazaStatus() {
        return mFullInfo.getStPos().getnPlazaStatus();
    }

    /**
     * Each section is replaced only when its validate flag equals exactly 1; any other value
     * leaves that section as it was. This lets one response update treasure, gifts and property
     * independently.
     */
    @Override
    public void updateTreasureByFull(QP_CM_SHOP_RES_S res) {
        if (res.getbTreasureValidate() == 1) {
            mFullInfo.setStTreasure(res.getStTreasure());
        }
        if (res.getbGiftValidate() == 1) {
            mFullInfo.setStGiftNum(res.getStGift());
        }
        if (res.getbPropertyValidtate() == 1) {
            mFullInfo.setStProperty(res.getStProperty());
        }
    }

    /**
     * 购买道具和钻石成功处理
     */
    @Override
    public void updateTreasureByAdd(QP_CM_SHOP_RES_S res) {
        // Only the first bought ID chooses the branch, so getDwBuyPropertyID() must have at least
        // one element. An ID absent from mPropertyMap is handled as a diamond purchase; if it is
        // also absent from mDiamondInfoMap, nothing is updated.
        CMD_MB_PropertyInfo propertyInfo = DataManage.getInstance().mPropertyMap.get(res.getStShopItem().getDwBuyPropertyID()[0]);
        if (propertyInfo == null) {// 购买钻石
            updateTreasureByBuyDiamondAdd(res);

        } else {// 购买道具
            updateTreasureByBuyPropertyAdd(res);
        }
    }


    @Override
    public void updateTreasureByFull(QP_CM_UPDATE_PLAYER_INFO_S stUpdateInfo) {
        // Replaces five sections wholesale, with no validate flags; base and attach info are not
        // touched.
        mFullInfo.setStTreasure(stUpdateInfo.getStTreasure());
        mFullInfo.setStGiftNum(stUpdateInfo.getStGiftNum());
        mFullInfo.setStProperty(stUpdateInfo.getStProperty());
        mFullInfo.setStGameData(stUpdateInfo.getStGameData());
        mFullInfo.setStPos(stUpdateInfo.getStPos());
    }

    /**
     * 购买道具，奖励的处理
     */
    private void updateTreasureByBuyPropertyAdd(QP_CM_SHOP_RES_S res) {
        // Looks up the first ID again; if it is missing, the method returns before any purchase or
        // reward is applied.
        CMD_MB_PropertyInfo propertyInfo = DataManage.getInstance().mPropertyMap.get(res.getStShopItem().getDwBuyPropertyID()[0]);
        if (propertyInfo == null) return;

        // The name checks run in order, so a name containing both 金币 and VIP is handled as gold
        // only. Gold grows by the item's mPiceNum, not by a value from the response.
        if (propertyInfo.getmPropertyName().contains("金币")) {
            setGoldNum(getGold() + propertyInfo.getmPiceNum());

        }else if (propertyInfo.getmPropertyName().contains("VIP")) {
            // The target VIP ordinal is mPropertyIndex - 76. The test current < target + 1 lets an
            // equal level still refresh the remaining days. For example, index 78 gives target 2,
            // so a current ordinal of 2 or less sets type 2 and copies the days, while 3 leaves
            // both unchanged.
            if (getVip().ordinal() < propertyInfo.getmPropertyIndex() - 76 + 1) {
                setVipType((int) (propertyInfo.getmPropertyIndex() - 76));
                setVipRemainDays(res.getStTreasure().getnVipRemainDays());
            }
        }else {
            // For any other item, walks the first getnBuyValidateNum() bought entries and adds
            // each count to GMK for ID 81, GBK for ID 79 or TRK for ID 80; other IDs are skipped.
            // That count must not exceed the length of either the ID array or the count array.
            for (int i = 0; i < res.getStShopItem().getnBuyValidateNum(); i++) {
                if (res.getStShopItem().getDwBuyPropertyID()[i] == 81) {
                    setGMK(getGMK() + res.getStShopItem().getnBuyPropertyIDNum()[i]);
                } else if (res.getStShopItem().getDwBuyPropertyID()[i] == 79) {
                    setGBK(getGBK() + res.getStShopItem().getnBuyPropertyIDNum()[i]);
                }
                if (res.getStShopItem().getDwBuyPropertyID()[i] == 80) {
                    setTRK(getTRK() + res.getStShopItem().getnBuyPropertyIDNum()[i]);
                }
            }
        }

        // 道具购买之道具奖励
        QP_CM_REWARD_INFO_S rewardinfo = res.getStRewordItem();
        // Rewards are added after the purchase itself, so for a gold item, gold rises by both
        // mPiceNum and the reward gold.
        setDiamondNum(getDiamond() + rewardinfo.getDwDiamond());
        setJFNum(getJF() + rewardinfo.getDwJF());
        setGrownNum(getGrown() + rewardinfo.getDwGrown());
        setGoldNum(getGold() + rewardinfo.getDwGold());
        // The reward VIP type only ever raises the level; an equal or lower reward type changes
        // nothing, and setVipType still drops values above VIP_ZS.
        if (rewardinfo.getnRewardVipType() > getVip().ordinal())
            setVipType(rewardinfo.getnRewardVipType());
        // Uses the same ID-to-counter mapping as the purchase loop, limited to the first
        // getnPropertyValidateNum() reward entries.
        for (int i = 0; i < rewardinfo.getnPropertyValidateNum(); i++) {
            if (rewardinfo.getDwPropertyID()[i] == 81) {
                setGMK(getGMK() + rewardinfo.getnPropertyIDNum()[i]);
            } else if (rewardinfo.getDwPropertyID()[i] == 79) {
                setGBK(getGBK() + rewardinfo.getnPropertyIDNum()[i]);
            }
            if (rewardinfo.getDwPropertyID()[i] == 80) {
                setTRK(getTRK() + rewardinfo.getnPropertyIDNum()[i]);
            }
        }
    }

    /*
        购买钻石，奖励的处理
     */
    private void updateTreasureByBuyDiamondAdd(QP_CM_SHOP_RES_S res) {
        // Returns without changes when the first ID is in neither map, since updateTreasureByAdd
        // reaches here only after the property lookup failed.
        CMD_MB_DiamondInfo diamondInfo = DataManage.getInstance().mDiamondInfoMap.get(res.getStShopItem().getDwBuyPropertyID()[0]);
        if (diamondInfo == null) return;

        // 购买钻石之奖励
        QP_CM_REWARD_INFO_S rewardinfo = res.getStRewordItem();
        // Diamonds are overwritten with the response's treasure total rather than added to. JF,
        // grow and gold, by contrast, add the reward amounts.
        setDiamondNum(res.getStTreasure().getDwDiamondNum());
        setJFNum(getJF() + rewardinfo.getDwJF());
        setGrownNum(getGrown() + rewardinfo.getDwGrown());
        setGoldNum(getGold() + rewardinfo.getDwGold());
        // Remaining VIP days are always copied from the response, before and regardless of the VIP
        // type check.
        setVipRemainDays(res.getStTreasure().getnVipRemainDays());
        if (rewardinfo.getnRewardVipType() > getVip().ordinal())
            setVipType(rewardinfo.getnRewardVipType());
        // Reward property counts are added with the same 81/79/80 mapping as in the property path.
        for (int i = 0; i < rewardinfo.getnPropertyValidateNum(); i++) {
            if (rewardinfo.getDwPropertyID()[i] == 81) {
                setGMK(getGMK() + rewardinfo.getnPropertyIDNum()[i]);
            } else if (rewardinfo.getDwPropertyID()[i] == 79) {
                setGBK(getGBK() + rewardinfo.getnPropertyIDNum()[i]);
            }
            if (rewardinfo.getDwPropertyID()[i] == 80) {
                setTRK(getTRK() + rewardinfo.getnPropertyIDNum()[i]);
            }
        }
    }
}
