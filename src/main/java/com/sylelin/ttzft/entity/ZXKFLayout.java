/*
 * Shows a vertically scrolling panel of messages read from the DataManage log. At the top sit a
 * header text, a clear button and a divider, followed by one ZXKFItem row per stored message with
 * the newest first. Pressing clear empties the stored message list, then detaches the row entities
 * on the UI thread. Rows are built only in the constructor, so messages added to the log later do
 * not appear in an existing layout.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.IEntity;
import com.orange.entity.container.scroll.OgScrollContainer;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.text.Text;
import com.orange.res.RegionRes;
import com.orange.util.color.Color;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.activity.MainActivity;
import com.sylelin.ttzft.activity.R;
import com.sylelin.ttzft.logic.DataManage;
import com.sylelin.ttzft.util.FontHelper;
import com.sylelin.ttzft.util.QPUtil;

import java.util.ArrayList;

public class ZXKFLayout extends OgScrollContainer {
    /**
     * The panel has a fixed size of 690 by 385, which is passed to the scroll container.
     */
    private static float w = 690;
    private static float h = 385;
    private QPScene mScene;
    private ButtonSprite mBtnClear;
    /**
     * Keeps the created rows so the clear button can find and detach them.
     */
    private ArrayList<ZXKFItem> mZXKFLiST = new ArrayList<ZXKFItem>();
    private Color mBackGroundColor = new Color(0.309f, 0.113f, 0.364f, 1f);


    private ButtonSprite.OnClickListener mBtnClickListener = new ButtonSprite.OnClickListener() {

        @Override
        public void onClick(ButtonSprite buttonSprite, float touchX, float touchY) {
            if (buttonSprite.equals(mBtnClear)) {
                // The stored list is cleared at once on the calling thread, while the visual
                // removal is posted to the UI thread.
                DataManage.getInstance().getLog().clearKFMsgList();
                MainActivity.GetInstance().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        for (int i = 0; i < mZXKFLiST.size(); i++) {
                            detachChild(((IEntity) (mZXKFLiST.get(i))));
                        }

                    }
                });
            }
        }
    };

    public ZXKFLayout(float x, float y, QPScene scene) {
        super(x, y, w, h, scene);
        mScene = scene;

        initView();
    }

    private void initView() {
        setBackGroundColor(mBackGroundColor);
        // Only vertical scrolling is enabled.
        setCanHorizontalScroll(false);


        float x = 0;
        float y = 0;

        Text txtTips = new Text(x + 10, y + 15, FontHelper.getHeiTiFont_22(), QPUtil.getResSting(R.string.lxkf),
                getVertexBufferObjectManager());
        attachItem(txtTips);

        // 清除按钮
        mBtnClear = new ButtonSprite(txtTips.getRightX() + 120, y + 5, "btn_comm_qcjl",
                getVertexBufferObjectManager());
        // The clear button sits 120 pixels right of the header text.
        mBtnClear.setOnClickListener(mBtnClickListener);
        attachItem(mBtnClear);

        // 分割线
        AnimatedSprite fgfbg = new AnimatedSprite(x + 10, txtTips.getBottomY(), "big_mail_sp_fgf",
                getVertexBufferObjectManager());
        attachItem(fgfbg);

        //循环添加，最新的消息在最前
        int index = 0;
        // The loop walks the log from the last entry to the first, while index counts rows placed;
        // with three messages, entry 2 goes at index 0 (top) and entry 0 at index 2.
        for (int i = DataManage.getInstance().getLog().getKFMsgCount() - 1; i >= 0; i--) {

            x = 10;
            // Rows start 10 below the header and step by item height plus 10; with a header bottom
            // of 40 and an item height of 80, rows sit at 50, 140 and 230.
            y = txtTips.getBottomY() + 10 + index * (RegionRes.getRegionSize("big_mail_shop_item")[1] + 10);
            ZXKFItem zxkfItem = new ZXKFItem(x, y, mScene,
                    DataManage.getInstance().getLog().getmKFMsgList().get(i));
            // The row height is set to the item region height plus 20 instead of being taken from
            // the row's children.
            zxkfItem.setHeight(RegionRes.getRegionSize("big_mail_shop_item")[1] + 20);
            zxkfItem.setPosition(x, y);
            attachItem(zxkfItem);
            // Each row is kept in mZXKFLiST so the clear handler can detach it.
            mZXKFLiST.add(zxkfItem);

            index++;
        }
    }
}
