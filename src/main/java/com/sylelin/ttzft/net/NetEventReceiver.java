/*
 * Forwards each network event for one command to a scene and, when a dialog is attached and
 * currently showing, to that dialog as well.
 */
package com.sylelin.ttzft.net;

import com.orange.event.EventSource;
import com.sylelin.qp.entity.DialogEntity;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.qp.event.QPEventReceiver;

public class NetEventReceiver extends QPEventReceiver {

    private short mCmd; // 命令
    private QPScene mScene; // 消息接收场景
    /**
     * Null when the two-argument constructor is used, in which case onReceive only notifies the
     * scene.
     */
    private DialogEntity mDialog;

    public NetEventReceiver(short cmd, QPScene scene) {
        super(cmd);
        this.mCmd = cmd;
        this.mScene = scene;
    }

    public NetEventReceiver(short cmd, QPScene scene, DialogEntity dialogEntity) {
        super(cmd);
        this.mCmd = cmd;
        this.mScene = scene;
        this.mDialog = dialogEntity;
    }

    /**
     * The scene always receives the event first. The dialog receives it only if it is non-null and
     * isShowing() is true at that moment. The method always returns false.
     */
    @Override
    public boolean onReceive(EventSource eventSource) {
        mScene.sendNetMessage(mCmd, eventSource);

        if ((mDialog != null && mDialog.isShowing())) {
            mDialog.sendNetMessage(mCmd, eventSource);
        }
        return false;
    }
}
