/*
 * Shows a player's profile panel: it builds its sprites and labels once, fills them from an IUser
 * each time it is shown, and routes button taps to sub-dialogs, a scene change or a clear-egg
 * network request. OnCreate places every child at an offset from the background sprite. onShow
 * reads the current user and sets texts, visibility and up to three card sprites, and it registers
 * the network receiver that OnDismiss removes. updateUser and a successful clear-egg reply in
 * sendNetMessage both call onShow again to redraw. mbInPlaza is read both when the children are
 * built and on every show.
 */
package com.sylelin.ttzft.entity.dialog;

import com.orange.content.SceneBundle;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.text.Text;
import com.orange.event.EventSource;
import com.orange.res.RegionRes;
import com.orange.util.color.Color;
import com.sylelin.qp.entity.DialogEntity;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.qp.event.QPEventDispatcher;
import com.sylelin.ttzft.activity.R;
import com.sylelin.ttzft.bean.IUser;
import com.sylelin.ttzft.entity.VipEntity;
import com.sylelin.ttzft.net.ErrCode;
import com.sylelin.ttzft.net.NetEventReceiver;
import com.sylelin.ttzft.net.NetUtil;
import com.sylelin.ttzft.res.Res;
import com.sylelin.ttzft.scene.IUpdateUser;
import com.sylelin.ttzft.scene.MailScene;
import com.sylelin.ttzft.struct.QP_CM_SHOP_RES_S;
import com.sylelin.ttzft.struct.QP_VIP_TYPE_E;
import com.sylelin.ttzft.util.FontHelper;
import com.sylelin.ttzft.util.QPUtil;

/**
 * Implements IUpdateUser so that the sub-dialogs it opens, which receive this instance, can hand
 * back a changed user and trigger a redraw.
 */
public class PersonalInfoDialog extends DialogEntity implements IUpdateUser {

    private ButtonSprite mBtnXGTX;
    private ButtonSprite mBtnQCJD;
    private ButtonSprite mBtnGMVIP;
    private ButtonSprite mBtnSJVIP;
    private ButtonSprite mBtnClose;

    private ButtonSprite mBtnXGXX;
    private ButtonSprite mBtnBXX;
    private ButtonSprite mBtnBMLW;

    private AnimatedSprite mvipbg;
    private VipEntity mVipEntity;


    private AnimatedSprite mAnimHead;
    private Text mTxtUid;
    private Text mTxVipRemailDate;
    private Text mTxGrow;
    private Text mTxGoldNum;
    private Text mTxDiamondNum;
    private Text mTxJFNum;
    private Text mTxNickName;
    private Text mTxAddr;
    private Text mTxUnderWrite;
    private Text mTxLevel;
    private Text mTxML;
    private Text mTxSY;
    private Text mTxFlowerNum;
    private Text mTxEggNum;
    private Text mTxCarNum;
    private Text mTxHouseNum;
    private Text mTxShipNum;
    /**
     * Card sprites drawn on the last show, one slot per card; a slot stays null when its card
     * index falls outside the accepted range.
     */
    private AnimatedSprite[] mMaxPorks = new AnimatedSprite[3];
    private QPScene mScene;
    private IUser mUserInfo;
    private IUpdateUser mUpdateUser;
    /**
     * Receives replies for command 8964 and forwards them to sendNetMessage. It is registered only
     * between onShow and OnDismiss.
     */
    private NetEventReceiver mClearEggResReceiver;

    /**
     * Defaults to plaza mode; in the other mode onShow hides the editing and VIP controls, and
     * OnCreate places the VIP entity elsewhere.
     */
    private boolean mbInPlaza = true;

    public PersonalInfoDialog(QPScene scene, IUpdateUser update, IUser mainPlayerInfo) {
        super(scene);
        mScene = scene;
        mUserInfo = mainPlayerInfo;
        mUpdateUser = update;
        // Built once with this dialog as target, so every registration in onShow and removal in
        // OnDismiss uses the same receiver object.
        mClearEggResReceiver = new NetEventReceiver((short) 8964, mScene, this);
    }

    /**
     * Only swaps the references; nothing on screen changes until the next onShow.
     */
    public void updateUserInfo(IUser info, IUpdateUser update) {
        mUserInfo = info;
        mUpdateUser = update;
    }

    public void setIsInPlaza(boolean b) {
        mbInPlaza = b;
    }


    @Override
    protected void onShow() {

        QPEventDispatcher.registerReceiver(mClearEggResReceiver);
        // With no user, the labels keep whatever text they already had, but the receiver is still
        // registered above.
        if (mUserInfo != null) {
            mAnimHead.setCurrentTileIndex(mUserInfo.getFaceID());

            mTxtUid.setText("UID:" + mUserInfo.getUID());

            // Non-VIP players see only the buy button; VIP players see the VIP badge, remaining
            // days, growth and the upgrade button instead.
            if (mUserInfo.getVip() == QP_VIP_TYPE_E.VIP_NO) {
                mVipEntity.setVisible(false);
                mTxVipRemailDate.setVisible(false);
                mTxGrow.setVisible(false);
                mBtnGMVIP.setVisible(true);
                mBtnSJVIP.setVisible(false);
            } else {
                mBtnSJVIP.setVisible(true);
                mVipEntity.setVisible(true);
                mTxVipRemailDate.setVisible(true);
                mTxGrow.setVisible(true);
                mBtnGMVIP.setVisible(false);
                mVipEntity.updateVip(mUserInfo);
                mTxVipRemailDate.setText("" + mUserInfo.getVipRemainDays());
                mTxGrow.setText("" + mUserInfo.getGrown());
            }

            // Gold, diamond and JF all pass through QPUtil.ellipseTreasure with the same limit
            // argument of 5, as does the charm value further down.
            QPUtil.ellipseTreasure(mTxGoldNum, mUserInfo.getGold(), 5);
            QPUtil.ellipseTreasure(mTxDiamondNum, mUserInfo.getDiamond(), 5);
            QPUtil.ellipseTreasure(mTxJFNum, mUserInfo.getJF(), 5);
            mTxNickName.setText(mUserInfo.getNickName());
            mTxAddr.setText(mUserInfo.getAddress());
            String signature = mUserInfo.getUnderWrite();
            // A signature longer than 12 characters is broken once after the 12th: a 20-character
            // one becomes 12 characters, a CRLF, then 8. Only one break is added, so 30 characters
            // give 12 then 18.
            if (signature.length() > 12) {
                String sig1 = signature.substring(0, 12);
                String sig2 = signature.substring(12, signature.length());
                signature = sig1 + "\r\n" + sig2;
            }
            mTxUnderWrite.setText(signature);
            // The level label is derived from the gold amount, not from a separate level field.
            QPUtil.ellipseLevel(mTxLevel, mUserInfo.getGold());
            QPUtil.ellipseTreasure(mTxML, mUserInfo.getLoveness(), 5);
            // Wins and losses are stacked on two lines; mTxSY was created with a 48-character
            // placeholder, twice as long as the other labels.
            mTxSY.setText(mUserInfo.getWinCount() + "胜" + "\r\n" + mUserInfo.getLostCount() + "负");

            mTxEggNum.setText("" + mUserInfo.getEgg());
            mTxFlowerNum.setText("" + mUserInfo.getFlower());
            mTxCarNum.setText("" + mUserInfo.getCar());
            mTxHouseNum.setText("" + mUserInfo.getHouse());
            mTxShipNum.setText("" + mUserInfo.getShip());

            //Max Porks
            // The cards of an earlier show go first, so a refresh draws them anew.
            for (int i = 0; i < 3; ++i) {
                // Each earlier card sprite is detached and its slot cleared, so repeated shows do
                // not stack cards on top of each other.
                if (mMaxPorks[i] != null) {
                    mMaxPorks[i].detachSelf();
                    mMaxPorks[i] = null;
                }
            }
            // An empty string skips the cards; they are also skipped when stringToPork returns
            // false for the string.
            if(!mUserInfo.getMaxPork().equals("")) {
                byte[] porks = new byte[3];
                if(QPUtil.stringToPork(mUserInfo.getMaxPork(), porks)) {
                    // Cards start at the left edge and bottom of the win-loss label and step 20
                    // units right, so the third card sits at left + 40.
                    float spx = mTxSY.getLeftX();
                    float spy = mTxSY.getBottomY();
                    for(int i = 0; i < 3; ++i) {
                        //检查索引
                        int nIdx = QPUtil.getPorkIndex(porks[i]);
                        // A card whose index is out of range is not drawn and leaves a gap; the
                        // other cards keep their own offsets.
                        if(nIdx >= QPUtil.getMinPorkIndex() && nIdx <= QPUtil.getMaxPorkIndex()) {
                            mMaxPorks[i] = new AnimatedSprite(spx + i*20,spy,Res.BIG_ZJH_ALL_PORK[nIdx],getVertexBufferObjectManager());
                            attachChild(mMaxPorks[i]);
                        }

                    }
                }

            }

            // In the plaza only the BXX button is hidden. Elsewhere the UID moves to the spot of
            // the hidden head-change button, 10 units further left, and the VIP texts and buttons
            // are hidden even for VIP players.
            if (mbInPlaza) {
                mBtnBXX.setVisible(false);
            } else {
                mTxtUid.setPosition(mBtnXGTX.getLeftX() - 10, mBtnXGTX.getTopY());
                mBtnGMVIP.setVisible(false);
                mBtnQCJD.setVisible(false);
                mBtnXGTX.setVisible(false);
                mBtnXGXX.setVisible(false);
                mBtnSJVIP.setVisible(false);
                mTxVipRemailDate.setVisible(false);
                mTxGrow.setVisible(false);
                mvipbg.setVisible(false);

            }
        }
    }

    @Override
    protected void OnCreate() {
        // Every position below is an offset from the background's left and top edges, so moving
        // the background moves the whole panel.
        float x = 0;
        float y = 0;
        AnimatedSprite bg = new AnimatedSprite(x, y, "bg_player", getVertexBufferObjectManager());
        bg.setCentrePosition(mScene.getCentreX(), mScene.getCentreY());
        attachChild(bg);

        x = bg.getLeftX() + 12;
        y = bg.getTopY() + 15;
        mAnimHead = new AnimatedSprite(x, y, "user_photo", getVertexBufferObjectManager());
        attachChild(mAnimHead);
        // The head is stretched to 1.85 × 1.8 of its region size; a 100 × 100 region gives a 185 ×
        // 180 sprite.
        float headSize[] = RegionRes.getRegionSize("user_photo");
        mAnimHead.setWidth(headSize[0] * 1.85f);
        mAnimHead.setHeight(headSize[1] * 1.8f);

        // The centres are reset after resizing so scaling, rotation and skew pivot on the new size
        // instead of the original region size.
        mAnimHead.resetScaleCenter();
        mAnimHead.resetRotationCenter();
        mAnimHead.resetSkewCenter();

        x = bg.getLeftX() + 25;
        y = bg.getTopY() + 133;
        mBtnXGTX = new ButtonSprite(x, y, "btn_player_ghtx", getVertexBufferObjectManager());
        mBtnXGTX.setOnClickListener(mBtnClickListener);
        attachChild(mBtnXGTX);


        x = bg.getLeftX() + 15;
        y = bg.getTopY() + 183;
        String testID = "000000000000000000000000";
        mTxtUid = new Text(x, y, FontHelper.getHeiTiFont_22(), testID, getVertexBufferObjectManager());
        attachChild(mTxtUid);


        x = bg.getLeftX() + 11;
        y = bg.getTopY() + 244;
        // VIP background strip; onShow hides it outside the plaza.
        mvipbg = new AnimatedSprite(x, y, "big_player_bg_vip", getVertexBufferObjectManager());
        attachChild(mvipbg);

        x = bg.getLeftX() + 11;
        y = bg.getTopY() + 245;

        // The buy-VIP button sits almost exactly where the VIP entity goes; onShow shows only one
        // of them, based on the user's VIP type.
        mBtnGMVIP = new ButtonSprite(x, y, "btn_player_gmvip", getVertexBufferObjectManager());
        mBtnGMVIP.setOnClickListener(mBtnClickListener);
        attachChild(mBtnGMVIP);

        x = bg.getLeftX() + 147;
        y = bg.getTopY() + 244;
        AnimatedSprite wdlw = new AnimatedSprite(x, y, "big_player_sp_wdlw", getVertexBufferObjectManager());
        attachChild(wdlw);

        //VIP
        x = bg.getLeftX() + 15;
        y = bg.getTopY() + 245;
        // Outside the plaza the VIP entity sits above the head-change button: y = button top − 0.7
        // × region height − 15, so a top of 300 and height of 100 give 215. Because mbInPlaza is
        // read here, only a setIsInPlaza call made before this method runs changes this placement.
        if (mbInPlaza) {
            mVipEntity = new VipEntity(x, y, mScene, 1f);
        } else {
            x = mBtnXGTX.getLeftX() - 15;
            y = mBtnXGTX.getTopY() - RegionRes.getRegionSize("big_comm_anim_vip")[1]*0.7f - 15;
            mVipEntity = new VipEntity(x, y, mScene, 1f);
        }

        attachChild(mVipEntity);

        x = bg.getLeftX() + 80;
        y = bg.getTopY() + 285;
        mTxVipRemailDate = new Text(x, y, FontHelper.getHeiTiFont_22(), testID, getVertexBufferObjectManager());
        attachChild(mTxVipRemailDate);

        mTxVipRemailDate.setColor(Color.PINK);

        y = bg.getTopY() + 308;
        mTxGrow = new Text(x, y, FontHelper.getHeiTiFont_22(), testID, getVertexBufferObjectManager());
        attachChild(mTxGrow);
        mTxGrow.setColor(Color.PINK);

        x = bg.getLeftX() + 15;
        // The upgrade button is placed 5 units under the growth label, so it follows that label's
        // height.
        y = mTxGrow.getBottomY() + 5.0f;
        mBtnSJVIP = new ButtonSprite(x, y, "btn_player_sjvip", getVertexBufferObjectManager());
        attachChild(mBtnSJVIP);
        mBtnSJVIP.setOnClickListener(mBtnClickListener);

        // Gold, diamond and JF share one row 12 below the top, at x offsets 175, 300 and 410.
        x = bg.getLeftX() + 175;
        y = bg.getTopY() + 12;
        mTxGoldNum = new Text(x, y, FontHelper.getHeiTiFont_22(), testID, getVertexBufferObjectManager());
        attachChild(mTxGoldNum);

        mTxGoldNum.setColor(Color.PINK);
        x = bg.getLeftX() + 300;
        mTxDiamondNum = new Text(x, y, FontHelper.getHeiTiFont_22(), testID, getVertexBufferObjectManager());
        attachChild(mTxDiamondNum);
        mTxDiamondNum.setColor(Color.YELLOW);

        x = bg.getLeftX() + 410;
        mTxJFNum = new Text(x, y, FontHelper.getHeiTiFont_22(), testID, getVertexBufferObjectManager());
        attachChild(mTxJFNum);

        x = bg.getLeftX() + 190;
        y = bg.getTopY() + 55;
        mTxNickName = new Text(x, y, FontHelper.getHeiTiFont_22(), testID, getVertexBufferObjectManager());
        attachChild(mTxNickName);
        y = bg.getTopY() + 90;
        mTxAddr = new Text(x, y, FontHelper.getHeiTiFont_22(), testID, getVertexBufferObjectManager());
        attachChild(mTxAddr);
        y = bg.getTopY() + 130;
        mTxUnderWrite = new Text(x, y, FontHelper.getHeiTiFont_22(), testID, getVertexBufferObjectManager());
        attachChild(mTxUnderWrite);

        x = bg.getLeftX() + 540;
        y = bg.getTopY() + 56;
        mTxLevel = new Text(x, y, FontHelper.getHeiTiFont_22(), testID, getVertexBufferObjectManager());
        attachChild(mTxLevel);

        y = bg.getTopY() + 88;
        mTxML = new Text(x, y, FontHelper.getHeiTiFont_22(), testID, getVertexBufferObjectManager());
        attachChild(mTxML);

        y = bg.getTopY() + 125;
        mTxSY = new Text(x, y, FontHelper.getHeiTiFont_22(), "000000000000000000000000000000000000000000000000", getVertexBufferObjectManager());
        attachChild(mTxSY);

        // The five gift counts share one row at 300 below the top; x steps by 90 for the first
        // three, then by 100.
        x = bg.getLeftX() + 242;
        y = bg.getTopY() + 300;
        mTxFlowerNum = new Text(x, y, FontHelper.getHeiTiFont_22(), testID, getVertexBufferObjectManager());
        attachChild(mTxFlowerNum);

        x = bg.getLeftX() + 332;
        mTxEggNum = new Text(x, y, FontHelper.getHeiTiFont_22(), testID, getVertexBufferObjectManager());
        attachChild(mTxEggNum);

        x = bg.getLeftX() + 422;
        mTxCarNum = new Text(x, y, FontHelper.getHeiTiFont_22(), testID, getVertexBufferObjectManager());
        attachChild(mTxCarNum);

        x = bg.getLeftX() + 522;
        mTxHouseNum = new Text(x, y, FontHelper.getHeiTiFont_22(), testID, getVertexBufferObjectManager());
        attachChild(mTxHouseNum);

        x = bg.getLeftX() + 622;
        mTxShipNum = new Text(x, y, FontHelper.getHeiTiFont_22(), testID, getVertexBufferObjectManager());
        attachChild(mTxShipNum);

        x = bg.getLeftX() + 242;
        y = bg.getTopY() + 340;

        // QCJD and BXX share one position; onShow hides BXX in the plaza and QCJD outside it, so
        // only one is visible at a time.
        mBtnQCJD = new ButtonSprite(x, y, "btn_player_qcjd", getVertexBufferObjectManager());
        mBtnQCJD.setOnClickListener(mBtnClickListener);
        attachChild(mBtnQCJD);

        mBtnBXX = new ButtonSprite(x, y, "btn_player_bxx", getVertexBufferObjectManager());
        mBtnBXX.setOnClickListener(mBtnClickListener);
        attachChild(mBtnBXX);

        x = bg.getLeftX() + 490;

        mBtnBMLW = new ButtonSprite(x, y, "btn_player_bmlw", getVertexBufferObjectManager());
        mBtnBMLW.setOnClickListener(mBtnClickListener);
        attachChild(mBtnBMLW);

        x = bg.getLeftX() + 648;
        // The close button sits 15 above the background's top edge and 648 from its left.
        y = bg.getTopY() - 15;
        mBtnClose = new ButtonSprite(x, y, "btn_com_close", getVertexBufferObjectManager());
        mBtnClose.setOnClickListener(mBtnClickListener);
        attachChild(mBtnClose);

        x = bg.getLeftX() + 250;
        y = bg.getTopY() + 187;
        mBtnXGXX = new ButtonSprite(x, y, "btn_player_xgxx", getVertexBufferObjectManager());
        mBtnXGXX.setOnClickListener(mBtnClickListener);
        attachChild(mBtnXGXX);
    }

    @Override
    protected void OnDismiss() {
        // Undoes the registration made in onShow, so clear-egg replies arriving after dismissal
        // are not routed to this dialog.
        QPEventDispatcher.unregisterReceiver(mClearEggResReceiver);
    }


    /**
     * One listener serves every button and picks the action by comparing the tapped sprite with
     * each field.
     */
    private ButtonSprite.OnClickListener mBtnClickListener = new ButtonSprite.OnClickListener() {
        @Override
        public void onClick(ButtonSprite buttonSprite, float v, float v1) {
            if (buttonSprite.equals(mBtnClose)) {
                // Before closing, the caller's callback receives the possibly changed user with
                // bUpdate set to true.
                mUpdateUser.updateUser(mUserInfo, true);
                dismiss();
            } else if (buttonSprite.equals(mBtnBMLW)) {
                SoldGiftDialog dialog = new SoldGiftDialog(mScene, PersonalInfoDialog.this, mUserInfo);
                dialog.setmIsInPlaza(mbInPlaza);
                dialog.show();
            } else if (buttonSprite.equals(mBtnXGXX)) {
                EditPersonalDialog dialog = new EditPersonalDialog(mScene, PersonalInfoDialog.this, mUserInfo);
                dialog.show();
            } else if (buttonSprite.equals(mBtnXGTX)) {
                EditHeadDialog dialog = new EditHeadDialog(mScene, PersonalInfoDialog.this, mUserInfo);
                dialog.show();
            } else if (buttonSprite.equals(mBtnQCJD)) {
                // With zero eggs only a tip is shown and no request is sent.
                if (mUserInfo.getEgg() == 0) {
                    QPUtil.ToastShow(QPUtil.getResSting(R.string.tips_egg_is_empty), 500);
                } else {
                    // The progress dialog is shown only when the request call returns true; the
                    // reply handled in sendNetMessage dismisses it.
                    if (NetUtil.getInstance().clearEggRequest(true))
                        mScene.showProcessDialog();
                }
            } else if (buttonSprite.equals(mBtnGMVIP)) {
                // Both VIP buttons open MailScene with the current scene passed as parentSceneObj,
                // then close this dialog.
                SceneBundle bundle = new SceneBundle();
                bundle.putObjectExtra("parentSceneObj", mScene);
                mScene.startScene(MailScene.class, bundle);
                dismiss();
            } else if (buttonSprite.equals(mBtnBXX)) {
                BXXDialog bxxDialog = new BXXDialog(mScene, mUserInfo, mUpdateUser);
                bxxDialog.setIsInPlaza(mbInPlaza);
                // The BXX dialog gets the outer update callback through its constructor and this
                // dialog through setUpdateDialog, so it can refresh both.
                bxxDialog.setUpdateDialog(PersonalInfoDialog.this);
                bxxDialog.show();
            } else if (buttonSprite.equals(mBtnSJVIP)) {
                SceneBundle bundle = new SceneBundle();
                bundle.putObjectExtra("parentSceneObj", mScene);
                mScene.startScene(MailScene.class, bundle);
                dismiss();
            }
        }
    };

    @Override
    public void sendNetMessage(int nCommand, EventSource data) {
        switch (nCommand) {
            // Reply to the clear-egg request; the progress dialog shown on the tap is closed
            // before the result is checked.
            case 8964: {
                mScene.dismissProcessDialog();
                QP_CM_SHOP_RES_S s = (QP_CM_SHOP_RES_S) data.getDefaultObject();
                // A result of 0 means success: eggs are set to 0 and gold is lowered by the
                // consumed gold, so 10000 gold with 500 consumed leaves 9500. onShow then redraws
                // the panel.
                if (s.getnRes() == 0) {
                    QPUtil.ToastShow(QPUtil.getResSting(R.string.tips_clear_egg_success), 500);
                    mUserInfo.setEggNum(0);
                    mUserInfo.setGoldNum(mUserInfo.getGold() - s.getStConsume().getDwConsumeGold());
                    onShow();
                } else {
                    // Any non-zero result is turned into a message through ErrCode.getErrDesc, and
                    // the local user is left unchanged.
                    QPUtil.ToastShow(ErrCode.getErrDesc(s.getnRes()), 500);
                }
                break;
            }
            default:
                break;
        }
    }


    @Override
    public void updateUser(IUser user, boolean bUpdate) {
        mUserInfo = user;
        // With bUpdate false the new user is only stored and is shown on the next onShow.
        if (bUpdate) {
            onShow();
        }
    }
}
