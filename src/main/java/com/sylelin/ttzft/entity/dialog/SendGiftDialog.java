/*
 * Builds a popup with five gift slots (flower, egg, car, house, ship) over a centred background,
 * plus a close button. Every slot button shares one click listener, which dims the tapped slot to
 * half alpha, restores the other four and calls sendGift with a count of 1 for that gift only.
 * sendGift prices the order from the df constants and compares it with the user's gold. If the
 * gold is enough, it fills a QP_CM_OPR_FRIEND_ATTR_S request with the session, the receiver and
 * sender, and the five counts, then hands it to NetUtil. OnCreate must run before any click,
 * because the listener compares against the button fields it assigns.
 */
package com.sylelin.ttzft.entity.dialog;

import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.text.Text;
import com.orange.util.color.Color;
import com.sylelin.qp.entity.DialogEntity;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.bean.IUser;
import com.sylelin.ttzft.logic.DataManage;
import com.sylelin.ttzft.net.NetUtil;
import com.sylelin.ttzft.struct.QP_CM_OPR_FRIEND_ATTR_S;
import com.sylelin.ttzft.util.FontHelper;
import com.sylelin.ttzft.util.QPUtil;
import com.sylelin.ttzft.util.df;

public class SendGiftDialog extends DialogEntity
{
    /**
     * Kept separately from the base class so OnCreate can centre on the scene and sendGift can
     * show its process dialog.
     */
    private QPScene mScene;
    private String mRecvUID;
    /**
     * Defaults to true for the scene-only constructor and is passed unchanged as the last argument
     * of NetUtil.sendData.
     */
    private boolean mIsInPlaza = true;
    private IUser mUserInfo;

    /**
     * Optional dialog that sendGift also dismisses after a successful send.
     */
    private DialogEntity mParentDialog = null;

    private ButtonSprite mBtnClose;

    private ButtonSprite mBtnFlower;
    private ButtonSprite mBtnEgg;
    private ButtonSprite mBtnCar;
    private ButtonSprite mBtnHouse;
    private ButtonSprite mBtnShip;

    private AnimatedSprite mSPFlower;
    private AnimatedSprite mSPEgg;
    private AnimatedSprite mSPCar;
    private AnimatedSprite mSPHouse;
    private AnimatedSprite mSPShip;

    /**
     * Leaves mRecvUID and mUserInfo null, and sendGift reads both, so only the four-argument
     * constructor supplies what a send needs.
     */
    public SendGiftDialog(QPScene scene)
    {
        super(scene);
        mScene = scene;
    }

    /**
     * recvUID becomes the request's receiver; userInfo supplies the gold limit and the sender UID
     * and nickname.
     */
    public SendGiftDialog(QPScene scene, String recvUID, boolean isInPlaza, IUser userInfo)
    {
        super(scene);
        mScene = scene;
        mRecvUID = recvUID;
        mIsInPlaza = isInPlaza;
        mUserInfo = userInfo;
    }

    /**
     * Set this before the dialog is used if the opener should close together with it after a gift
     * is sent.
     */
    public void setParentDialog(DialogEntity parentDialog)
    {
        mParentDialog = parentDialog;
    }

    @Override
    protected void OnCreate()
    {
        float x, y;

        // Created at the origin and then centred on the scene, so every other element below is
        // placed relative to its left and top edges.
        AnimatedSprite bg = new AnimatedSprite(0, 0, "big_reward_bg_zslw", this.getVertexBufferObjectManager());
        bg.setCentrePosition(mScene.getCentreX(), mScene.getCentreY());
        attachChild(bg);

        // 左边标题
        x = bg.getLeftX() + 170;
        y = bg.getTopY() + 10;
        AnimatedSprite title = new AnimatedSprite(x, y, "big_plaza_title_zslw", this.getVertexBufferObjectManager());
        attachChild(title);

        // 关闭按钮
        x = bg.getLeftX() + 470;
        // A negative offset puts the close button 15 pixels above the background's top edge.
        y = bg.getTopY() - 15;
        mBtnClose = new ButtonSprite(x, y, "btn_com_close", this.getVertexBufferObjectManager());
        this.attachChild(mBtnClose);
        mBtnClose.setOnClickListener(mBtnClickListener);

        //鲜花底框
        x = bg.getLeftX() + 10;
        // This y is set only here and reused by all five slots, so they share one row.
        y = bg.getTopY() + 65;
        mBtnFlower = new ButtonSprite(x, y, "bg_gift", this.getVertexBufferObjectManager());
        // The slot button is forced to 90x90, and the three reset calls recompute its rotation,
        // scale and skew centres from that new size.
        mBtnFlower.setWidth(90);
        mBtnFlower.setHeight(90);
        mBtnFlower.resetRotationCenter();
        mBtnFlower.resetScaleCenter();
        mBtnFlower.resetSkewCenter();
        this.attachChild(mBtnFlower);

        mBtnFlower.setOnClickListener(mBtnClickListener);

        //鲜花礼品选项
        mSPFlower = new AnimatedSprite(x+10, y+5, "sprite_flower", this.getVertexBufferObjectManager());
        mSPFlower.setWidth(60);
        mSPFlower.setHeight(60);
        mSPFlower.resetRotationCenter();
        mSPFlower.resetScaleCenter();
        mSPFlower.resetSkewCenter();
        this.attachChild(mSPFlower);

        //鲜花礼品金币

        Text mTxFlower = new Text(x+20, mSPFlower.getBottomY(), FontHelper.getHeiTiFont_22(), "3000", this.getVertexBufferObjectManager());
        this.attachChild(mTxFlower);
        mTxFlower.setColor(Color.YELLOW);

        //彩蛋底框
        x = bg.getLeftX() + 105;
        mBtnEgg = new ButtonSprite(x, y, "bg_gift", this.getVertexBufferObjectManager());
        mBtnEgg.setWidth(90);
        mBtnEgg.setHeight(90);
        mBtnEgg.resetRotationCenter();
        mBtnEgg.resetScaleCenter();
        mBtnEgg.resetSkewCenter();
        this.attachChild(mBtnEgg);

        mBtnEgg.setOnClickListener(mBtnClickListener);

        //彩蛋礼品选项
        mSPEgg = new AnimatedSprite(x+10, y+5, "sprite_egg", this.getVertexBufferObjectManager());
        mSPEgg.setWidth(60);
        mSPEgg.setHeight(60);
        mSPEgg.resetRotationCenter();
        mSPEgg.resetScaleCenter();
        mSPEgg.resetSkewCenter();
        this.attachChild(mSPEgg);

        //彩蛋礼品金币
        Text mTxEgg = new Text(x+20, mSPEgg.getBottomY(), FontHelper.getHeiTiFont_22(), "3000", this.getVertexBufferObjectManager());
        this.attachChild(mTxEgg);
        mTxEgg.setColor(Color.YELLOW);

        //车子底框
        x = bg.getLeftX() + 200;
        mBtnCar = new ButtonSprite(x, y, "bg_gift", this.getVertexBufferObjectManager());
        mBtnCar.setWidth(90);
        mBtnCar.setHeight(90);
        mBtnCar.resetRotationCenter();
        mBtnCar.resetScaleCenter();
        mBtnCar.resetSkewCenter();
        this.attachChild(mBtnCar);

        mBtnCar.setOnClickListener(mBtnClickListener);

        //车子礼品选项
        mSPCar = new AnimatedSprite(x+10, y+5, "sprite_car", this.getVertexBufferObjectManager());
        mSPCar.setWidth(60);
        mSPCar.setHeight(60);
        mSPCar.resetRotationCenter();
        mSPCar.resetScaleCenter();
        mSPCar.resetSkewCenter();
        this.attachChild(mSPCar);

        //车子礼品金币
        Text mTxCar = new Text(x+20, mSPCar.getBottomY(), FontHelper.getHeiTiFont_22(), "6W", this.getVertexBufferObjectManager());
        this.attachChild(mTxCar);
        mTxCar.setColor(Color.YELLOW);

        //房子底框
        x = bg.getLeftX() + 295;
        mBtnHouse = new ButtonSprite(x, y, "bg_gift", this.getVertexBufferObjectManager());
        mBtnHouse.setWidth(90);
        mBtnHouse.setHeight(90);
        mBtnHouse.resetRotationCenter();
        mBtnHouse.resetScaleCenter();
        mBtnHouse.resetSkewCenter();
        this.attachChild(mBtnHouse);

        mBtnHouse.setOnClickListener(mBtnClickListener);

        //房子礼品选项
        mSPHouse = new AnimatedSprite(x+10, y+5, "sprite_room", this.getVertexBufferObjectManager());
        mSPHouse.setWidth(60);
        mSPHouse.setHeight(60);
        mSPHouse.resetRotationCenter();
        mSPHouse.resetScaleCenter();
        mSPHouse.resetSkewCenter();
        this.attachChild(mSPHouse);

        //房子礼品金币
        Text mTxHouse = new Text(x+20, mSPHouse.getBottomY(), FontHelper.getHeiTiFont_22(), "30W", this.getVertexBufferObjectManager());
        this.attachChild(mTxHouse);
        mTxHouse.setColor(Color.YELLOW);

        //船底框
        x = bg.getLeftX() + 390;
        mBtnShip = new ButtonSprite(x, y, "bg_gift", this.getVertexBufferObjectManager());
        mBtnShip.setWidth(90);
        mBtnShip.setHeight(90);
        mBtnShip.resetRotationCenter();
        mBtnShip.resetScaleCenter();
        mBtnShip.resetSkewCenter();
        this.attachChild(mBtnShip);

        mBtnShip.setOnClickListener(mBtnClickListener);

        //船礼品选项
        mSPShip = new AnimatedSprite(x+10, y+5, "sprite_ship", this.getVertexBufferObjectManager());
        mSPShip.setWidth(60);
        mSPShip.setHeight(60);
        mSPShip.resetRotationCenter();
        mSPShip.resetScaleCenter();
        mSPShip.resetSkewCenter();
        this.attachChild(mSPShip);

        //船礼品金币
        Text mTxShip = new Text(x+20, mSPShip.getBottomY(), FontHelper.getHeiTiFont_22(), "50W", this.getVertexBufferObjectManager());
        this.attachChild(mTxShip);
        mTxShip.setColor(Color.YELLOW);

    }

    /**
     * Runs as a field initialiser when the dialog is constructed, but it reads the button fields
     * only at click time, after OnCreate has filled them.
     */
    private ButtonSprite.OnClickListener mBtnClickListener = new ButtonSprite.OnClickListener()
    {
        public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY)
        {
            // Close is tested first and only dismisses the dialog. A sprite that matches no branch
            // does nothing.
            if (pButtonSprite.equals(mBtnClose))
            {
                dismiss();
            }
            else if (pButtonSprite.equals(mBtnEgg))//彩蛋
            {
                // Half alpha marks the last tapped gift. If the gold check fails the dialog stays
                // open, so the dimmed slot still shows what was tried.
                mBtnEgg.setAlpha(0.5f);
                mBtnFlower.setAlpha(1.0f);
                mBtnCar.setAlpha(1.0f);
                mBtnHouse.setAlpha(1.0f);
                mBtnShip.setAlpha(1.0f);
                // The argument order is egg, flower, car, house, ship, so the egg button passes
                // its 1 first, while the flower button below passes it second.
                sendGift(1, 0, 0, 0, 0);
            }
            else if (pButtonSprite.equals(mBtnFlower))//鲜花
            {
                mBtnEgg.setAlpha(1.0f);
                mBtnFlower.setAlpha(0.5f);
                mBtnCar.setAlpha(1.0f);
                mBtnHouse.setAlpha(1.0f);
                mBtnShip.setAlpha(1.0f);
                sendGift(0, 1, 0, 0, 0);
            }
            else if (pButtonSprite.equals(mBtnCar))//车子
            {
                mBtnEgg.setAlpha(1.0f);
                mBtnFlower.setAlpha(1.0f);
                mBtnCar.setAlpha(0.5f);
                mBtnHouse.setAlpha(1.0f);
                mBtnShip.setAlpha(1.0f);
                sendGift(0, 0, 1, 0, 0);
            }
            else if (pButtonSprite.equals(mBtnHouse))//房子
            {
                mBtnEgg.setAlpha(1.0f);
                mBtnFlower.setAlpha(1.0f);
                mBtnCar.setAlpha(1.0f);
                mBtnHouse.setAlpha(0.5f);
                mBtnShip.setAlpha(1.0f);
                sendGift(0, 0, 0, 1, 0);
            }
            else if (pButtonSprite.equals(mBtnShip))//船
            {
                mBtnEgg.setAlpha(1.0f);
                mBtnFlower.setAlpha(1.0f);
                mBtnCar.setAlpha(1.0f);
                mBtnHouse.setAlpha(1.0f);
                mBtnShip.setAlpha(0.5f);
                sendGift(0, 0, 0, 0, 1);
            }
        }
    };

    // 发送礼物
    private void sendGift(int mCount1, int mCount2, int mCount3, int mCount4, int mCount5)
    {


        // Each count is multiplied by its df price and the products are summed into a long.
        long prize =0;
        long egg = df.GIFT_EGG_PRICE;
        long flower = df.GIFT_FLWOER_PRICE;
        long car = df.GIFT_CAR_PRICE;
        long house = df.GIFT_HOUSE_PRICE;
        long ship = df.GIFT_SHIP_PRICE;

        // For a house tap the counts are 0,0,0,1,0, so prize is exactly df.GIFT_HOUSE_PRICE.
        prize = egg * mCount1 + flower * mCount2 + car * mCount3 +  house * mCount4 + ship * mCount5;

        // The comparison is strict, so gold equal to the price is enough. A shortfall only shows a
        // toast, with 500 as its duration argument, and keeps the dialog open.
        if(prize > mUserInfo.getGold()){
            QPUtil.ToastShow("金币不够", 500);
        }else{
            QP_CM_OPR_FRIEND_ATTR_S ri_cm_send_gift_request_s = new QP_CM_OPR_FRIEND_ATTR_S();
            // The request carries the session from DataManage, so it reflects whatever session is
            // current when the gift is sent.
            ri_cm_send_gift_request_s.setStSession(DataManage.getInstance().getSession());

            ri_cm_send_gift_request_s.getStOprItem().getStTransmit().setSzRecverUID(mRecvUID);
            ri_cm_send_gift_request_s.getStOprItem().getStTransmit().setSzSenderUID(mUserInfo.getUID());
            ri_cm_send_gift_request_s.getStOprItem().getStTransmit().setSzSenderNickName(mUserInfo.getNickName());
            // The five counts go into the request in the same egg, flower, car, house, ship order
            // as the parameters.
            ri_cm_send_gift_request_s.getStOprItem().getStGiftInfo().setDwEggNum(mCount1);
            ri_cm_send_gift_request_s.getStOprItem().getStGiftInfo().setDwFlowerNum(mCount2);
            ri_cm_send_gift_request_s.getStOprItem().getStGiftInfo().setDwCarNum(mCount3);
            ri_cm_send_gift_request_s.getStOprItem().getStGiftInfo().setDwHouseNum(mCount4);
            ri_cm_send_gift_request_s.getStOprItem().getStGiftInfo().setDwShipNum(mCount5);

            // Only a true return from sendData shows the process dialog and closes this dialog and
            // its parent. On false nothing visible happens and the dialog stays open.
            if (NetUtil.getInstance().sendData(9728, 9732, ri_cm_send_gift_request_s, mIsInPlaza))
            {
                mScene.showProcessDialog();

                dismiss();
                // The parent is optional and may be null, so the check guards the case where
                // setParentDialog was never called.
                if (mParentDialog != null)
                {
                    mParentDialog.dismiss();
                }
            }
        }
    }
}
