/*
 * A small player card: an avatar on top, the nickname text under it, and three card-back sprites
 * under the name, each shifted 20px right so they overlap. updateInfo changes the avatar tile and
 * the shown name after construction.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.group.EntityGroup;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.text.Text;
import com.orange.res.RegionRes;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.util.FontHelper;
import com.sylelin.ttzft.util.QPUtil;

public class CompareEntity extends EntityGroup {
    private Text mTxNickName;
    private AnimatedSprite mPlayerHead;

    private AnimatedSprite[] mPorkbackArray = new AnimatedSprite[3];
    private QPScene mScene;

    public CompareEntity(QPScene kScene) {
        super(kScene);
        this.mScene = kScene;
        initView();
    }

    /**
     * Sets the avatar by tile index and writes the name, shortened by QPUtil.ellipseNickName with
     * a limit of 5.
     */
    public void updateInfo(int nFaceID, String strNickName) {
        int faceID = nFaceID;
        if (faceID >= 8) { // 头像ID 大于等于8 时改用4号头像
            faceID = 4;
        }

        mPlayerHead.setCurrentTileIndex(faceID);
        QPUtil.ellipseNickName(mTxNickName, strNickName, 5);
    }

    private void initView() {
        float x = 0, y = 0;

        mPlayerHead = new AnimatedSprite(x, y, "user_photo",
                getVertexBufferObjectManager());
        attachChild(mPlayerHead);

        x = mPlayerHead.getLeftX();
        y = mPlayerHead.getBottomY();
        // The long placeholder text is shown until updateInfo sets a name.
        mTxNickName = new Text(
                x,
                y,
                FontHelper.getHeiTiFont_22(),
                "000000000000000000000000000000000000000000000000",
                getVertexBufferObjectManager());
        attachChild(mTxNickName);

        for (int i = 0; i < 3; i++) {
            x = mPlayerHead.getLeftX() + i * 20;
            y = mTxNickName.getBottomY();
            mPorkbackArray[i] = new AnimatedSprite(x, y, "room_card_bg",
                    getVertexBufferObjectManager());
            attachChild(mPorkbackArray[i]);
        }
    }

    @Override
    public float getWidth() {
        return RegionRes.getRegionSize("user_photo")[0];
    }
}
