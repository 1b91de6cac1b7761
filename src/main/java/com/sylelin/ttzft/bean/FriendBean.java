/*
 * Presents a friend as an IUser by wrapping a UserBean, built either from a friend-list item or
 * from a complete player record.
 */
package com.sylelin.ttzft.bean;

import com.sylelin.ttzft.struct.QP_CM_FRIEND_ITEM_S;
import com.sylelin.ttzft.struct.QP_CM_PLAYER_FULL_INFO_S;

public class FriendBean implements IFriend {
    private UserBean mUserBean;

    /**
     * Only the base, treasure, position and attach sections come from the item; the other sections
     * keep whatever the new UserBean's record starts with.
     */
    public FriendBean(QP_CM_FRIEND_ITEM_S stItem) {
        mUserBean = new UserBean();
        mUserBean.getFullInfo().setStBaseInfo(stItem.getStBase());
        mUserBean.getFullInfo().setStTreasure(stItem.getStTreasure());
        mUserBean.getFullInfo().setStPos(stItem.getStPos());
        mUserBean.getFullInfo().setStAttachInfo(stItem.getStAttach());
    }

    public FriendBean(QP_CM_PLAYER_FULL_INFO_S stFullInfo){
        mUserBean = new UserBean();
        mUserBean.setFulInfo(stFullInfo);
    }

    @Override
    public IUser getUserInfo() {
        return mUserBean;
    }
}
