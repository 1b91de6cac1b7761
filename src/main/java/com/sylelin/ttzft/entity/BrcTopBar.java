/*
 * Builds the banker bar: a background, a banker icon, a player head with VIP level, a nickname,
 * gold on a coin background, a face-down card row, a round counter and the mBtnShangZhuang button.
 * onPlayerShangZhuang fills the head, nickname and gold from an IUser and resets the round text to
 * 0. After that, updateTreasure and updateRound change only the gold text or only the round text.
 * initView places each child from the bounds of one already built, so its order of steps matters.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.group.EntityGroup;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.text.Text;
import com.orange.res.RegionRes;
import com.orange.util.color.Color;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.bean.IUser;
import com.sylelin.ttzft.struct.PORK_BACK_TYPE_E;
import com.sylelin.ttzft.util.FontHelper;
import com.sylelin.ttzft.util.QPUtil;

public class BrcTopBar extends EntityGroup {
        //玩家头像
        private PlayerHead mPlayerHead;
        private Text mTxNick;/**< 显示昵称*/
        private Text mTxHoldGold;/**< 当前金币数量*/
        private Text mTxZhuangRound;/**< 当前座庄局数*/
        private ButtonSprite mBtnShangZhuang; /**< 上庄按钮*/
        private AnimatedSprite mBgZhuang;/**< 庄家图标*/
        private ZJHChairPorkEntity mPorkEntity;/**< 房间每个人扑克牌*/
        private AnimatedSprite mBgGold;

        private ButtonSprite.OnClickListener mBtnClickListener = new ButtonSprite.OnClickListener() {
                    @Override
                    public void onClick(ButtonSprite boxSpriteButton, float localX, float localY) {

                    }
        };
        private QPScene mScene;

        public BrcTopBar(QPScene pQPScene) {
            super(pQPScene);
            mScene = pQPScene;
            initView();
        }

        /**
         * 玩家上庄，更新上庄成功后信息
         */
        public void onPlayerShangZhuang(IUser user) {
            // A null user leaves every text unchanged, including the round counter.
            if(user!=null){
                mPlayerHead.updateHead(user.getFaceID());
                mPlayerHead.updateVipLevel(user);
                // The nickname is cut with limit 8. Gold uses limit 5, the same call that
                // updateTreasure repeats later.
                QPUtil.ellipseNickName(mTxNick, user.getNickName(), 8);
                QPUtil.ellipseTreasure(mTxHoldGold, user.getGold(), 5);
                updateRound(0);
            }
        }

        /**
         * 更新信息-金币
         */
        public void updateTreasure(IUser user) {
            if(user!=null){
                QPUtil.ellipseTreasure(mTxHoldGold, user.getGold(), 5);
            }
        }

        /**
         * 更新信息-局数
         */
        public void updateRound(int round) {
            // The denominator is fixed at 10, so round 3 shows as 坐庄局数:3/10. Nothing checks the
            // range, so values above 10 or below 0 are shown as given.
            mTxZhuangRound.setText("坐庄局数:" + round + "/" + 10);
        }



        /**
         * Positions chain from sibling bounds, so moving one block shifts everything placed after
         * it. The head follows the icon's right edge, the nickname follows the head, the coin
         * background sits under the nickname with the gold text inset 35 and 5, and both the cards
         * and the round text are offset from the coin background's right edge.
         */
        private void initView() {

            /**背景*/
            float x = 0;
            float y = 0;
            AnimatedSprite bg_bottom_sp = new AnimatedSprite(x, y, "big_brc_bg_bottom", getVertexBufferObjectManager());
            attachChild(bg_bottom_sp);
            /**庄图标*/
            x = bg_bottom_sp.getLeftX() + 120;
            y = bg_bottom_sp.getTopY() + 5;
            mBgZhuang = new AnimatedSprite(x, y, "big_room_sp_zhuang", getVertexBufferObjectManager());
            attachChild(mBgZhuang);
            /**玩家头像*/
            x = mBgZhuang.getRightX() ;
            y = mBgZhuang.getTopY() ;
            // The head starts with zero values and gets real data only through
            // onPlayerShangZhuang.
            mPlayerHead= new PlayerHead(mScene,0, 0L, 0, 0, 0.95f);
            mPlayerHead.setPosition(x,y);
            attachChild(mPlayerHead);
            /**昵称*/
            x = mPlayerHead.getRightX();
            y = bg_bottom_sp.getTopY() + 10;
            mTxNick = new Text(x, y, FontHelper.getHeiTiFont_22(), "000000000000000000000000", getVertexBufferObjectManager());
            attachChild(mTxNick);
            /** 金钱背景*/
            y = mTxNick.getBottomY();
            mBgGold = new AnimatedSprite(x, y, "bg_plaza_jb", getVertexBufferObjectManager());
            attachChild(mBgGold);
            /**金钱数目*/
            x = mBgGold.getLeftX()+35;
            y = mBgGold.getTopY() + 5;
            mTxHoldGold = new Text(x, y, FontHelper.getHeiTiFont_22(), "000000000000000000000000", getVertexBufferObjectManager());
            attachChild(mTxHoldGold);
            mTxHoldGold.setColor(Color.YELLOW);
            /**玩家扑克*/
            x= mBgGold.getRightX()+15;
            y=bg_bottom_sp.getTopY()+8;

            mPorkEntity = new ZJHChairPorkEntity(mScene, true);
            mPorkEntity.setPosition(x, y);
            attachChild(mPorkEntity);
            mPorkEntity.showPorkBack(PORK_BACK_TYPE_E.ZJH_PORK_BACK_BS);
            /**局数*/
            x = mBgGold.getRightX() + 190;
            y = bg_bottom_sp.getTopY() + 5;
            mTxZhuangRound = new Text(x,y, FontHelper.getHeiTiFont_22(), "000000000000000000000000", getVertexBufferObjectManager());
            attachChild(mTxZhuangRound);
            /**上庄按钮*/
            y=mTxZhuangRound.getBottomY();
            // The button is created at x+20 but moved back to x after resizing. Its final left
            // edge therefore lines up with the round text above it.
            mBtnShangZhuang = new ButtonSprite(x+20, y, "btn_brc_sz",getVertexBufferObjectManager());
            mBtnShangZhuang.setOnClickListener(mBtnClickListener);
            attachChild(mBtnShangZhuang);
            /**调整按钮大小*/
            float[] pSize = RegionRes.getRegionSize("btn_brc_sz");
            mBtnShangZhuang.setWidth(pSize[0] * 0.8f);
            mBtnShangZhuang.setHeight(pSize[1] * 0.85f);
            mBtnShangZhuang.resetRotationCenter();
            mBtnShangZhuang.resetScaleCenter();
            mBtnShangZhuang.resetSkewCenter();
            mBtnShangZhuang.setPosition(x,y);
        }
}
