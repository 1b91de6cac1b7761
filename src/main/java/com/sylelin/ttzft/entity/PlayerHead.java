/*
 * Builds a clickable player avatar from three children: a button frame, a tiled portrait sprite
 * inset 3 from the frame's top-left, and a VIP badge over the portrait's lower-left corner. One
 * constructor reads the face and VIP data from an IUser and keeps it. The other takes raw values
 * for callers that have no IUser. Tapping the frame sends the UID stored by setUID to the
 * registered IUpdateScene.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.group.EntityGroup;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.res.RegionRes;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.bean.IUser;
import com.sylelin.ttzft.scene.IUpdateScene;

public class PlayerHead extends EntityGroup {

    private ButtonSprite mBtnBg;
    private AnimatedSprite mHeadSprite;
    private VipEntity mVipEntity;
    private IUser mUserInfo;
    private IUpdateScene mIUpdateScene;
    private QPScene mScene;
    /**
     * Only getWidth and getHeight read this; nothing in this class applies it to the child
     * sprites.
     */
    private float mScale = 1.0f;

    /**
     * This is the value sent to onShowUserDetail on tap, and only setUID changes it; neither
     * constructor sets it.
     */
    private String strUID = "";

    public PlayerHead(QPScene scene, IUser iUser, IUpdateScene iUpdateScene, float scale) {
        super(scene);
        mScene = scene;
        mUserInfo = iUser;
        mIUpdateScene = iUpdateScene;

        mBtnBg = new ButtonSprite(0, 0, "head_frame", getVertexBufferObjectManager());
        attachChild(mBtnBg);
        mBtnBg.setOnClickListener(mBtnClickListener);

        // 创建头像
        float x = mBtnBg.getLeftX() + 3, y = mBtnBg.getTopY() + 3;

        mHeadSprite = new AnimatedSprite(x, y, "user_photo", getVertexBufferObjectManager());
        attachChild(mHeadSprite);
        // The tile is chosen before setPosition re-applies the inset coordinates. The portrait
        // must exist before the VIP badge, because the badge's position comes from the portrait's
        // left and bottom edges.
        updateHead(mUserInfo.getFaceID());
        mHeadSprite.setPosition(x, y);

        // The badge sits 10 left of the portrait's left edge and 25 above its bottom edge, so it
        // overlaps the portrait's lower-left corner.
        x = mHeadSprite.getLeftX() - 10;
        y = mHeadSprite.getBottomY() - 25;
        mVipEntity = new VipEntity(x, y, mScene, 0.8f);
        attachChild(mVipEntity);

        mScale = scale;

        // The badge reflects the user passed in here. A later setmUserInfo does not refresh it, so
        // updateVipLevel has to be called with the new user.
        updateVipLevel(mUserInfo);
    }

    public PlayerHead(QPScene scene, int faceID, long growNum, int vipType,
                      int nVipRemainDays, float scale) {
        super(scene);
        mScene = scene;

        mBtnBg = new ButtonSprite(0, 0, "head_frame", getVertexBufferObjectManager());
        attachChild(mBtnBg);
        mBtnBg.setOnClickListener(mBtnClickListener);

        // 创建头像
        float x = mBtnBg.getLeftX() + 3, y = mBtnBg.getTopY() + 3;
        mHeadSprite = new AnimatedSprite(x, y, "user_photo", getVertexBufferObjectManager());
        attachChild(mHeadSprite);
        updateHead(faceID);
        mHeadSprite.setPosition(x, y);

        x = mHeadSprite.getLeftX() - 10;
        y = mHeadSprite.getBottomY() - 25;
        mVipEntity = new VipEntity(x, y, mScene, 0.8f);
        attachChild(mVipEntity);

        mScale = scale;
        // update vip level
        mVipEntity.updateVip(vipType, growNum, nVipRemainDays);
    }

    public IUser getmUserInfo() {
        return mUserInfo;
    }

    public void setmUserInfo(IUser mUserInfo) {
        this.mUserInfo = mUserInfo;
    }

    public IUpdateScene getmIUpdateScene() {
        return mIUpdateScene;
    }

    public void setmIUpdateScene(IUpdateScene mIUpdateScene) {
        this.mIUpdateScene = mIUpdateScene;
    }

    public void setHeadVisible(boolean visible) {
        mHeadSprite.setVisible(visible);
    }

    public void setVipVisible(boolean vipVisible) {
        mVipEntity.setVisible(vipVisible);
    }

    public ButtonSprite getmBtnBg() {
        return mBtnBg;
    }

    public void updateHead(int faceID) {
        // show head portrait
        int currentIndex = faceID;
        // Face IDs of 8 and above fall back to tile 5. For example, faceID 3 shows tile 3 and
        // faceID 12 shows tile 5. Smaller values are used as the tile index unchanged.
        if (faceID >= 8) {
            currentIndex = 5;
        }
        mHeadSprite.setCurrentTileIndex(currentIndex);
        // This shows the portrait again even if setHeadVisible(false) hid it earlier.
        mHeadSprite.setVisible(true);
    }

    @Override
    public float getWidth() {
        // The size comes from the frame region times mScale, not from the children. At scale 0.95,
        // a frame 100 wide reports 95.
        return RegionRes.getRegionSize("head_frame")[0] * mScale;
    }

    @Override
    public float getHeight() {
        return RegionRes.getRegionSize("head_frame")[1] * mScale;
    }

    public void updateVipLevel(IUser iUser) {
        mVipEntity.updateVip(iUser);
    }

    /**
     * Field initializers run before any constructor body, so this listener already exists when
     * both constructors register it on mBtnBg.
     */
    private ButtonSprite.OnClickListener mBtnClickListener = new ButtonSprite.OnClickListener() {

        @Override
        public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
                            float pTouchAreaLocalY) {
            // action
            if (pButtonSprite.equals(mBtnBg)) {
                // The check covers the raw-value constructor, which leaves mIUpdateScene null.
                if (null != mIUpdateScene) {
                    mIUpdateScene.onShowUserDetail(strUID);
                }
            }
        }
    };

    public void setUID(String uid) {
        strUID = uid;
    }
}
