/*
 * Builds one betting tile from an index: a background button, a yellow room-total text, a
 * face-down card row under the button, and the player's own total under the cards. The constructor
 * sets mScene and mIndex before initView, because initView reads both. Callers refresh the two
 * totals with updateRoomPostJetton and updateMyPostJetton. getChairCenterX and getChairCenterY
 * give the tile centre.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.group.EntityGroup;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.text.Text;
import com.orange.util.color.Color;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.struct.PORK_BACK_TYPE_E;
import com.sylelin.ttzft.util.FontHelper;
import com.sylelin.ttzft.util.QPUtil;

public class BrcJettonEntity extends EntityGroup {
    private ButtonSprite mBtnBg; /**< 背景按钮-代表背景图片*/
    private Text mTxRoomPostJettonSum;/**< 房间每个人投注注数*/
    private ZJHChairPorkEntity mPorkEntity;/**< 房间每个人扑克牌*/
    private Text mTxMyPostJettonSum;/**< 我的总注数*/


    /**
     * 投注的类别
     */
    private int mIndex = 0;
    /**< 按钮点击事件*/
    private ButtonSprite.OnClickListener mBtnClickListener = new ButtonSprite.OnClickListener() {
        @Override
        public void onClick(ButtonSprite boxSpriteButton, float localX, float localY) {

        }
    };
    //场景
    private QPScene mScene;

    public BrcJettonEntity(QPScene pQPScene, int index) {
        super(pQPScene);
        mScene = pQPScene;
        mIndex = index;
        initView();
    }

    /**
     * 房间的投注情况
     */
    public void updateRoomPostJetton(long sum) {
        QPUtil.ellipseTreasure(mTxRoomPostJettonSum, sum, 5);
    }

    /**
     * 玩家总投注情况
     */
    public void updateMyPostJetton(long sum) {
        // A zero sum shows the fixed not-bet label. Any other value, negatives included, is
        // formatted by ellipseTreasure with the same limit of 5 as the room total.
        if (sum == 0) {
            mTxMyPostJettonSum.setText("未下注");
        } else {
            QPUtil.ellipseTreasure(mTxMyPostJettonSum, sum, 5);
        }
    }



    /**
     * Every child is placed from the background's edges. The room total is inset 20 and 10 from
     * its top-left, the cards start at its bottom edge 15 in, and the player's total sits one card
     * height lower at the same x.
     */
    private void initView() {
        float x = 0, y = 0;
        mBtnBg = new ButtonSprite(x, y, getBgRegion(mIndex), getVertexBufferObjectManager());
        attachChild(mBtnBg);
        mBtnBg.setOnClickListener(mBtnClickListener);
        /**房间投注信息*/
        x = mBtnBg.getLeftX() + 20;
        y = mBtnBg.getTopY() + 10;
        mTxRoomPostJettonSum = new Text(x, y, FontHelper.getHeiTiFont_22(), "000000000000000000000000", getVertexBufferObjectManager());
        mTxRoomPostJettonSum.setColor(Color.YELLOW);
        attachChild(mTxRoomPostJettonSum);
        /**扑克牌信息*/
        y = mBtnBg.getBottomY();
        x = mBtnBg.getLeftX() + 15;
        mPorkEntity = new ZJHChairPorkEntity(mScene, false);
        mPorkEntity.setPosition(x, y);
        attachChild(mPorkEntity);
        mPorkEntity.showPorkBack(PORK_BACK_TYPE_E.ZJH_PORK_BACK_BS);
        /**我的所有投注*/
        y = mBtnBg.getBottomY() + mPorkEntity.getPorkItemHeight();
        mTxMyPostJettonSum = new Text(x, y, FontHelper.getHeiTiFont_22(), "000000000000000000000000", getVertexBufferObjectManager());
        attachChild(mTxMyPostJettonSum);

    }

    /**
     * Adds the group's left edge to the button's local centre. The button sits at 0,0 in the
     * group, so the result is the tile's centre in parent coordinates.
     */
    public float getChairCenterX() {
        return this.getLeftX() + mBtnBg.getCentreX();
    }
    public float getChairCenterY() {
        return this.getTopY() + mBtnBg.getCentreY();
    }
    /**
     * Indexes 0, 1 and 2 each get their own region. Every other value, 3 or negative alike, falls
     * to the last name.
     */
    private String getBgRegion(int g) {
        return g == 0 ? "btn_brc_g" : g == 1 ? "btn_brc_x":g == 2 ? "btn_brc_f":"btn_brc_c";
    }
}
