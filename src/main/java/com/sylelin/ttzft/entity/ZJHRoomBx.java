/*
 * Draws a treasure-box button with a minutes:seconds countdown beneath it. startBXTimer locks the
 * button and registers a repeating one-second timer, which counts down, refreshes both texts and
 * unlocks the button at zero. A click locks the button again, shows tile 1 and sends message 9996
 * to the scene. stopBXTimer halts the countdown without touching the texts or the button state.
 */
package com.sylelin.ttzft.entity;

import com.orange.engine.handler.timer.ITimerCallback;
import com.orange.engine.handler.timer.TimerHandler;
import com.orange.entity.group.EntityGroup;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.text.Text;
import com.orange.util.color.Color;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.util.FontHelper;

public class ZJHRoomBx extends EntityGroup {
    private QPScene mScene;

    private ButtonSprite mBtnBX;// 宝箱按钮
    private Text mTxMin;// 显示倒计时
    private Text mTxSec;// 显示倒计时

    /**
     * Set to 300 at construction, but the countdown texts stay hidden until startBXTimer runs.
     */
    private int mEllipseSec;// 倒计时秒

    private ButtonSprite.OnClickListener mBtnClickListener = new ButtonSprite.OnClickListener() {

        @Override
        public void onClick(ButtonSprite buttonSprite, float touchX, float touchY) {
            if (buttonSprite.equals(mBtnBX)) {
                // Disabling the button right away keeps a second tap from sending the message
                // again.
                mBtnBX.setEnabled(false);
                mBtnBX.setCurrentTileIndex(1);
                // 点击后发送消息
                mScene.sendMessage(9996, null);
            }
        }
    };

    public ZJHRoomBx(QPScene scene) {
        super(scene);
        mScene = scene;


        mEllipseSec = 300;
        initView();
    }

    // 开始宝箱抢夺计时
    public void startBXTimer(int time) {
        // Unregistering first keeps repeated start calls from registering the same handler twice,
        // which would make the count drop faster than once a second.
        unregisterUpdateHandler(mTimerHandler);
        mBtnBX.setEnabled(false);
        mBtnBX.setCurrentTileIndex(0);

        mEllipseSec = time;
        registerUpdateHandler(mTimerHandler);// 注册为更新句柄
        mTxSec.setVisible(true);
        mTxMin.setVisible(true);
    }

    // 停止倒计时
    public void stopBXTimer() {
        unregisterUpdateHandler(mTimerHandler);
        mEllipseSec = 0;
    }

    private TimerHandler mTimerHandler = new TimerHandler(1.0f, true, new ITimerCallback() {

        @Override
        public void onTimePassed(TimerHandler pTimerHandler) {
            // The count is decremented before display and clamped at 0, and the timer then removes
            // itself.
            mEllipseSec--;
            if (mEllipseSec <= 0) {
                mEllipseSec = 0;
                unregisterUpdateHandler(mTimerHandler);
                mBtnBX.setEnabled(true);
            }
            // For example, 125 seconds gives min 2 and sec 5, shown as "02:" and "05"; the minute
            // text always gets a leading "0".
            int min = mEllipseSec / 60;
            int sec = mEllipseSec % 60;
            mTxMin.setText("0" + min + ":");
            if (sec <= 9) {
                mTxSec.setText("0" + sec);
            } else {
                mTxSec.setText("" + sec);
            }
        }
    });

    private void initView() {
        // 创建按钮、文字
        // 锁定状态(禁用状态)的tileset为1，可用状态的tileset为0
        mBtnBX = new ButtonSprite(0, 0, "btn_room_gift", getVertexBufferObjectManager());
        mBtnBX.setOnClickListener(mBtnClickListener);
        attachChild(mBtnBX);// 宝箱默认不可用
        mBtnBX.setEnabled(false);

        float posX = mBtnBX.getLeftX();
        float posY = mBtnBX.getBottomY();
        mTxMin = new Text(posX, posY, FontHelper.getHeiTiFont_22(), "00:", getVertexBufferObjectManager());
        attachChild(mTxMin);
        mTxMin.setColor(Color.YELLOW);
        mTxMin.setVisible(false);

        // The seconds text sits 30 pixels right of the minutes text, and both are aligned under
        // the button's bottom-left corner.
        mTxSec = new Text(posX + 30, posY, FontHelper.getHeiTiFont_22(), "00", getVertexBufferObjectManager());
        attachChild(mTxSec);
        mTxSec.setColor(Color.YELLOW);
        mTxSec.setVisible(false);
    }
}
