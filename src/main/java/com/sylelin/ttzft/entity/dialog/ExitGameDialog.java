/*
 * Asks the player to confirm leaving the game. The OK button calls the scene interface's onFinish
 * and then closes the dialog, while the cancel button only closes it.
 */
package com.sylelin.ttzft.entity.dialog;

import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.text.Text;
import com.sylelin.qp.entity.DialogEntity;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.scene.IUpdateScene;
import com.sylelin.ttzft.util.FontHelper;

/**
 * 退出游戏对话框
 */
public class ExitGameDialog extends DialogEntity {
    private QPScene mScene;                                     //场景类
    private ButtonSprite mBtnOk;                                //确定按钮
    private ButtonSprite mBtnCancel;                            //取消按钮
    /**
     * May be null; the OK handler checks it before use.
     */
    private IUpdateScene mUpdateScene;                     //场景的接口

    public ExitGameDialog(QPScene qpScene, IUpdateScene loginScene) {
        super(qpScene);
        mScene = qpScene;
        mUpdateScene = loginScene;
    }

    @Override
    protected void OnCreate() {
        AnimatedSprite bg = new AnimatedSprite(0, 0, "bg_frame_tcyx", getVertexBufferObjectManager());
        bg.setCentrePosition(mScene.getCentreX(), mScene.getCentreY());
        attachChild(bg);

        // The label is placed 50 left of and 40 above the scene centre, not relative to the
        // background.
        Text txtTips = new Text(mScene.getCentreX() - 50, mScene.getCentreY() - 40, FontHelper.getHeiTiFont_22(), "退出游戏", getVertexBufferObjectManager());
        attachChild(txtTips);

        // 按钮
        mBtnOk = new ButtonSprite(0, 0, "btn_login_ok", getVertexBufferObjectManager());
        mBtnOk.setOnClickListener(mBtnClickListener);
        // OK sits 60 in from the background's left edge and 50 below the label. Cancel is placed
        // 60 past OK's right edge, so its position depends on OK's width.
        mBtnOk.setPosition(bg.getLeftX() + 60, txtTips.getBottomY() + 50);
        attachChild(mBtnOk);
        mBtnCancel = new ButtonSprite(0, 0, "btn_login_cancel", getVertexBufferObjectManager());
        mBtnCancel.setOnClickListener(mBtnClickListener);
        mBtnCancel.setPosition(mBtnOk.getRightX() + 60, txtTips.getBottomY() + 50);
        attachChild(mBtnCancel);
    }

    private ButtonSprite.OnClickListener mBtnClickListener = new ButtonSprite.OnClickListener() {
        @Override
        public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
            if (pButtonSprite.equals(mBtnCancel)) {
                dismiss();
            } else if (pButtonSprite.equals(mBtnOk)) {
                // With no interface given, OK just closes the dialog like cancel.
                if (null != mUpdateScene)
                    mUpdateScene.onFinish();
                // onFinish runs before dismiss, so the scene acts while the dialog is still
                // attached.
                dismiss();
            }
        }
    };
}
