/*
 * Builds a fixed-size vertical scroll list with one CZZSItem for each entry in DataManage's
 * diamond list. The rows are stacked top to bottom on a purple background and are created once, at
 * construction.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.container.scroll.OgScrollContainer;
import com.orange.res.RegionRes;
import com.orange.util.color.Color;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.logic.DataManage;

public class CZZSLayout extends OgScrollContainer {
    private static float w = 720;
    private static float h = 385;
    /**
     * There are slots for 12 rows, and initView stores one row per diamond-list entry, so that
     * list must not have more than 12 entries.
     */
    private CZZSItem[] mCZZSItemArray = new CZZSItem[12];
    private QPScene mScene;

    private Color mBackGroundColor =new Color(0.309f, 0.113f, 0.364f,
            1f);

    public CZZSLayout(float x, float y, final QPScene kScene) {
        super(x, y, w, h, kScene);
        this.mScene = kScene;
        initView();
    }

    private void initView() {
        setBackGroundColor(mBackGroundColor);
        setCanHorizontalScroll(false);
        setAwlayVisableScrollBar(false);

        for (int i = 0; i < DataManage.getInstance().mDiamondList.size();i ++) {
            float x = 10;
            // Each row uses the region's height plus a 20px gap, and the first row starts 20px
            // down. With a region height of 80, row 2 sits at 20 + 160 + 40 = 220.
            float y = 20+i*RegionRes.getRegionSize("big_other_sp_6yzs")[1]+i*20;
            mCZZSItemArray[i] = new CZZSItem(0,0,mScene,DataManage.getInstance().mDiamondList.get(i));
            mCZZSItemArray[i].setHeight(RegionRes.getRegionSize("big_other_sp_6yzs")[1]+20);
            mCZZSItemArray[i].setPosition(x,y);
            attachItem(mCZZSItemArray[i]);
        }
    }
}
