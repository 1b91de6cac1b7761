/*
 * Asks for an account and the phone number used at sign-up, checks their lengths, then requests
 * password recovery on an Android AsyncTask. The task calls NetUtil.getPwd against the login
 * server on port 9100 in the background and shows a progress dialog while it runs. On completion
 * it toasts the outcome and closes the dialog. The task is kept in a field so that closing the
 * dialog can cancel it first.
 */
package com.sylelin.ttzft.entity.dialog;

import android.os.AsyncTask;

import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.text.Text;
import com.orange.res.RegionRes;
import com.sylelin.qp.entity.DialogEntity;
import com.sylelin.qp.entity.EditText;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.activity.R;
import com.sylelin.ttzft.net.NetDf;
import com.sylelin.ttzft.net.NetUtil;
import com.sylelin.ttzft.struct.QP_CM_PLAYER_REG_ATTR_S;
import com.sylelin.ttzft.struct.QP_CM_RES_ATTR_S;
import com.sylelin.ttzft.util.FontHelper;
import com.sylelin.ttzft.util.QPUtil;

/**
 * 找回密码对话框
 */
public class ForgetPwdDialog extends DialogEntity {
    private QPScene mScene;
    private EditText mEditUser;                         //用户名编辑框
    private EditText mPhone;                    //手机号编辑框
    private ButtonSprite mBtnForgetPwd;                 //找回密码
    private ButtonSprite mBtnClose;                     //关闭按钮
    /**
     * Holds the most recently started recovery task; the close button and OnDismiss cancel it.
     */
    private AsyncTask mFindPwdTask;                     //找回密码网络线程

    public ForgetPwdDialog(QPScene qpScene) {
        super(qpScene);
        mScene = qpScene;
    }

    @Override
    protected void OnCreate() {
        float x = getCentreX() - RegionRes.getRegionSize("bg_frame_zhmm")[0] / 2.0F;
        float y = getCentreY() - RegionRes.getRegionSize("bg_frame_zhmm")[1] / 2.0F;
        // 注册界面背景
        AnimatedSprite regBg = new AnimatedSprite(x, y, "bg_frame_zhmm", getVertexBufferObjectManager());
        regBg.setCentrePosition(mScene.getCentreX(), mScene.getCentreY());
        attachChild(regBg);

        mEditUser = new EditText(mScene, "bg_main_enroll_input", "请输入账号", 16);
        // x follows the background, but y is a fixed 130 (and 190 below) regardless of where the
        // background lands.
        mEditUser.setPosition(regBg.getLeftX() + 170, 130);
        attachChild(mEditUser);

        mPhone = new EditText(mScene, "bg_main_enroll_input", "请输入注册时的手机号", 12);
        mPhone.setPosition(regBg.getLeftX() + 170, 190);
        attachChild(mPhone);

        // 按钮
        mBtnForgetPwd = new ButtonSprite(regBg.getLeftX() + 100, mPhone.getBottomY() + 30, "btn_login_ok", getVertexBufferObjectManager());
        attachChild(mBtnForgetPwd);
        mBtnClose = new ButtonSprite(regBg.getLeftX() + 300, mPhone.getBottomY() + 30, "btn_login_cancel",
                getVertexBufferObjectManager());
        attachChild(mBtnClose);

        mBtnClose.setOnClickListener(mBtnClickLister);
        mBtnForgetPwd.setOnClickListener(mBtnClickLister);

        String tips = "----------------------------\n" + QPUtil.getResSting(R.string.tips_communicate_phone) + "\n"
                + QPUtil.getResSting(R.string.tips_communicate_qq);
        Text txtTips = new Text(0, 0, FontHelper.getHeiTiFont_22(), tips, getVertexBufferObjectManager());
        // The contact tips go 20 below the buttons, starting with a dashed separator line.
        txtTips.setPosition(regBg.getLeftX() + 30, mBtnForgetPwd.getBottomY() + 20);
        attachChild(txtTips);
    }

    @Override
    protected void OnDismiss() {
        // Cancelling stops onPostExecute from running later, so no result toast or second dismiss
        // happens after the dialog has closed.
        if (null != mFindPwdTask)
            mFindPwdTask.cancel(true);
        mScene.dismissProcessDialog();
    }

    /**
     * 点击事件
     */
    private ButtonSprite.OnClickListener mBtnClickLister = new ButtonSprite.OnClickListener() {
        @Override
        public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
            if (pButtonSprite.equals(mBtnClose)) {
                if (null != mFindPwdTask)
                    mFindPwdTask.cancel(true);
                dismiss();
            } else if (pButtonSprite.equals(mBtnForgetPwd)) {
                String usr = mEditUser.getString();
                String phone = mPhone.getString();
                // Only accounts longer than 16 characters are rejected; there is no lower bound
                // here.
                if (mEditUser.getString().length() > 16) {
                    QPUtil.ToastShow(QPUtil.getResSting(R.string.account_un_correspond), 500);
                } else if (mPhone.getString().length() != 11) {
                    QPUtil.ToastShow(QPUtil.getResSting(R.string.phone_len_err), 500);
                } else {
                    findPwdRequest(usr, phone);
                }
            }
        }
    };

    /**
     * 找回密码请求
     *
     * @param usr 账号
     * @param phone 手机号
     */
    private void findPwdRequest(String usr, String phone) {
        if (null != mFindPwdTask) {

        }
        // Declared final so the anonymous task can read it from its background method.
        final QP_CM_PLAYER_REG_ATTR_S regAttr = new QP_CM_PLAYER_REG_ATTR_S();
        regAttr.setmStrAccount(usr);
        regAttr.setmStrPhone(phone);
        mFindPwdTask = new AsyncTask() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Runs on the UI thread before the background work, so the progress dialog shows
                // at once.
                mScene.showProcessDialog();
            }

            @Override
            protected Object doInBackground(Object... params) {
                // Runs off the UI thread; the returned object is passed to onPostExecute, and null
                // counts as failure there.
                return NetUtil.getPwd(NetDf.LOGIN_SERVER_IP, 9100, regAttr);
            }

            @Override
            protected void onPostExecute(Object result) {
                mScene.dismissProcessDialog();
                QP_CM_RES_ATTR_S resAttr = (QP_CM_RES_ATTR_S) result;
                // A null result, for example when the network call produced no reply, is shown as
                // the same failure as a non-zero result.
                if (resAttr == null) {
                    QPUtil.ToastShow(QPUtil.getResSting(R.string.get_pwd_failure), 500);
                } else if (resAttr.getnRes() == 0) {
                    // 找回密码成功
                    QPUtil.ToastShow(QPUtil.getResSting(R.string.get_pwd_success) + resAttr.getSzDesc(), 10000);
                } else {
                    QPUtil.ToastShow(QPUtil.getResSting(R.string.get_pwd_failure), 500);
                }
                super.onPostExecute(result);
                // The dialog closes after any result, success or failure; OnDismiss's cancel then
                // has no effect because the task has already finished.
                dismiss();
            }
        }.execute();
    }
}
