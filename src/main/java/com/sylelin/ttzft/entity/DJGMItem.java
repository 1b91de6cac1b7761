/*
 * One row of a property shop list: a background picture chosen from the property's name, a buy
 * button, and a divider line under the row. Tapping buy either refuses with a toast or sends a
 * one-item purchase request through NetUtil. The refusal needs three things at once: the name
 * contains VIP, the user's VIP ordinal is above a level computed from the property index, and VIP
 * days remain. When the request is sent, the scene's progress dialog is shown. All drawing happens
 * once, in the constructor.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.group.EntityGroup;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.text.Text;
import com.orange.opengl.vbo.VertexBufferObjectManager;
import com.orange.util.color.Color;
import com.sylelin.qp.bean.CMD_MB_PropertyInfo;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.activity.R;
import com.sylelin.ttzft.logic.DataManage;
import com.sylelin.ttzft.net.NetUtil;
import com.sylelin.ttzft.util.FontHelper;
import com.sylelin.ttzft.util.QPUtil;

public class DJGMItem extends EntityGroup {
    /**
     * Cached from the group so every sprite built for this row shares the same buffer manager.
     */
    private VertexBufferObjectManager mVertexBufferObjectManager;
    private QPScene mScene;

    /**
     * The property this row shows. Its name chooses the picture, and its name and index go into
     * the purchase request.
     */
    private CMD_MB_PropertyInfo mb_propertyInfo;
    private ButtonSprite mBtnBuy;

    public DJGMItem(float pX, float pY,
                    final QPScene kScene, CMD_MB_PropertyInfo mMP) {
        super(kScene);
        this.mScene = kScene;
        this.mVertexBufferObjectManager = getVertexBufferObjectManager();

        mb_propertyInfo = mMP;
        initViewEx();
    }

    private ButtonSprite.OnClickListener mBtnClickListener = new ButtonSprite.OnClickListener() {

        @Override
        public void onClick(ButtonSprite pButtonSprite,
                            float pTouchAreaLocalX, float pTouchAreaLocalY) {
            // All three conditions must hold for the refusal. The level is propertyIndex - 76 + 1,
            // so index 77 gives 2. A user whose VIP ordinal is 3 and who has days left gets the
            // toast; with 0 days left the purchase goes ahead.
            if (mb_propertyInfo.getmPropertyName().contains("VIP") &&
                    DataManage.getInstance().getUserInfo().getVip().ordinal() > mb_propertyInfo.getmPropertyIndex() - 76L + 1L &&
                    DataManage.getInstance().getUserInfo().getVipRemainDays() > 0) {
                QPUtil.ToastShow(QPUtil.getResSting(R.string.tips_can_not_buy_low_vip),500);
            } else if (NetUtil.getInstance().shopMailRequest(
                    mb_propertyInfo.getmPropertyName(),
                    mb_propertyInfo.getmPropertyIndex(), 1)) {
                // The dialog opens only when shopMailRequest returns true; when it returns false,
                // nothing visible happens.
                mScene.showProcessDialog();
            }
        }

    };

    private void initViewEx() {
        AnimatedSprite pBg = new AnimatedSprite(0, 0,
                getRegionNameEx(mb_propertyInfo.getmPropertyName()),
                mVertexBufferObjectManager);
        attachChild(pBg);

        // The buy button's left edge sits 560px from the background's left edge, and its vertical
        // centre is matched to the background's.
        float x = pBg.getLeftX() + 560;

        mBtnBuy = new ButtonSprite(0, 0, "btn_mail_gm",
                mVertexBufferObjectManager);
        mBtnBuy.setCentrePositionY(pBg.getCentreY());
        mBtnBuy.setPositionX(x);
        attachChild(mBtnBuy);
        mBtnBuy.setOnClickListener(mBtnClickListener);

        // The divider starts at the background's bottom-left, so the line runs under the row.
        AnimatedSprite fgfbg = new AnimatedSprite(pBg.getLeftX(),
                pBg.getBottomY(), "big_mail_sp_fgf", mVertexBufferObjectManager);
        attachChild(fgfbg);
    }

    private void initView() {
        float x = 0, y = 0;

        AnimatedSprite bg_frame = new AnimatedSprite(x, y, "big_mail_shop_item",
                mVertexBufferObjectManager);
        attachChild(bg_frame);

        AnimatedSprite sprite_gold = new AnimatedSprite(x, y,
                getRegionName(mb_propertyInfo.getmPropertyName()), mVertexBufferObjectManager);
        sprite_gold.setCentrePositionY(bg_frame.getCentreY());
        sprite_gold.setPositionX(bg_frame.getLeftX() + 10);
        attachChild(sprite_gold);

        Text txt_name = new Text(x, y, FontHelper.getHeiTiFont_22(),
                mb_propertyInfo.getmPropertyName(),
                mVertexBufferObjectManager);
        txt_name.setCentrePositionY(bg_frame.getCentreY());
        txt_name.setPositionX(sprite_gold.getRightX() + 5);
        attachChild(txt_name);

        Text txt_desc = new Text(x, y, FontHelper.getHeiTiFont_22(),
                mb_propertyInfo.getmCateNote(),
                mVertexBufferObjectManager);
        txt_desc.setCentrePositionY(bg_frame.getCentreY());
        txt_desc.setPositionX(bg_frame.getLeftX() + 190);
        txt_desc.setColor(Color.YELLOW);
        attachChild(txt_desc);


        AnimatedSprite sprite_diamond = new AnimatedSprite(x, y,
                "big_mail_sp_zs", mVertexBufferObjectManager);
        sprite_diamond.setCentrePositionY(bg_frame.getCentreY());
        sprite_diamond.setPositionX(bg_frame.getLeftX() + 460);
        attachChild(sprite_diamond);

        Text txt_price = new Text(x, y, FontHelper.getHeiTiFont_22(),
                mb_propertyInfo.getmPrice() + "", mVertexBufferObjectManager);
        txt_price.setCentrePositionY(bg_frame.getCentreY());
        txt_price.setPositionX(sprite_diamond.getRightX() + 5);
        attachChild(txt_price);

        AnimatedSprite fgfbg = new AnimatedSprite(bg_frame.getLeftX(),
                sprite_gold.getBottomY(), "big_mail_sp_fgf", mVertexBufferObjectManager);
        attachChild(fgfbg);

        mBtnBuy = new ButtonSprite(x, y, "btn_mail_gm",
                mVertexBufferObjectManager);
        mBtnBuy.setCentrePositionY(bg_frame.getCentreY());
        mBtnBuy.setPositionX(bg_frame.getLeftX()+550);
        attachChild(mBtnBuy);
        mBtnBuy.setOnClickListener(mBtnClickListener);
    }

    /**
     * Tests the name against each card substring in the order listed and returns the region of the
     * first match. A name that matches none falls back to the same region as the first test.
     */
    private String getRegionNameEx(String propertyName) {
        return propertyName.contains("青铜VIP卡") ? "big_other_sp_qtvip" :
                propertyName.contains("黄金VIP卡") ? "big_other_sp_hjvip" :
                        propertyName.contains("钻石VIP卡") ? "big_other_sp_bjvip" :
                                propertyName.contains("更名卡") ? "big_other_sp_gmk" :
                                        propertyName.contains("小喇叭") ? "big_other_sp_xlb" :
                                                propertyName.contains("踢人卡") ? "big_other_sp_trk" : "big_other_sp_qtvip";
    }

    private String getRegionName(String propertyName) {
        return propertyName.contains("青铜VIP卡") ? "big_mail_sp_qtvip" :
                propertyName.contains("黄金VIP卡") ? "big_mail_sp_hjvip" :
                        propertyName.contains("钻石VIP卡") ? "big_mail_zsvip" :
                                propertyName.contains("更名卡") ? "big_mail_sp_gmk" :
                                        propertyName.contains("小喇叭") ? "big_mail_sp_xlb" :
                                                propertyName.contains("踢人卡") ? "big_mail_sp_trk" : "big_mail_sp_gmk";
    }
}
