/*
 * A dialog bar with five chip buttons and a back button; picking a chip sends its value to the
 * scene and closes the bar. The buttons are built in OnCreate from the int array given to the
 * constructor. Each onShow greys out chips whose value does not exceed mCurJetton.
 * setCurrentJetton sets that value and resetChipBar clears it.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.res.RegionRes;
import com.sylelin.qp.entity.DialogEntity;
import com.sylelin.qp.entity.QPScene;

public class ChipBar extends DialogEntity {
    private int w = 600;
    private int h = 100;

    private QPScene mScene;
    private ButtonSprite mBtnBack;
    private ButtonSprite[] mBtnArray = new ButtonSprite[5];
    /**
     * Chip value for each button slot. The constructor replaces this with the caller's array,
     * which needs five entries because onShow and resetChipBar loop over exactly five.
     */
    private int[] mArray = new int[5];
    /**
     * Current bet level; chips at or below it are disabled when the bar is shown.
     */
    private long mCurJetton;

    public ChipBar(final QPScene kScene, int[] mChipArray) {
        super(kScene);
        this.mScene = kScene;
        mArray = mChipArray;
        mCurJetton = 0;
    }

    private ButtonSprite.OnClickListener mBtnClickListener = new ButtonSprite.OnClickListener() {

        @Override
        public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
                            float pTouchAreaLocalY) {
            if (pButtonSprite.equals(mBtnBack)) {
                dismiss();
            } else {
                for (int i = 0; i < 5; i++) {
                    if (pButtonSprite.equals(mBtnArray[i])) {
                        // Posts the chosen chip's value, not its index, under message code 10024.
                        mScene.sendMessage(10024, mArray[i]);
                        dismiss();
                    }
                }
            }
        }
    };

    @Override
    protected void OnCreate() {
        initView(mArray);
    }

    @Override
    protected void onShow() {
        for (int i = 0; i < 5; i++) {
            // Buttons are only disabled here; resetChipBar is what enables them again. Example:
            // with a current value of 500, chips 100, 300 and 500 switch to tile 1 and stop
            // responding.
            if (mArray[i] <= mCurJetton) {
                mBtnArray[i].setEnabled(false);
                mBtnArray[i].setCurrentTileIndex(1);
            }
        }
    }

    private void initView(int[] mChipArray) {
        AnimatedSprite bg = new AnimatedSprite(150, 0, "big_room_bg_adds",
                getVertexBufferObjectManager());
        attachChild(bg);
        float x = bg.getLeftX() + 380;
        // Centres the 80px-high buttons in the 100px bar: (100 - 80) / 2 = 10.
        float y = bg.getTopY() + (100 - 80) / 2;
        mBtnBack = new ButtonSprite(0, 0, "btn_mail_return",
                getVertexBufferObjectManager());
        mBtnBack.setPosition(x, y);
        mBtnBack.setOnClickListener(mBtnClickListener);
        attachChild(mBtnBack);

        // Every chip is spaced by the width of the 100-value chip region, so slot i sits at left +
        // 20 + i * (30 + width).
        float width = RegionRes.getRegionSize(getBigChipRegion(100))[0];
        for (int i = 0; i < mChipArray.length; i++) {
            x = bg.getLeftX() + 20 + i * 30 + i * width;
            mBtnArray[i] = new ButtonSprite(x, y, getBigChipRegion(mChipArray[i]), getVertexBufferObjectManager());
            mBtnArray[i].setOnClickListener(mBtnClickListener);
            attachChild(mBtnArray[i]);
        }
    }

    public void resetChipBar() {
        mCurJetton = 0;

        // The buttons exist only after OnCreate has run. Before that the slots are null, so only
        // the bet is cleared.
        if (mBtnArray[0] != null) {
            for (int i = 0; i < 5; i++) {
                mBtnArray[i].setEnabled(true);
                mBtnArray[i].setCurrentTileIndex(0);
            }
        }
    }

    public void setCurrentJetton(long curJetSetonValue) {
        mCurJetton = curJetSetonValue;
    }

    /**
     * Maps a chip value to its texture region. Any value not listed falls back to the same region
     * as 100000.
     */
    private String getBigChipRegion(int value) {
        String strRegion = "";
        switch (value) {
            case 100:
                strRegion = "game_chip_m1";
                break;
            case 300:
                strRegion = "game_chip_m2";
                break;
            case 500:
                strRegion = "game_chip_m3";
                break;
            case 800:
                strRegion = "game_chip_m4";
                break;
            case 1000:
                strRegion = "game_chip_m5";
                break;
            case 3000:
                strRegion = "game_chip_m6";
                break;
            case 5000:
                strRegion = "game_chip_m7";
                break;
            case 10000:
                strRegion = "game_chip_m8";
                break;
            case 30000:
                strRegion = "game_chip_m9";
                break;
            case 50000:
                strRegion = "game_chip_m10";
                break;
            case 100000:
                strRegion = "game_chip_m11";
                break;
            case 1000000:
                strRegion = "game_chip_m12";
                break;
            default:
                strRegion = "game_chip_m11";
                break;
        }
        return strRegion;
    }

}
