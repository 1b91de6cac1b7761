/*
 * Keeps the client-side state of one five-seat card table: the seated players, the local player's
 * table and chair, the shared table scene and a capped room chat history. Server data arrives
 * through setmTableScene, playerSitDown, playerStandUp and playerPostJetton, which write into the
 * seat array. UI code reads it back through getChairInfo and the counting helpers. Server chair
 * ids 0–4 index the array directly, and a display index rotates them so the local chair lands at
 * index 2. The value 5 marks an out-of-range or not-found seat, and every rotation reads
 * mMyChairID, so setmMyChairID must be called first.
 */
package com.sylelin.ttzft.logic;

import com.sylelin.ttzft.bean.ChairBean;
import com.sylelin.ttzft.bean.UserBean;
import com.sylelin.ttzft.bean.ZJHTableBean;
import com.sylelin.ttzft.struct.QP_CM_MSG_INFO_S;
import com.sylelin.ttzft.struct.QP_CM_TABLE_INDEX_S;
import com.sylelin.ttzft.struct.ZJH_CHAIR_INDEX_E;
import com.sylelin.ttzft.struct.ZJH_CHAIR_SCENE_S;
import com.sylelin.ttzft.struct.ZJH_CHAIR_STATUS_E;
import com.sylelin.ttzft.struct.ZJH_PORK_STATUS_E;
import com.sylelin.ttzft.struct.ZJH_TABLE_SCENE_S;

import java.util.ArrayList;

public class ZJHLogic {
    /**
     * Lazily created single instance; the constructor is private, so getInstance is the only way
     * to obtain one.
     */
    private static ZJHLogic g_ptInstance;

    /**
     * Slots are indexed by server chair id; a null slot means nobody has sat there since creation
     * or the last clearTable.
     */
    private ChairBean[] mPlayerItemArray = new ChairBean[5];
    private short                  mMyTableID;                                   //桌子号
    private short                  mMyChairID;                                   //椅子号
    private ZJHTableBean              mTableScene;
    private ArrayList<QP_CM_MSG_INFO_S> mRoomChatList = new ArrayList<QP_CM_MSG_INFO_S>();//存储房间聊天信息
    private static final int max_room_chat_list = 20;//最多存储房间聊天内容数量

    private ZJHLogic()
    {

    }

    public static ZJHLogic getInstance()
    {
        if (g_ptInstance == null)
            g_ptInstance = new ZJHLogic();
        return g_ptInstance;
    }

    /**
     * Drops every seated player and resets the table scene if one exists; mMyTableID, mMyChairID
     * and the chat list are left unchanged.
     */
    public void clearTable()
    {
        for(int i = 0; i < mPlayerItemArray.length; i++)
        {
            mPlayerItemArray[i]=null;
        }
        if(mTableScene!=null)
            mTableScene.gameReset();
    }

    public short getmMyChairID() {
        return mMyChairID;
    }

    public void setmMyChairID(short mMyChairID) {
        this.mMyChairID = mMyChairID;
    }

    public short getmMyTableID() {
        return mMyTableID;
    }

    public void setmMyTableID(short mMyTableID) {
        this.mMyTableID = mMyTableID;
    }

    public ZJHTableBean getmTableScene() {
        return mTableScene;
    }

    /**
     * 获取参与的玩家个数
     * @return playernum
     */
    public int getPlayerNum()
    {
        // Counts only seats whose stored status equals the PLAY ordinal; empty and non-playing
        // seats are skipped.
        int playerNum = 0;
        for(short i = 0; i < 5;i++)
        {
            if(mPlayerItemArray[i] == null)
                continue;
            if(mPlayerItemArray[i].getEnChairStatus() == ZJH_CHAIR_STATUS_E.ZJH_CHAIR_STATUS_PLAY.ordinal())
            {
                ++playerNum;
            }
        }
        return playerNum;
    }

    /**
     * 获取其余玩家的chairid，比牌用
     * @return chairid
     */
    public short getOtherPlayerChairID()
    {
        // Starts at the not-found value 5 and takes the lowest-numbered playing seat other than
        // the local one.
        short chairid = 5;
        for(short i = 0; i < 5;i++)
        {
            if(mPlayerItemArray[i] == null)
                continue;
            if(i == getmMyChairID())
                continue;
            if(mPlayerItemArray[i].getEnChairStatus() == ZJH_CHAIR_STATUS_E.ZJH_CHAIR_STATUS_PLAY.ordinal())
            {
                chairid = i;
                break;
            }
        }
        return chairid;
    }

    /**
     * 设置桌子信息
     * @param scene 桌子信息
     */
    public void setmTableScene(ZJH_TABLE_SCENE_S scene)
    {
        // The first scene creates the bean; later scenes update base and play info in place, so a
        // reference obtained from getmTableScene keeps seeing current data.
        if(mTableScene == null)
            mTableScene = new ZJHTableBean(scene);
        else
        {
            mTableScene.updateBaseInfo(scene.getStTableBaseInfo());
            mTableScene.updateRunInfo(scene.getStTablePlayInfo());
        }
    }

    /**
     * 根据strUid,返回cairIndex
     * @param strUid 用户的uid
     * @return chairIndex
     */
    public int getChairIndex(String strUid)
    {
        int chairindex = 5;
        for(short i = 0; i < 5; i++)
        {
            if(mPlayerItemArray[i] == null)
                continue;
            // Because i is a short, this calls the server-chair overload, turning the matched
            // chair id into a display index.
            if(mPlayerItemArray[i].getUID().equals(strUid))
            {
                chairindex = getChairIndex(i);
                break;
            }
        }
        return chairindex;
    }

    /**
     * 把服务器返回的chairid转化为chairindex
     * @param currChairID 服务器chairid
     * @return char index
     */
    public int getChairIndex(short currChairID)
    {
        int chairindex = 5;
        // Both ids must be valid seats, otherwise the result is 5.
        if(currChairID >= 5 ||
                mMyChairID >= 5)
            chairindex = 5;
        else
        {
            // Rotates so the local chair maps to 2, and adding 5 keeps the difference non-negative
            // before the modulo. With mMyChairID 3, server chair 1 gives (1 - 3 + 2 + 5) % 5 = 0,
            // and server chair 3 gives 2.
            chairindex =(short)((short)(currChairID - mMyChairID + 2 + 5) % 5);
        }
        return chairindex;
    }

    /**
     * 获取当前chairid的下一个玩家chairid
     * @param currChairID 当前chairid
     * @return next chairid
     */
    public short createNextPlayerChairID(short currChairID)
    {
        // Visits the four other seats in cyclic order after currChairID, never currChairID itself;
        // from chair 3 it checks 4, 0, 1, 2. Returns 5 when none of them is playing.
        short nextChairID = 5;
        for(int i = currChairID+ 1; i < currChairID+5; i++)
        {
            short  chairID = (short)(i%5);
            if(mPlayerItemArray[chairID] == null)
                continue;
            if(mPlayerItemArray[chairID].getEnChairStatus() != ZJH_CHAIR_STATUS_E.ZJH_CHAIR_STATUS_PLAY.ordinal())
                continue;
            nextChairID = chairID;
            break;
        }
        return nextChairID;
    }

    /**
     * 获取当前椅子号所需要的下注金额
     * @param chairID 椅子号
     * @param curJetton 当前下注金额
     * @return 需要的金额
     */
    public long getNeedLockGold(short chairID,long curJetton)
    {
        long needJetton = 0;
        // Out-of-range, empty or non-playing seats need nothing.
        if(chairID >= 5)
            needJetton = 0;
        else if(mPlayerItemArray[chairID] == null)
            needJetton = 0;
        else if(mPlayerItemArray[chairID].getEnChairStatus() != ZJH_CHAIR_STATUS_E.ZJH_CHAIR_STATUS_PLAY.ordinal())
            needJetton = 0;
        else
        {
            // A seat whose cards are shown pays double, so curJetton 100 needs 200; otherwise it
            // needs 100.
            if(mPlayerItemArray[chairID].getEnPorkStatus() == ZJH_PORK_STATUS_E.ZJH_PORK_STATUS_SHOW.ordinal())
                needJetton = curJetton *2;
            else
                needJetton = curJetton *1;
        }
        return needJetton;
    }

    /**
     * 获取这一回合我所拥有的筹码数,防止出现下注时，超过对方；让本周直接梭哈
     * @return 筹码数
     */
    public long getQYGold()
    {
        // Requires the local chair to be seated. The loop lowers the cap to the smallest gold held
        // by any playing seat, the local one included; with 500 of own gold and playing opponents
        // at 300 and 800, the result is 300.
        long qyGold = getMyChairInfo().getGold();
        for(short i = mMyChairID;i < mMyChairID +  5;i++)
        {
            short currChairID = (short)(i%5);
            if(mPlayerItemArray[currChairID] == null)
                continue;
            if(mPlayerItemArray[currChairID].getEnChairStatus() == ZJH_CHAIR_STATUS_E.ZJH_CHAIR_STATUS_PLAY.ordinal()
                    && qyGold >= mPlayerItemArray[currChairID].getGold())
                qyGold = mPlayerItemArray[currChairID].getGold();
        }
        return  qyGold;
    }

    /**
     * 玩家坐下
     * @param chairinfo 返回的服务器chairinfo
     */
    public boolean playerSitDown(ZJH_CHAIR_SCENE_S chairinfo)
    {
        boolean result = false;
        do
        {
            // Server chair ids of 5 or more return false without touching the array.
            if(chairinfo.getwChairID() >= 5 ||
                    chairinfo.getwChairID() >= 5)
                break;
            ChairBean zjhPlayerItem = mPlayerItemArray[chairinfo.getwChairID()];
            // An existing bean is reset and reused rather than replaced, so the seat keeps the
            // same object.
            if(zjhPlayerItem == null)
            {
                zjhPlayerItem = new ChairBean();
            }
            else
                zjhPlayerItem.reset();
            //填充信息
            zjhPlayerItem.getFullInfo().setStBaseInfo(chairinfo.getStBaseInfo());
            zjhPlayerItem.getFullInfo().setStTreasure(chairinfo.getStTreasureInfo());
            zjhPlayerItem.setwTableID(chairinfo.getwTableID());
            zjhPlayerItem.setwChairID(chairinfo.getwChairID());
            zjhPlayerItem.setDwJettonSum(chairinfo.getDwJettonSum());
            zjhPlayerItem.setEnChairStatus(chairinfo.getEnChairStatus());
            zjhPlayerItem.setEnOnLineStatus(chairinfo.getEnOnLineStatus());
            zjhPlayerItem.setEnPorkStatus(chairinfo.getEnPorkStatus());
            //如果是自己,则保存其他信息
            if(zjhPlayerItem.getUID().equals(DataManage.getInstance().getUserInfo().getUID()))
            {
                UserBean myInfo = (UserBean)DataManage.getInstance().getUserInfo();
                zjhPlayerItem.getFullInfo().setStGiftNum(myInfo.getFullInfo().getStGiftNum());
                zjhPlayerItem.getFullInfo().setStProperty(myInfo.getFullInfo().getStProperty());
                zjhPlayerItem.getFullInfo().setStGameData(myInfo.getFullInfo().getStGameData());
                zjhPlayerItem.getFullInfo().setStAttachInfo(myInfo.getFullInfo().getStAttachInfo());
            }
            //存入数组
            mPlayerItemArray[chairinfo.getwChairID()] = zjhPlayerItem;
            result = true;
        }while (false);
        return result;
    }

    /**
     * 玩家站起
     * @param chairInfo 服务器chairinfo
     */
    public void playerStandUp(QP_CM_TABLE_INDEX_S chairInfo)
    {
        // Out-of-range ids and empty seats are ignored. Standing up resets the bean but leaves it
        // in the array, so the slot stays non-null.
        short wChairID = chairInfo.getwChairID();
        do{
            if(wChairID >= 5)
                break;
            if(mPlayerItemArray[wChairID] == null)
                break;

            mPlayerItemArray[wChairID].reset();
        }while (false);
    }

    /**
     * 收到下注信息更新本地的用户信息
     * @param wChairID 椅子号
     * @param jettonNum 用户下注金额
     */
    public void playerPostJetton(short wChairID,long jettonNum)
    {
        // wChairID is a short, so this resolves to the server-chair overload, not the
        // display-index one.
        ChairBean chair = getChairInfo(wChairID);
        if(chair == null)
        {
            return;
        }

        // If the bet exceeds the remaining gold, gold floors at 0 but the full amount is still
        // added to the jetton sum: gold 80 and a bet of 100 give gold 0 and sum +100.
        if(chair.getGold() >= jettonNum)
        {
            chair.setGoldNum(chair.getGold()-jettonNum);
            chair.setDwJettonSum(chair.getDwJettonSum()+jettonNum);
        }
        else
        {
            chair.setGoldNum(0);
            chair.setDwJettonSum(chair.getDwJettonSum() + jettonNum);
        }
        // The table total grows by the whole jettonNum; mTableScene must already be set by
        // setmTableScene.
        mTableScene.adddJettonSum(jettonNum);
    }

    /**
     * 根据chairIndex获取玩家信息
     * @param chairIndex chair index
     * @return 玩家信息
     */
    public ChairBean getChairInfo(int chairIndex)
    {
        // Inverse of the display-index rotation: with mMyChairID 3, index 0 gives (0 + 5 - 2 + 3)
        // % 5 = 1 and index 2 gives 3. An int argument reaches this overload, while a short
        // reaches the server-chair one.
        short chaiID = (short) ((chairIndex + 5 - 2 + mMyChairID)%
                5);
        return getChairInfo(chaiID);
    }

    /**
     * 根据服务器chair获取玩家信息
     * @param wChairID 服务器chairid
     * @return 玩家信息
     */
    public ChairBean getChairInfo(short wChairID)
    {
        ChairBean it = null;
        do
        {
            // Returns null for ids of 5 or more as well as for empty seats.
            if(wChairID>=5)
                break;
            it = mPlayerItemArray[wChairID];

        }while (false);
        return it;
    }

    /**
     * 根据用户id,获取玩家信息
     * @param strUID 用户id
     * @return 玩家信息
     */
    public ChairBean getChairInfo(String strUID)
    {
        ChairBean it = null;
        for(int i = 0; i < mPlayerItemArray.length; i++)
        {
            if(mPlayerItemArray[i] == null)
                continue;
            // strUID must not be null; the first match in slot order wins.
            if(strUID.equals(mPlayerItemArray[i].getUID()))
            {
                it = mPlayerItemArray[i];
                break;
            }
        }
        return it;
    }

    /**
     * 获取自己的信息
     * @return 我的信息
     */
    public ChairBean getMyChairInfo()
    {
        // Passes the center index ordinal through the display-index mapping.
        return getChairInfo(ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_CENTER.ordinal());
    }

    /**
     * 根据chairid返回chair状态
     * @param wChairID chairid
     * @return 椅子状态
     */
    public ZJH_CHAIR_STATUS_E getChairStatus(short wChairID)
    {
        if(wChairID >= 5)
            return ZJH_CHAIR_STATUS_E.ZJH_CHAIR_STATUS_NULL;

        if(mPlayerItemArray[wChairID] == null)
            return ZJH_CHAIR_STATUS_E.ZJH_CHAIR_STATUS_NULL;

        // Converts the stored ordinal back into the enum, so stored statuses must be valid
        // ordinals of ZJH_CHAIR_STATUS_E.
        return ZJH_CHAIR_STATUS_E.values()[mPlayerItemArray[wChairID].getEnChairStatus()];
    }

    /**
     * 设置用户状态
     * @param wChairID chairid
     * @param argStatus 要改变的状态
     */
    public void setChairStatus(short wChairID,ZJH_CHAIR_STATUS_E argStatus)
    {
        do
        {
            // Invalid ids and empty seats make this a silent no-op.
            if(wChairID >= 5)
                break;
            if(mPlayerItemArray[wChairID] == null)
                break;
            mPlayerItemArray[wChairID].setEnChairStatus(argStatus.ordinal());
        }while (false);
    }

    /**
     * 返回指定状态的玩家数量
     * @param argStatus 指定状态
     * @return 玩家数量
     */
    public short getChairCount(ZJH_CHAIR_STATUS_E argStatus)
    {
        short chaircount = 0;
        for(int i = 0; i < mPlayerItemArray.length; i++)
        {
            if(mPlayerItemArray[i] == null)
                continue;
            if(mPlayerItemArray[i].getEnChairStatus() == argStatus.ordinal())
                ++chaircount;
        }
        return chaircount;
    }

    /**
     * 游戏结束后重置用户信息
     */
    public void gameReset()
    {
        // Players stay seated but are set to FREE with no stake and hidden cards. The table scene,
        // which must already exist, is then reset.
        for(int i = 0; i < mPlayerItemArray.length;i++)
        {
            if(mPlayerItemArray[i] == null)
                continue;
            mPlayerItemArray[i].setEnChairStatus(ZJH_CHAIR_STATUS_E.ZJH_CHAIR_STATUS_FREE.ordinal());
            mPlayerItemArray[i].setDwJettonSum(0);
            mPlayerItemArray[i].setEnPorkStatus(ZJH_PORK_STATUS_E.ZJH_PORK_STATUS_HIDE.ordinal());
        }
        mTableScene.gameReset();
    }

    /**
     * 存储房间聊天信息
     * @param qp_cm_msg_info_s 聊天内容
     */
    public synchronized void pushRoomChat(QP_CM_MSG_INFO_S qp_cm_msg_info_s)
    {
        // Holds at most max_room_chat_list messages and drops the oldest first. The method is
        // synchronized, so two concurrent pushes cannot both pass the size check.
        if(mRoomChatList.size() >= max_room_chat_list)
            mRoomChatList.remove(0);
        mRoomChatList.add(qp_cm_msg_info_s);
    }

    /**
     * Returns the stored list itself, not a copy, so callers see later pushes, and any change they
     * make alters the history.
     */
    public ArrayList<QP_CM_MSG_INFO_S> getRoomChatList()
    {
        return mRoomChatList;
    }
}
