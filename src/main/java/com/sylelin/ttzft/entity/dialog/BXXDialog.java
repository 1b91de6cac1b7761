/*
 * Shows a panel for moving gold between the user's carried balance and an insure balance, using
 * step buttons or typed amounts. OnCreate builds the layout. onShow registers the receiver for
 * command 8967 and fills the labels from mUserInfo, and OnDismiss unregisters it. The plus and
 * minus buttons only change the pending mCRNum or mQCNum and preview the resulting balances. The
 * two action buttons read the edit boxes, check the amounts against the balances and the value
 * from getInsureLimit, and send the request. sendNetMessage applies a successful response to
 * mUserInfo, notifies the listeners, clears the pending amounts and redraws.
 */
package com.sylelin.ttzft.entity.dialog;

import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.text.Text;
import com.orange.event.EventSource;
import com.orange.util.color.Color;
import com.sylelin.qp.entity.DialogEntity;
import com.sylelin.qp.entity.EditText;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.qp.event.QPEventDispatcher;
import com.sylelin.ttzft.activity.R;
import com.sylelin.ttzft.bean.IUser;
import com.sylelin.ttzft.net.NetEventReceiver;
import com.sylelin.ttzft.net.NetUtil;
import com.sylelin.ttzft.scene.IUpdateUser;
import com.sylelin.ttzft.struct.QP_INSURE_OPT_RES;
import com.sylelin.ttzft.util.FontHelper;
import com.sylelin.ttzft.util.QPUtil;
import com.sylelin.ttzft.util.df;

public class BXXDialog extends DialogEntity {

    private QPScene mScene;
    private IUser mUserInfo;
    private IUpdateUser mUpdateUser;
    private IUpdateUser mUpdateDialog;
    private Text mTxJBNum;
    private Text mTxBXXNum;

    // 每次加减基数
    private long mDiffNum = 100000;
    /**
     * This flag is passed as the third argument of every sendInsureOptRequest call; it stays true
     * unless setIsInPlaza changes it.
     */
    private boolean mIsInPlaza = true;

    // 存入数字
    private long mCRNum;
    // 取出数字
    private long mQCNum;
    private Text mTxED;

    /**
     * The receiver for command 8967 is only built here; it is registered in onShow and removed in
     * OnDismiss.
     */
    public BXXDialog(QPScene scene, IUser userInfo, IUpdateUser iUpateUser) {
        super(scene);
        this.mScene = scene;
        this.mUserInfo = userInfo;
        this.mUpdateUser = iUpateUser;

        mInsureOptReceiver = new NetEventReceiver((short) 8967,
                mScene, this);
    }

    /**
     * The flag is stored as given and forwarded unchanged to both the CR and QC requests.
     */
    public void setIsInPlaza(boolean isInGame) {
        this.mIsInPlaza = isInGame;
    }

    public void setUpdateDialog(IUpdateUser updateUser) {
        mUpdateDialog = updateUser;
    }

    /**
     * The labels are not redrawn here; the new user shows on the next onShow or step-button press.
     */
    public void updateUserInfo(IUser userInfo, IUpdateUser iUpateUser) {
        mUserInfo = userInfo;
        mUpdateUser = iUpateUser;
    }

    @Override
    protected void OnDismiss() {
        QPEventDispatcher.unregisterReceiver(mInsureOptReceiver);
    }

    private ButtonSprite mBtnClose;
    private ButtonSprite mBtnCRDec;
    private ButtonSprite mBtnCRAdd;
    private ButtonSprite mBtnQCDec;
    private ButtonSprite mBtnQCAdd;
    private ButtonSprite mBtnCR;
    private ButtonSprite mBtnQC;
    private ButtonSprite mBtnSZMM;
    private EditText mEditCR;
    private EditText mEditQC;

    /**
     * One listener serves every button and picks the action by comparing the clicked sprite with
     * the fields assigned in OnCreate.
     */
    private ButtonSprite.OnClickListener mBtnClickListener = new ButtonSprite.OnClickListener() {
        @Override
        public void onClick(ButtonSprite buttonSprite, float arg1, float arg2) {
            if (buttonSprite.equals(mBtnClose)) {
                dismiss();
            } else if (buttonSprite.equals(mBtnCRDec)) {
                decCR();
            } else if (buttonSprite.equals(mBtnCRAdd)) {
                addCR();
            } else if (buttonSprite.equals(mBtnQCDec)) {
                decQC();
            } else if (buttonSprite.equals(mBtnQCAdd)) {
                addQC();
            } else if (buttonSprite.equals(mBtnCR)) {
                // The typed text is used instead of the step counter, so a typed value overrides
                // the plus and minus buttons; for example "12" becomes 120000, and unparsable text
                // becomes 0.
                mCRNum = parseWan(mEditCR.getString()); // 单位万
                long maxLimit = df.getInsureLimit(df
                        .getVipLevel(mUserInfo.getGrown()));

                // A zero value from getInsureLimit skips both cap checks. Otherwise the amount is
                // refused if it would push the insure balance past the cap: cap 1000000, insure
                // 950000 and amount 100000 give 1050000, which stops here.
                if (maxLimit != 0) {
                    if (mCRNum + mUserInfo.getInsureGold() > maxLimit) {
                        QPUtil.ToastShow("\u8fbe\u5230\u4fdd\u9669\u7bb1\u989d\u5ea6", 500);
                        return;
                    } else if (mCRNum >= maxLimit) {
                        QPUtil.ToastShow("\u8fbe\u5230\u4fdd\u9669\u7bb1\u989d\u5ea6", 500);
                        return;
                    }
                }
                // The amount may equal the carried gold but not exceed it, and zero is reported
                // only after the balance checks have passed.
                if (mCRNum > mUserInfo.getGold()) {
                    QPUtil.ToastShow("\u8d85\u51fa\u643a\u5e26\u91d1\u5e01\u6570", 500);
                    return;
                }
                if (mCRNum == 0) {
                    QPUtil.ToastShow("\u5b58\u5165\u91d1\u5e01\u6570\u4e3a0", 500);
                    return;
                }

                // The progress dialog opens only when the send returns true; the result arrives
                // later in sendNetMessage.
                if (NetUtil.getInstance().sendInsureOptRequest(true, mCRNum, mIsInPlaza)) {
                    mScene.showProcessDialog();
                }
            } else if (buttonSprite.equals(mBtnQC)) {
                // This direction has no cap check; the typed amount only has to fit within the
                // insure balance and be nonzero.
                mQCNum = parseWan(mEditQC.getString()); // 单位万

                if (mQCNum > mUserInfo.getInsureGold()) {
                    QPUtil.ToastShow("\u4fdd\u9669\u7bb1\u91d1\u5e01\u4e0d\u591f", 500);
                    return;
                }
                if (mQCNum == 0) {
                    QPUtil.ToastShow("\u53d6\u51fa\u91d1\u5e01\u6570\u4e3a0", 500);
                    return;
                }
                if (NetUtil.getInstance().sendInsureOptRequest(false, mQCNum, mIsInPlaza)) {
                    mScene.showProcessDialog();
                }
            } else if (buttonSprite.equals(mBtnSZMM)) {

            }
        }
    };

    /**
     * Handles responses from mInsureOptReceiver. Only command 8967 is acted on, and the progress
     * dialog closes whatever the result code.
     */
    @Override
    public void sendNetMessage(int nCommomdID, EventSource eventSource) {
        switch (nCommomdID) {
            case 8967: {
                mScene.dismissProcessDialog();

                // The event's default object is cast without a check, so it must be a
                // QP_INSURE_OPT_RES.
                QP_INSURE_OPT_RES stOptRes = (QP_INSURE_OPT_RES) eventSource
                        .getDefaultObject();

                // Only result code 0 changes anything; for other codes the balances stay as they
                // were.
                if (stOptRes.getnRes() == 0) {
                    // Both response amounts are applied to both balances, so one response can
                    // describe either direction. For example, gold 1000000, insure 50000, CR
                    // 200000 and QC 0 give gold 800000 and insure 250000.
                    mUserInfo.setGoldNum(mUserInfo.getGold()
                            - stOptRes.getDwCRGoldNum()
                            + stOptRes.getDwQCGoldNum());

                    mUserInfo.setInsureGold(mUserInfo.getInsureGold()
                            - stOptRes.getDwQCGoldNum()
                            + stOptRes.getDwCRGoldNum());

                    mUpdateUser.updateUser(mUserInfo, true);

                    if (mUpdateDialog != null) {
                        mUpdateDialog.updateUser(mUserInfo, true);
                    }

                    // The pending amounts are cleared before onShow so that updateUI resets both
                    // edit boxes to 0 and shows the real balances rather than a preview.
                    mCRNum = 0L;
                    mQCNum = 0L;

                    onShow();

                    if (stOptRes.getDwCRGoldNum() != 0) {
                        // The amount is divided by 10000 using integer division, so 200000 shows
                        // as 20 and any remainder below 10000 is dropped.
                        QPUtil.ToastShow("\u6210\u529f\u5b58\u5165" + (stOptRes.getDwCRGoldNum() / 10000L) + "\u4e07\u91d1\u5e01", 500);
                    }
                    if (stOptRes.getDwQCGoldNum() != 0) {
                        QPUtil.ToastShow("\u6210\u529f\u53d6\u51fa" + (stOptRes.getDwQCGoldNum() / 10000L) + "\u4e07\u91d1\u5e01", 500);
                    }
                }
            }
            break;

            default:
                break;
        }
    }

    private NetEventReceiver mInsureOptReceiver;

    /**
     * This method also runs after every successful response, so it repeats the registration as
     * well as redrawing. With a null user, the labels keep their previous text.
     */
    @Override
    protected void onShow() {
        QPEventDispatcher.registerReceiver(mInsureOptReceiver);
        if (null != mUserInfo) {
            updateUI(mUserInfo.getGold(), mUserInfo.getInsureGold());
        }
    }

    @Override
    protected void OnCreate() {
        // Every other element is placed at an offset from this background's left and top edges
        // after it is centred on the scene, so moving or resizing it shifts the whole layout.
        AnimatedSprite bg = new AnimatedSprite(0, 0, "bg_gonggao",
                getVertexBufferObjectManager());

        bg.setCentrePosition(mScene.getCentreX(), mScene.getCentreY());
        attachChild(bg);
        float x = bg.getLeftX() + 175f;
        float y = bg.getTopY() + 27f;
        AnimatedSprite title = new AnimatedSprite(x, y, "big_mail_title_bxx",
                           getVertexBufferObjectManager());
        attachChild(title);

        x = bg.getLeftX() + 9f;
        y = bg.getTopY() + 90f;
        AnimatedSprite bxxbg = new AnimatedSprite(x, y, "big_mail_bg_bxx",
                                 getVertexBufferObjectManager());
        attachChild(bxxbg);

        x = bg.getLeftX() + 15f;
        y = bg.getTopY() + 103f;
        AnimatedSprite bxxsp = new AnimatedSprite(x, y, "big_mail_sp_bxx",
                                 getVertexBufferObjectManager());
        attachChild(bxxsp);

        // 携带的金币
        x = bg.getLeftX() + 145f;
        y = bg.getTopY() + 112f;
        Text txxdjb = new Text(x, y, FontHelper.getHeiTiFont_22()
                , "\u643a\u5e26\u7684\u91d1\u5e01:", getVertexBufferObjectManager());
        attachChild(txxdjb);
        txxdjb.setColor(Color.YELLOW);

        // Each number label starts at the right edge of its caption, so the value follows the
        // caption's width.
        x = txxdjb.getRightX();
        mTxJBNum = new Text(x, y, FontHelper.getHeiTiFont_22()
                , "000000000000000000000000"
                , getVertexBufferObjectManager());
        attachChild(mTxJBNum);
        mTxJBNum.setColor(Color.YELLOW);

        // 保险箱金币
        x = bg.getLeftX() + 145f;
        y = bg.getTopY() + 145f;
        Text txbxxjb = new Text(x, y, FontHelper.getHeiTiFont_22()
                , "\u4fdd\u9669\u7bb1\u91d1\u5e01:", getVertexBufferObjectManager());
        attachChild(txbxxjb);
        txbxxjb.setColor(Color.YELLOW);

        x = txbxxjb.getRightX();
        mTxBXXNum = new Text(x, y, FontHelper.getHeiTiFont_22()
                , "000000000000000000000000"
                , getVertexBufferObjectManager());
        attachChild(mTxBXXNum);
        mTxBXXNum.setColor(Color.YELLOW);

        // 设置密码
        x = bg.getLeftX() + 350f;
        y = bg.getTopY() + 120f;
        mBtnSZMM = new ButtonSprite(x, y
                , "btn_mail_szmm", getVertexBufferObjectManager());
        mBtnSZMM.setOnClickListener(mBtnClickListener);
        attachChild(mBtnSZMM);

        // 存入
        x = bg.getLeftX() + 49f;
        y = bg.getTopY() + 200f;
        mBtnCRDec = new ButtonSprite(x, y, "btn_player_dec",
                getVertexBufferObjectManager());
        mBtnCRDec.setOnClickListener(mBtnClickListener);
        attachChild(mBtnCRDec);

        x = mBtnCRDec.getRightX();
        // The edit box sits to the right of its minus button, with the plus button to its right,
        // forming one row; the box starts at "0" to match the zero pending amount.
        mEditCR = new EditText(mScene,
                "big_mail_bxx_input",
                "0", 8, 2);
        mEditCR.setPosition(x, y + 5f);
        attachChild(mEditCR);

        x = mEditCR.getRightX();
        y = bg.getTopY() + 200f;
        mBtnCRAdd = new ButtonSprite(x, y, "btn_player_plus",
                getVertexBufferObjectManager());
        mBtnCRAdd.setOnClickListener(mBtnClickListener);
        attachChild(mBtnCRAdd);

        // 取出
        x = bg.getLeftX() + 275f;
        y = bg.getTopY() + 200f;
        mBtnQCDec = new ButtonSprite(x, y, "btn_player_dec",
                getVertexBufferObjectManager());
        mBtnQCDec.setOnClickListener(mBtnClickListener);
        attachChild(mBtnQCDec);

        x = mBtnQCDec.getRightX();
        mEditQC = new EditText(mScene,
                "big_mail_bxx_input",
                "0", 8, 2);
        mEditQC.setPosition(x, y + 5f);
        attachChild(mEditQC);

        x = mEditQC.getRightX();
        y = bg.getTopY() + 200f;
        mBtnQCAdd = new ButtonSprite(x, y, "btn_player_plus",
                getVertexBufferObjectManager());
        mBtnQCAdd.setOnClickListener(mBtnClickListener);
        attachChild(mBtnQCAdd);

        // 存入 取出
        x = bg.getLeftX() + 65f;
        y = bg.getTopY() + 260f;
        mBtnCR = new ButtonSprite(x, y,
                "btn_mail_cr", getVertexBufferObjectManager());
        mBtnCR.setOnClickListener(mBtnClickListener);
        attachChild(mBtnCR);

        x = bg.getLeftX() + 290f;
        mBtnQC = new ButtonSprite(x, y,
                "btn_mail_qc", getVertexBufferObjectManager());
        mBtnQC.setOnClickListener(mBtnClickListener);
        attachChild(mBtnQC);

        // 提示文字
        x = bg.getLeftX() + 20f;
        y = bg.getTopY() + 325f;
        Text txTips = new Text(x, y,
                FontHelper.getHeiTiFont_22(),
                QPUtil.getResSting(R.string.tips_bxx),
                getVertexBufferObjectManager());
        attachChild(txTips);

        // 提示文字(额度)
        y = txTips.getBottomY();
        Text txed = new Text(x, y,
                FontHelper.getHeiTiFont_22(),
                QPUtil.getResSting(R.string.tips_bxx_ed),
                getVertexBufferObjectManager());
        attachChild(txed);

        x = txed.getRightX();
        mTxED = new Text(x, y,
                FontHelper.getHeiTiFont_22(),
                "000000000000000000000000",
                getVertexBufferObjectManager());
        attachChild(mTxED);

        x = bg.getLeftX() + 430f;
        y = bg.getTopY() - 15f;
        mBtnClose = new ButtonSprite(x, y, "btn_com_close",
                getVertexBufferObjectManager());
        mBtnClose.setOnClickListener(mBtnClickListener);
        attachChild(mBtnClose);

        mBtnSZMM.setVisible(false);
    }

    /**
     * The edit boxes show the pending amounts in units of 10000 (mCRNum 300000 shows 30). The
     * balance labels show the full values the caller passes, which are either the real balances or
     * a preview.
     */
    private void updateUI(long tGold, long insureGold) {
        mEditCR.setText(String.valueOf(mCRNum / 10000L));
        mEditQC.setText(String.valueOf(mQCNum / 10000L));

        mTxJBNum.setText(tGold + "");
        mTxBXXNum.setText(insureGold + "");

        // The limit label is recomputed from mUserInfo on every call, so it follows changes to
        // getGrown.
        long eduNum = df.getInsureLimit(df.getVipLevel(mUserInfo
                .getGrown()));
        mTxED.setText((eduNum / 10000L) + "万");
    }

    /**
     * Converts a count typed in units of 10000 into raw gold. Any text that Long.parseLong
     * rejects, such as an empty string, yields 0, which the action buttons report as a zero
     * amount.
     */
    private long parseWan(String text) {
        try {
            return Long.parseLong(text) * 10000L;
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * The cap checks test the current pending amount before the step is added. A step is refused
     * if the result would exceed carried gold; for example, gold 250000 allows steps to 100000 and
     * 200000 but not to 300000.
     */
    private void addCR() {
        long limit = df.getInsureLimit(df.getVipLevel(mUserInfo.getGrown()));
        if (limit != 0) {
            if (mCRNum + mUserInfo.getInsureGold() > limit) {
                QPUtil.ToastShow("\u8fbe\u5230\u4fdd\u9669\u7bb1\u989d\u5ea6", 500);
                return;
            } else if (mCRNum >= limit) {
                QPUtil.ToastShow("\u8fbe\u5230\u4fdd\u9669\u7bb1\u989d\u5ea6", 500);
                return;
            }
        }
        if (mCRNum >= mUserInfo.getGold()) {
            QPUtil.ToastShow("\u8d85\u51fa\u643a\u5e26\u91d1\u5e01\u6570", 500);
            return;
        }

        if (mCRNum + mDiffNum > mUserInfo.getGold()) {
            QPUtil.ToastShow("\u8d85\u51fa\u643a\u5e26\u91d1\u5e01\u6570", 500);
            return;
        }

        mCRNum += mDiffNum;

        // The preview shows the balances as if the pending amount had already moved; mUserInfo
        // itself is unchanged until a response arrives.
        updateUI(mUserInfo.getGold() - mCRNum,
                mUserInfo.getInsureGold() + mCRNum);
    }

    private void decCR() {
        // 限制每次最多减多少,这里是减到0.
        if (mCRNum == 0) {
            return;
        }
        // A pending amount smaller than one step, which can be left by a typed value that the CR
        // button read, is not lowered here.
        if (mCRNum - mDiffNum < 0) {
            return;
        }

        mCRNum -= mDiffNum;

        updateUI(mUserInfo.getGold() - mCRNum,
                mUserInfo.getInsureGold() + mCRNum);
    }

    /**
     * The pending QC amount rises by mDiffNum only while the result stays within the insure
     * balance, with no cap check; for example, insure 150000 allows a single step to 100000.
     */
    private void addQC() {
        // 限制每次最多取多少,这取光.

        if (mQCNum >= mUserInfo.getInsureGold()) {
            return;
        }

        if (mQCNum + mDiffNum > mUserInfo.getInsureGold()) {
            return;
        }

        mQCNum += mDiffNum;

        // The preview moves the pending amount from the insure balance back to carried gold.
        updateUI(mUserInfo.getGold() + mQCNum,
                mUserInfo.getInsureGold() - mQCNum);
    }

    private void decQC() {
        // 限制每次最多减多少,这里是减到0.
        if (mQCNum == 0) {
            return;
        }
        // As in decCR, a pending amount below one step cannot be lowered.
        if (mQCNum - mDiffNum < 0) {
            return;
        }
        mQCNum -= mDiffNum;

        updateUI(mUserInfo.getGold() + mQCNum,
                mUserInfo.getInsureGold() - mQCNum);
    }
}
