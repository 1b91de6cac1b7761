/*
 * Renders one broadcast row: a header text, a content text indented 20 below it, and a divider
 * sprite under the content. The six-argument constructor builds a fixed row. Announcements get a
 * yellow system header; other messages get a cyan header of nick, uid and time. The scene-only
 * constructor builds a reusable row with a VIP badge and placeholder texts. updateInfo later
 * refills that row, switching between the df announcement and player colors and showing or hiding
 * the badge.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.group.EntityGroup;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.text.Text;
import com.orange.util.color.Color;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.struct.QP_VIP_TYPE_E;
import com.sylelin.ttzft.util.FontHelper;
import com.sylelin.ttzft.util.df;

public class BroadCastItem extends EntityGroup {
    private Text txnickName;
    private Text txcontent;
    private VipEntity mVipEntity;
    QPScene mScene;

    public BroadCastItem(QPScene pQPScene, String time, String content,
                         String uid, String nick, boolean bGongGao) {
        super(pQPScene);
        mScene = pQPScene;
        // The two branches share the same layout. Only the header string and the color differ.
        if (bGongGao) {
            float x = 0, y = 0;
            txnickName = new Text(x, y, FontHelper.getHeiTiFont_22(),
                    "[系统]100000 " + time,
                    getVertexBufferObjectManager());
            txnickName.setColor(Color.YELLOW);
            attachChild(txnickName);
            txcontent = new Text(x + 20, txnickName.getBottomY(),
                    FontHelper.getHeiTiFont_22(), content,
                    getVertexBufferObjectManager());
            attachChild(txcontent);
            txcontent.setColor(Color.YELLOW);
        } else {
            float x = 0, y = 0;
            txnickName = new Text(x, y, FontHelper.getHeiTiFont_22(),
                    "[" + nick + "]" + uid + " " + time,
                    getVertexBufferObjectManager());
            txnickName.setColor(Color.CYAN);
            attachChild(txnickName);
            txcontent = new Text(x + 20, txnickName.getBottomY(),
                    FontHelper.getHeiTiFont_22(), content,
                    getVertexBufferObjectManager());
            attachChild(txcontent);
            txcontent.setColor(Color.CYAN);
        }
        // Runs after either branch, so the divider always sits directly under whichever content
        // text was created.
        float x, y;
        x = 0;
        y = txcontent.getBottomY();
        AnimatedSprite sprite = new AnimatedSprite(x, y, "big_mail_sp_fgf",
                getVertexBufferObjectManager());
        attachChild(sprite);

    }

    /**
     * 初始化广播面板
     */
    public BroadCastItem(QPScene pQPScene) {
        super(pQPScene);
        mScene = pQPScene;
        initView();
    }

    /**
     * 创建VIP图标、昵称、内容和分割线
     */
    private void initView() {
        float x = 0, y = 0;
        // The badge and the nickname both start at the row origin. updateInfo moves the nickname
        // to the right of the badge whenever the badge is shown.
        mVipEntity = new VipEntity(x, y, mScene, 0.7f);
        attachChild(mVipEntity);
        x = 0;
        y = 0;
        txnickName = new Text(x, y, FontHelper.getHeiTiFont_22(),
                "000000000000000000000000000000000000000000000000", getVertexBufferObjectManager());
        attachChild(txnickName);
        x = 20;
        y = txnickName.getBottomY();
        txcontent = new Text(x, y, FontHelper.getHeiTiFont_22(),
                "000000000000000000000000000000000000000000000000000000000000000000000000",
                getVertexBufferObjectManager());
        attachChild(txcontent);
        x = 0;
        y = txcontent.getBottomY();
        AnimatedSprite sprite = new AnimatedSprite(x, y, "big_mail_sp_fgf",
                getVertexBufferObjectManager());
        attachChild(sprite);
    }

    /**
     * The header becomes "[系统]:" for announcements and "[nick]:" otherwise. Any vipType other than
     * VIP_NO's ordinal updates the badge, shows it 8 above the origin, and starts the nickname 10
     * past the badge width. VIP_NO hides the badge and starts the nickname at x 0. Either way the
     * nickname is raised 3, and the content keeps its initView position.
     */
    public void updateInfo(boolean bGongGao, int vipType, int remainDays,
                           long dwGrow, String nick, String content) {
        String nickname = "";
        if (bGongGao) {
            nickname = "[系统]:";
            txnickName.setColor(df.GONGGAO_BROADCAST_COLOR);
            txcontent.setColor(df.GONGGAO_BROADCAST_COLOR);
        } else {
            nickname = "[" + nick + "]:";
            txnickName.setColor(df.PLYAER_BROADCAST_COLOR);
            txcontent.setColor(df.PLYAER_BROADCAST_COLOR);
        }
        if (vipType != QP_VIP_TYPE_E.VIP_NO.ordinal()) {
            float x = 0, y = 0;
            mVipEntity.setPosition(x, y - 8);
            mVipEntity.updateVip(vipType, dwGrow, remainDays);
            mVipEntity.setVisible(true);
            txnickName.setText(nickname);
            txnickName.setPosition(mVipEntity.getWidth() + 10, y - 3);
            txcontent.setText(content);


        } else {
            float x = 0, y = 0;
            mVipEntity.setVisible(false);
            txnickName.setText(nickname);
            txnickName.setPosition(x, y - 3);
            txcontent.setText(content);
        }
    }
}
