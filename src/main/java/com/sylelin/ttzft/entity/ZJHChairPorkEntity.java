/*
 * Shows one seat's three playing cards as sprites: face-down backs are built once at construction,
 * and face-up sprites are created later from card bytes. showPorkBack picks the back artwork by
 * tile index and makes the backs visible. Each showPorkData overload posts work to the Android UI
 * thread. That work replaces any earlier face sprites and hides the backs beneath them, while
 * hideAllPork hides faces, backs and the type sprite. The horizontal flag spaces the cards side by
 * side; otherwise each card overlaps the previous one and is offset by a third of a card width.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.group.EntityGroup;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.res.RegionRes;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.activity.MainActivity;
import com.sylelin.ttzft.res.Res;
import com.sylelin.ttzft.struct.PORK_BACK_TYPE_E;

public class ZJHChairPorkEntity extends EntityGroup {

    /**
     * Card size is read once from the "room_card_bg" region and shared by all instances; index 0
     * is width, index 1 is height.
     */
    private static float porkWidth = RegionRes.getRegionSize("room_card_bg")[0];
    private static float porkHeight = RegionRes.getRegionSize("room_card_bg")[1];

    private AnimatedSprite[] mPorkBackArray = new AnimatedSprite[3];// 牌背图

    private AnimatedSprite[] mPorkDataArray = new AnimatedSprite[3];// 牌数据

    private AnimatedSprite mPorkType = null;// 牌型

    private QPScene mScene;

    private boolean mIsHorriz = false;

    public ZJHChairPorkEntity(QPScene scene, boolean bHorriz) {
        super(scene);
        mIsHorriz = bHorriz;
        mScene = scene;


        initView();
    }

    private void initView() {
        for (int i = 0; i < mPorkBackArray.length; i++) {
            mPorkBackArray[i] = new AnimatedSprite(0, 0, "room_card_bg", getVertexBufferObjectManager());
            if (mIsHorriz) {
                // Horizontal backs sit edge to edge from half a card in; with width 100 they land
                // at 50, 150 and 250, while the stacked layout gives 0, 33.3 and 66.7.
                mPorkBackArray[i].setPosition((porkWidth / 2) + porkWidth * i, 0);
            } else {
                mPorkBackArray[i].setPosition(porkWidth / 3 * i, 0);
            }
            attachChild(mPorkBackArray[i]);
        }
    }

    public void hideAllPork() {
        // 隐藏牌数据、牌背和牌型
        MainActivity.GetInstance().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // showPorkData creates the three face sprites together in one loop, so slot 0
                // being set means all three are present.
                if (mPorkDataArray[0] != null) {
                    for (int i = 0; i < 3; i++) {
                        detachChild(mPorkDataArray[i]);
                        mPorkDataArray[i].setVisible(false);
                    }
                }
                if (mPorkBackArray[0] != null) {
                    for (int i = 0; i < 3; i++) {
                        mPorkBackArray[i].setVisible(false);
                    }
                }
                // 清空掉牌型
                if (mPorkType != null) {
                    detachChild(mPorkType);
                    mPorkType.setVisible(false);
                }
            }

        });
    }

    public float getPorkItemHeight() {
        return porkHeight;
    }

    public float getPorkItemWidth() {
        // In horizontal mode the reported width is four cards, enough to cover the spread faces,
        // since the last one starts near 2.83 widths and ends near 3.83.
        return mIsHorriz ? porkWidth*4 : porkWidth;
    }

    public void showPorkBack(PORK_BACK_TYPE_E porkBackType) {

        // Tile index 0 is used for normal, 1 for lost, 2 for give-up, and 3 for any other value
        // including null; this is also what makes backs reappear after hideAllPork.
        if (porkBackType == PORK_BACK_TYPE_E.ZJH_PORK_BACK_NORMAL) {//正常牌
            for (int i = 0; i < 3; i++) {
                mPorkBackArray[i].setCurrentTileIndex(0);
                mPorkBackArray[i].setVisible(true);

            }
        } else if (porkBackType == PORK_BACK_TYPE_E.ZJH_PORK_BACK_LOST) {
            for (int i = 0; i < 3; i++) {
                mPorkBackArray[i].setCurrentTileIndex(1);
                mPorkBackArray[i].setVisible(true);
            }
        } else if (porkBackType == PORK_BACK_TYPE_E.ZJH_PORK_BACK_GIVEUP) {
            // 弃牌背
            for (int i = 0; i < 3; i++) {
                mPorkBackArray[i].setCurrentTileIndex(2);
                mPorkBackArray[i].setVisible(true);
            }
        } else {
            for (int i = 0; i < 3; i++) {
                mPorkBackArray[i].setCurrentTileIndex(3);
                mPorkBackArray[i].setVisible(true);
            }
        }


    }

    public void showPorkData(final byte[] porkArray, final byte porkType) {
        // Any array whose length is not exactly three is ignored, and no sprites change.
        if (porkArray.length == 3) {

            MainActivity.GetInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < 3; i++) {
                        // The high nibble selects a block of 13 entries and the low nibble,
                        // counted from 1, selects the position inside it; for example, 0x21 gives
                        // 2*13 + 1 - 1 = 26.
                        int porkIndex = porkArray[i] / 16 * 13 + porkArray[i] % 16 - 1;
                        // The previous face sprite is detached before the slot is overwritten, so
                        // repeated calls do not pile up sprites in the group.
                        if (mPorkDataArray[i] != null) {
                            detachChild(mPorkDataArray[i]);
                        }
                        mPorkDataArray[i] = new AnimatedSprite(0, 0, Res.BIG_ZJH_ALL_PORK[porkIndex],
                                getVertexBufferObjectManager());
                        if (mIsHorriz) {
                            // Horizontal faces step 1.25 card widths from a third of a card in;
                            // with width 100 they land at 33.3, 158.3 and 283.3, which is wider
                            // than the backs.
                            mPorkDataArray[i].setPosition(porkWidth / 3 + porkWidth * 5 * i / 4, 0);
                        } else {
                            mPorkDataArray[i].setPosition(porkWidth / 3 * i, 0);
                        }
                        attachChild(mPorkDataArray[i]);
                        // The back in the same slot is hidden so only the face shows.
                        mPorkBackArray[i].setVisible(false);
                    }
                    if (porkType <= 6 && porkType >= 1) {
                    }
                }
            });

        }
    }

    /**
     * Same flow as the two-argument overload, except that Res.getPorkIndex converts each byte
     * instead of the inline nibble arithmetic.
     */
    public void showPorkData(final byte[] porkArray) {
        if (porkArray.length == 3) {

            MainActivity.GetInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < 3; i++) {
                        int porkIndex = Res.getPorkIndex(porkArray[i]);//数据换算成索引
                        if (mPorkDataArray[i] != null) {
                            detachChild(mPorkDataArray[i]);
                        }
                        mPorkDataArray[i] = new AnimatedSprite(0, 0, Res.BIG_ZJH_ALL_PORK[porkIndex],
                                getVertexBufferObjectManager());
                        if (mIsHorriz) {
                            mPorkDataArray[i].setPosition(porkWidth / 3 + porkWidth * 5 * i / 4, 0);
                        } else {

                            mPorkDataArray[i].setPosition(porkWidth / 3 * i, 0);
                        }
                        attachChild(mPorkDataArray[i]);
                        mPorkBackArray[i].setVisible(false);
                    }


                }
            });

        }
    }

}
