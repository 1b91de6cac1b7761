/*
 * Edits the player's nickname, address and signature, sends them as a modify request, and copies
 * them into the user object only after a successful reply. OnCreate builds three input boxes
 * filled with the user's current values, and the OK handler checks them before calling NetUtil.
 * The reply arrives through a NetEventReceiver for signal 8722 and is handled in sendNetMessage.
 * That receiver is registered in onShow and removed in OnDismiss, so it is active only while the
 * dialog is shown.
 */
package com.sylelin.ttzft.entity.dialog;

import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.text.Text;
import com.orange.event.EventSource;
import com.sylelin.qp.entity.DialogEntity;
import com.sylelin.qp.entity.EditText;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.qp.event.QPEventDispatcher;
import com.sylelin.ttzft.activity.R;
import com.sylelin.ttzft.bean.IUser;
import com.sylelin.ttzft.net.ErrCode;
import com.sylelin.ttzft.net.NetEventReceiver;
import com.sylelin.ttzft.net.NetUtil;
import com.sylelin.ttzft.scene.IUpdateUser;
import com.sylelin.ttzft.struct.QP_CM_RES_ATTR_S;
import com.sylelin.ttzft.util.FontHelper;
import com.sylelin.ttzft.util.QPUtil;

/**
 * 修改个人资料对话框
 */
public class EditPersonalDialog extends DialogEntity {
    private QPScene mScene;                             //场景类
    private IUser mUserInfo;                          //修改的用户信息
    private IUpdateUser mIEditPlayer;                 //接口，更新数据显示
    private EditText mEditNick;                         //昵称输入框
    private EditText mEditAddr;                         //地址输入框
    private EditText mEditUnderWrite;                   //个人签名输入框
    private ButtonSprite mBtnOk;                        //确定按钮
    private ButtonSprite mBtnCancel;                    //取消按钮
    /**
     * Receiver for signal 8722 bound to this dialog; onShow registers it and OnDismiss removes it
     * from the dispatcher.
     */
    private NetEventReceiver mModifyPlayerResReceiver;

    public EditPersonalDialog(QPScene qpScene, IUpdateUser editPlayer, IUser IUser) {
        super(qpScene);
        mScene = qpScene;
        mIEditPlayer = editPlayer;
        mUserInfo = IUser;
        // 8722 must match the signal checked in sendNetMessage, or the reply is never handled.
        mModifyPlayerResReceiver = new NetEventReceiver((short) 8722, qpScene, this);
    }

    @Override
    protected void OnCreate() {
        AnimatedSprite bg = new AnimatedSprite(0, 0, "bg_player_xgxx", getVertexBufferObjectManager());
        bg.setCentrePosition(mScene.getCentreX(), mScene.getCentreY());
        attachChild(bg);
        // Labels, boxes and buttons are all offset from the background's top-left corner, so the
        // layout follows the centred background.
        float x = bg.getLeftX() + 15;
        float y = bg.getTopY() + 29;
        Text txNick = new Text(x, y, FontHelper.getHeiTiFont_22(), "昵 称：", getVertexBufferObjectManager());
        attachChild(txNick);
        y = bg.getTopY() + 85;
        Text txAddr = new Text(x, y, FontHelper.getHeiTiFont_22(), "联系地址：", getVertexBufferObjectManager());
        attachChild(txAddr);
        y = bg.getTopY() + 138;
        Text txUd = new Text(x, y, FontHelper.getHeiTiFont_22(), "个性签名：", getVertexBufferObjectManager());
        attachChild(txUd);

        x = bg.getLeftX() + 110;
        y = bg.getTopY() + 26;
        // Each box starts with the user's stored value, so pressing OK without edits sends the
        // current data back unchanged.
        mEditNick = new EditText(mScene, "bg_input_playerinfo", mUserInfo.getNickName(), 12);
        attachChild(mEditNick);
        mEditNick.setPosition(x, y);

        y = bg.getTopY() + 80;
        mEditAddr = new EditText(mScene, "bg_input_playerinfo", mUserInfo.getAddress(), 20);
        attachChild(mEditAddr);
        mEditAddr.setPosition(x, y);

        y = bg.getTopY() + 130;
        mEditUnderWrite = new EditText(mScene, "bg_input_playerinfo", mUserInfo.getUnderWrite(), 32);
        attachChild(mEditUnderWrite);
        mEditUnderWrite.setPosition(x, y);

        // 按钮
        x = bg.getLeftX() + 20;
        y = bg.getTopY() + 180;
        mBtnOk = new ButtonSprite(x, y, "btn_login_ok", getVertexBufferObjectManager());
        mBtnOk.setOnClickListener(mBtnClickListener);
        attachChild(mBtnOk);
        x = bg.getLeftX() + 160;
        mBtnCancel = new ButtonSprite(x, y, "btn_login_cancel", getVertexBufferObjectManager());
        mBtnCancel.setOnClickListener(mBtnClickListener);
        attachChild(mBtnCancel);
    }

    @Override
    protected void onShow() {
        QPEventDispatcher.registerReceiver(mModifyPlayerResReceiver);
    }

    @Override
    protected void OnDismiss() {
        // Closes a progress dialog left open by a request that has not been answered, so it does
        // not outlive this dialog.
        mScene.dismissProcessDialog();
        QPEventDispatcher.unregisterReceiver(mModifyPlayerResReceiver);
    }

    @Override
    public void sendNetMessage(int nSignal, EventSource source) {
        if (nSignal == 8722) {
            mScene.dismissProcessDialog();
            // The payload is assumed to be a QP_CM_RES_ATTR_S for this signal.
            QP_CM_RES_ATTR_S qp_cm_res_attr_s = (QP_CM_RES_ATTR_S) source.getDefaultObject();
            // A result of 0 means success, and nArg1 becomes the user's new GMK value.
            if (qp_cm_res_attr_s.getnRes() == 0) {
                QPUtil.ToastShow(QPUtil.getResSting(R.string.tips_modify_personal_success), 500);
                mUserInfo.setGMK(qp_cm_res_attr_s.getnArg1());
                // The saved text is whatever the boxes hold when the reply arrives.
                mUserInfo.setNickName(mEditNick.getString());
                mUserInfo.setAddress(mEditAddr.getString());
                mUserInfo.setUnderWrite(mEditUnderWrite.getString());
                // Passes the updated user to the scene callback so it can refresh its display,
                // then the dialog closes.
                mIEditPlayer.updateUser(mUserInfo, true);
                dismiss();
            } else {
                // A non-zero result is shown as text from ErrCode, and the dialog stays open so
                // the user can try again.
                QPUtil.ToastShow(ErrCode.getErrDesc(qp_cm_res_attr_s.getnRes()), 500);
            }
        }
    }

    private ButtonSprite.OnClickListener mBtnClickListener = new ButtonSprite.OnClickListener() {
        @Override
        public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
            if (pButtonSprite.equals(mBtnCancel)) {
                dismiss();
            } else if (pButtonSprite.equals(mBtnOk)) {
                String newNickName = mEditNick.getString();
                // An empty nickname is rejected before any request is sent.
                if (newNickName.equals("")) {
                    QPUtil.ToastShow(QPUtil.getResSting(R.string.tips_nick_cannot_empty), 500);
                } else if (newNickName.equals(mUserInfo.getNickName()) || mUserInfo.getGMK() != 0) {
                    // Face ID and gender are sent unchanged from the user object, and a false
                    // return means the request could not be sent.
                    if (NetUtil.getInstance().modifyPersonalRequest(mUserInfo.getUID(), mEditNick.getString(), mEditAddr.getString(),
                            mEditUnderWrite.getString(), mUserInfo.getFaceID(), mUserInfo.getGender(), true)) {
                        // The progress dialog stays up until sendNetMessage or OnDismiss closes
                        // it.
                        mScene.showProcessDialog();
                    } else {
                        QPUtil.ToastShow(QPUtil.getResSting(R.string.send_error), 500);
                    }
                } else {
                    QPUtil.ToastShow(QPUtil.getResSting(R.string.tips_gmk_not_enough), 500);
                }
            }
        }
    };
}
