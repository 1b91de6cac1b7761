/*
 * Shows up to the 8 most recent broadcasts, newest first, in a scroll container that does not
 * scroll horizontally. It reuses a fixed pool of 8 BroadCastItem rows created once by initViewEx.
 * updateInfo detaches all 8 rows, refills them from the end of the given list backwards, and
 * attaches each filled row again with attachItem. The size comes from the static w and h.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.container.scroll.OgScrollContainer;
import com.orange.util.color.Color;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.bean.IBroadcast;
import com.sylelin.ttzft.logic.DataManage;

import java.util.ArrayList;

public class BroadCastLayout extends OgScrollContainer {

    private QPScene mScene;
    private static float w = 510;
    public static float h = 220;

    private ArrayList<BroadCastItem> mMsgEntityList = new ArrayList<>(8);
    private Color mBackGroundColor = new Color(0, 0, 0, 0);

    public BroadCastLayout(float x, float y, QPScene pQPScene) {
        super(x, y, w, h, pQPScene);
        mScene = pQPScene;
        initViewEx();
    }

    /**
     * Walks the list from its last element, so the last entry lands in row 0. With 3 entries, rows
     * 0, 1 and 2 hold entries 2, 1 and 0, and rows 3 to 7 are hidden. With 12 entries, the else
     * branch fills rows 0 to 7 from entries 11 down to 4. The pool must already hold 8 rows, which
     * initViewEx provides.
     */
    public void updateInfo(final ArrayList<IBroadcast> aBillArray) {
        final int arraySize = aBillArray.size();
        for (int index = 0; index < 8; ++index) {
            // All 8 rows are detached before any is reattached, so each call starts from an empty
            // container.
            this.detachChild(mMsgEntityList.get(index));
        }
        if (arraySize <= 8) {
            int viewIndex = 0;
            for (int index = arraySize-1; index >=0; --index) {
                final IBroadcast broadcast = aBillArray.get(index);
                mMsgEntityList.get(viewIndex).setVisible(true);
                mMsgEntityList.get(viewIndex).updateInfo(broadcast.isGongGao(),
                        broadcast.getVipType(),
                        broadcast.getVipRemainDays(),
                        broadcast.getGrowNum(),
                        broadcast.getSenderNickname(),
                        broadcast.getContent());
                this.attachItem(mMsgEntityList.get(viewIndex));
                viewIndex++;
            }
            // Rows past the last entry stay detached and are also marked invisible.
            for (; viewIndex < 8; ++viewIndex) {
                mMsgEntityList.get(viewIndex).setVisible(false);
            }
        } else {
            int viewIndex = 0;
            for (int index = arraySize-1; index >= arraySize - 8; --index) {
                final IBroadcast broadcast = aBillArray.get(index);
                mMsgEntityList.get(viewIndex).setVisible(true);
                mMsgEntityList.get(viewIndex).updateInfo(broadcast.isGongGao(),
                        broadcast.getVipType(),
                        broadcast.getVipRemainDays(),
                        broadcast.getGrowNum(),
                        broadcast.getSenderNickname(),
                        broadcast.getContent());
                this.attachItem(mMsgEntityList.get(viewIndex));
                viewIndex++;
            }
        }
    }

    private void initViewEx() {
        this.setBackGroundColor(mBackGroundColor);
        this.setCanHorizontalScroll(false);
        this.setAwlayVisableScrollBar(false);
        // Rows get height 65 but are placed 55 apart, at y 0, 55 and so on up to 385. They are
        // only stored here; updateInfo attaches them.
        for (int index = 0; index < 8; ++index) {
            BroadCastItem mBroadCastItem = new BroadCastItem(mScene);
            mBroadCastItem.setHeight(65);
            mBroadCastItem.setPosition(10,index*55);
            mMsgEntityList.add(mBroadCastItem);
        }
    }

    private void initView(){
        this.setBackGroundColor(mBackGroundColor);
        this.setCanHorizontalScroll(false);
        this.setAwlayVisableScrollBar(false);
        int datacount = DataManage.getInstance().getBroadcastList().size();
        for(int i=0;i<datacount;++i){
            IBroadcast nBroadcast = DataManage
                    .getInstance().getBroadcastList().get(i);
            BroadCastItem mBroadCastItem = new BroadCastItem(mScene,
                    nBroadcast.getTime(), nBroadcast.getContent(),
                    nBroadcast.getSenderUID(),
                    nBroadcast.getSenderNickname(),
                    nBroadcast.isGongGao());
            mBroadCastItem.setHeight(65);
            mBroadCastItem.setPosition(10, 5 + i * 60);
        }
    }
}
