package com.sylelin.ttzft.entity;

import com.orange.entity.container.scroll.OgScrollContainer;
import com.orange.res.RegionRes;
import com.orange.util.color.Color;
import com.sylelin.qp.bean.CMD_MB_PropertyInfo;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.logic.DataManage;

/**
 * Vertical scroll list of shop rows built once from DataManage's property list. Entries whose name
 * contains "金币" are left out.
 */
public class DJGMLayout extends OgScrollContainer {
    private static float w = 680;
    private static float h = 385;
    private DJGMItem[] mDJGMItemArray = new DJGMItem[10];
    private QPScene mScene;

    private Color mBackGroundColor =new Color(0.309f, 0.113f, 0.364f,
            1f);

    public DJGMLayout(float x, float y, final QPScene kScene) {
        super(x, y, w, h, kScene);
        this.mScene = kScene;
        initView();
    }

    private void initView() {
        setBackGroundColor(mBackGroundColor);
        setCanHorizontalScroll(false);
        setAwlayVisableScrollBar(false);

        float x, y;
        int index = 0;

        for (int i = 0; i < DataManage.getInstance().mPropertyList.size();i ++) {
            x = 10;
            // Uses index rather than i, so skipped entries leave no gap. Rows are the
            // "big_other_sp_qtvip" height plus 20 apart, starting 10 down.
            y = 10+index*RegionRes.getRegionSize("big_other_sp_qtvip")[1]+index*20;
            CMD_MB_PropertyInfo mp = DataManage.getInstance().mPropertyList.get(i);
            if (mp == null) {
                // A null entry ends the list; anything after it is not shown.
                break;
            } else if (mp.getmPropertyName().contains("金币")) {
                continue;
            }
            mDJGMItemArray[index] = new DJGMItem(0,0,mScene,mp);
            mDJGMItemArray[index].setPosition(x,y);
            mDJGMItemArray[index].setHeight(RegionRes.getRegionSize("big_other_sp_qtvip")[1]+20);
            attachItem(mDJGMItemArray[index]);
            index++;
        }
    }
}
