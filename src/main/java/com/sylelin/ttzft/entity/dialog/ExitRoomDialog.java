/*
 * Shown when leaving a room, with three buttons. Two of them send a fixed signal with a null
 * payload to the scene through sendMessage and then close the dialog. The close button only
 * dismisses it.
 */
package com.sylelin.ttzft.entity.dialog;

import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.sylelin.qp.entity.DialogEntity;
import com.sylelin.ttzft.scene.ZftBaseScene;

/**
 * 退出房间提示对话框
 */
public class ExitRoomDialog extends DialogEntity {
    private ZftBaseScene mScene;
    private ButtonSprite mBtnReturn;
    private ButtonSprite mBtnHuangZhuo;
    private ButtonSprite mBtnClose;

    public ExitRoomDialog(ZftBaseScene scene) {
        super(scene);
        mScene = scene;
    }

    @Override
    protected void OnCreate() {
        AnimatedSprite bg = new AnimatedSprite(0, 0, "big_reward_bg_zslw", getVertexBufferObjectManager());
        bg.setCentrePosition(mScene.getCentreX(), mScene.getCentreY());
        attachChild(bg);

        // The close button is 460 right of the background's left edge and 15 above its top, so it
        // overlaps the top border.
        float x = bg.getLeftX() + 460;
        float y = bg.getTopY() - 15;
        mBtnClose = new ButtonSprite(x, y, "btn_com_close", getVertexBufferObjectManager());
        attachChild(mBtnClose);
        mBtnClose.setOnClickListener(mBtnClickListener);

        // Both action buttons share the same row, 80 below the background's top, 200 apart.
        x = bg.getLeftX() + 100;
        y = bg.getTopY() + 80;
        mBtnReturn = new ButtonSprite(x, y, "btn_room_fhdt", getVertexBufferObjectManager());
        mBtnReturn.setOnClickListener(mBtnClickListener);
        attachChild(mBtnReturn);

        x = bg.getLeftX() + 300;
        y = bg.getTopY() + 80;
        mBtnHuangZhuo = new ButtonSprite(x, y, "btn_room_hz", getVertexBufferObjectManager());
        mBtnHuangZhuo.setOnClickListener(mBtnClickListener);
        attachChild(mBtnHuangZhuo);
    }

    private ButtonSprite.OnClickListener mBtnClickListener = new ButtonSprite.OnClickListener() {
        @Override
        public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
            if (pButtonSprite.equals(mBtnHuangZhuo)) {
                // Sends signal 9992 with no payload; what happens next is up to the scene's
                // handler.
                mScene.sendMessage(9992, null);
                dismiss();
            } else if (pButtonSprite.equals(mBtnClose)) {
                dismiss();
            } else if (pButtonSprite.equals(mBtnReturn)){
                // Sends signal 9986 with no payload, then closes the dialog just as the other
                // action button does.
                mScene.sendMessage(9986, null);
                dismiss();
            }
        }
    };
}
