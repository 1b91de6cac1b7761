/*
 * Shows a vertically scrolling leaderboard list with a fixed 700 by 385 size, built once in the
 * constructor from the first rankNum entries of rankData. Each entry becomes a RankItemEntity, and
 * rows are stacked one panel height plus 10 apart.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.container.scroll.OgScrollContainer;
import com.orange.res.RegionRes;
import com.orange.util.color.Color;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.struct.QP_CM_RANK_ITEM_S;

import java.util.ArrayList;

public class RankLayout extends OgScrollContainer {
    /**
     * This static size is shared by every instance and passed to the scroll container's
     * constructor.
     */
    private static float w = 700, h = 385;
    private Color mBackGroundColor = new Color(0.309f, 0.113f, 0.364f, 1f);
    private QPScene mScene;

    private ArrayList<RankItemEntity> mRankEntityList = new ArrayList<>();

    public RankLayout(float pX, float pY, QPScene scene, QP_CM_RANK_ITEM_S[] rankData,
                      int rankNum, int type) {
        super(pX, pY, w, h, scene);
        mScene = scene;

        initView(rankData, rankNum, type);
    }

    private void initView(QP_CM_RANK_ITEM_S[] rankData, int rankNum, int type) {
        float x = 10, y = 10;
        setBackGroundColor(mBackGroundColor);
        setCanHorizontalScroll(false);

        for (int j = 0; j < mRankEntityList.size(); j++) {
            this.detachChild(mRankEntityList.get(j));
        }

        mRankEntityList.clear();

        int i = 0;
        // rankNum must not exceed rankData.length, otherwise the array access throws.
        for (int index = 0; index < rankNum; index++) {
            x = 10;
            // Row i starts at y = 10 + i times (panel height + 10). With panel height h, row 2
            // sits at 10 + 2h + 20.
            y = 10 + i * RegionRes.getRegionSize("big_mail_shop_item")[1] + i * 10;
            RankItemEntity friendItem = new RankItemEntity(mScene, rankData[index], index, type);
            // The item height comes from a different region plus 20, independent of the row
            // spacing above.
            friendItem.setHeight(RegionRes.getRegionSize("big_other_sp_qtvip")[1] + 20);
            friendItem.setPosition(x, y);
            // Rows are added with attachItem; mRankEntityList keeps them for the detach loop at
            // the top of initView.
            this.attachItem(friendItem);
            mRankEntityList.add(friendItem);

            i++;
        }
    }
}
