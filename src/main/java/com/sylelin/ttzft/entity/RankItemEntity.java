/*
 * Builds one leaderboard row: a background panel, a place medal for the first three rows, a player
 * head built from raw face and VIP values, the nickname, a labelled amount and a divider line. The
 * whole row is laid out once in the constructor, and no reference to the row data is kept
 * afterwards.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.group.EntityGroup;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.text.Text;
import com.orange.res.RegionRes;
import com.orange.util.color.Color;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.struct.QP_CM_RANK_ITEM_S;
import com.sylelin.ttzft.util.FontHelper;

public class RankItemEntity extends EntityGroup {

    private QPScene mScene;

    public RankItemEntity(QPScene scene, QP_CM_RANK_ITEM_S rank_item_s, int index, int type) {
        super(scene);

        mScene = scene;

        initView(rank_item_s, index, type);
    }

    private void initView(QP_CM_RANK_ITEM_S rank_item_s, int index, int type) {
        float x = 0, y = 0;

        AnimatedSprite spriteBg = new AnimatedSprite(0, 0, "big_mail_shop_item", getVertexBufferObjectManager());
        attachChild(spriteBg);

        // Medals appear only for index 0, 1 and 2. Later rows leave the space empty, and the
        // head's x offset reserves it in every row.
        if (index == 0) {
            AnimatedSprite rankst = new AnimatedSprite(x, y, "rank_1st", getVertexBufferObjectManager());
            rankst.setPosition(spriteBg.getLeftX() + 30, spriteBg.getTopY() + 25);
            this.attachChild(rankst);
        } else if (index == 1) {
            AnimatedSprite rankst = new AnimatedSprite(x, y, "rank_2nd", getVertexBufferObjectManager());
            rankst.setPosition(spriteBg.getLeftX() + 30, spriteBg.getTopY() + 25);
            this.attachChild(rankst);
        } else if (index == 2) {
            AnimatedSprite rankst = new AnimatedSprite(x, y, "rank_3rd", getVertexBufferObjectManager());
            rankst.setPosition(spriteBg.getLeftX() + 30, spriteBg.getTopY() + 25);
            this.attachChild(rankst);
        }

        // This uses the raw-value PlayerHead constructor at scale 0.95. setUID attaches this
        // player's UID for the head's tap callback.
        PlayerHead plazaHead = new PlayerHead(mScene, rank_item_s.getStPlayerBase().getnFaceID(),
                rank_item_s.getStPlayerTreaure().getDwGrowNum(),
                rank_item_s.getStPlayerTreaure().getEnVipType(), rank_item_s.getStPlayerTreaure().getnVipRemainDays(), 0.95f);
        // x leaves room for a medal: the panel's left edge plus the rank_3rd width plus 40. y is
        // still 0.
        x = spriteBg.getLeftX() + RegionRes.getRegionSize("rank_3rd")[0] + 40;
        plazaHead.setUID(rank_item_s.getStPlayerBase().getSzUID());
        plazaHead.setPosition(x, y);
        this.attachChild(plazaHead);

        x = plazaHead.getRightX() + 10;
        // The name sits 5 below the row top and the amount 10 below the name; both start 10 right
        // of the head.
        y += 5;
        Text nickName = new Text(0, 0, FontHelper.getHeiTiFont_22(),
                rank_item_s.getStPlayerBase().getSzNickName(), getVertexBufferObjectManager());
        nickName.setPosition(x, y);
        this.attachChild(nickName);

        String tips;
        // Type 4 labels the amount as recharge, type 0 as diamonds, and any other type as gold
        // coins. dwNum is appended after the label.
        if (type == 4) {
            tips = "充值:";
        } else if (type == 0) {
            tips = "钻石:";
        } else {
            tips = "金币:";
        }
        y = nickName.getBottomY() + 10;
        Text rankNum = new Text(0, 0, FontHelper.getHeiTiFont_22(),
                tips + rank_item_s.getDwNum(), getVertexBufferObjectManager());
        rankNum.setPosition(x, y);
        rankNum.setColor(Color.YELLOW);
        this.attachChild(rankNum);


        // The divider sits 5 below the head's reported height, which is the frame height times
        // 0.95, not the panel height.
        AnimatedSprite fgfbg = new AnimatedSprite(spriteBg.getLeftX(), plazaHead.getHeight() + 5, "big_mail_sp_fgf", getVertexBufferObjectManager());
        this.attachChild(fgfbg);
    }

}
