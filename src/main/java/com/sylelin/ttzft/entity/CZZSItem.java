/*
 * Builds one diamond purchase row from a CMD_MB_DiamondInfo. The row has a background picked by
 * the diamond index, a buy button 560 to the right and centred on the background vertically, and a
 * divider under the background. The constructor caches the buffer manager and the info before
 * initViewEx, because both are read there. A buy click calls MainActivity's payTest with the
 * shifted index and DataManage's mPosIndex.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.group.EntityGroup;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.text.Text;
import com.orange.opengl.vbo.VertexBufferObjectManager;
import com.orange.util.color.Color;
import com.sylelin.qp.bean.CMD_MB_DiamondInfo;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.activity.MainActivity;
import com.sylelin.ttzft.logic.DataManage;
import com.sylelin.ttzft.util.FontHelper;

public class CZZSItem extends EntityGroup {
    private QPScene mScene;
    /**
     * Taken once in the constructor and reused for every sprite and text this row creates.
     */
    private VertexBufferObjectManager pVertexBufferObjectManager;
    private CMD_MB_DiamondInfo mb_diamondInfo;
    private ButtonSprite mBtnBuy;  /**< 购买钻石 **/

    private ButtonSprite.OnClickListener mBtnClickListener = new ButtonSprite.OnClickListener() {
        @Override
        public void onClick(ButtonSprite boxSpriteButton, float localX, float localY) {
            // The listener checks which button fired, and only mBtnBuy triggers a purchase.
            if (boxSpriteButton.equals(mBtnBuy)) {
                // Subtracts 63 from the long index and casts the result to int, so index 64
                // becomes 1 and 69 becomes 6.
                MainActivity.GetInstance().payTest((int) (mb_diamondInfo.getmDiamondIndex()-63),
                        DataManage.getInstance().mPosIndex);
            }
        }
    };  /**< 按钮点击回调 **/



    public CZZSItem(float x, float y, QPScene pQPScene, CMD_MB_DiamondInfo b_DiamondInfo) {
        super(pQPScene);
        mScene = pQPScene;
        pVertexBufferObjectManager = getVertexBufferObjectManager();
        mb_diamondInfo = b_DiamondInfo;
        initViewEx();
    }

    /**
     * The button is built at 0,0 and then moved. Its centre Y is set to the background's centre
     * and its left edge to 560 past the background's left edge.
     */
    private void initViewEx() {
        AnimatedSprite bg = new AnimatedSprite(0, 0,
                getZSRegionEx(mb_diamondInfo.getmDiamondIndex()), pVertexBufferObjectManager);
        attachChild(bg);

        float btnbuyX = bg.getLeftX() + 560;
        mBtnBuy = new ButtonSprite(0, 0, "btn_mail_gm", pVertexBufferObjectManager);
        mBtnBuy.setCentrePositionY(bg.getCentreY());
        mBtnBuy.setPositionX(btnbuyX);
        attachChild(mBtnBuy);
        mBtnBuy.setOnClickListener(mBtnClickListener);

        AnimatedSprite fgfbg = new AnimatedSprite(bg.getLeftX(),bg.getBottomY(), "big_mail_sp_fgf",
                pVertexBufferObjectManager);
        attachChild(fgfbg);
    }

    private void initView() {
        /**背景*/
        float x = 0;
        float y = 0;
        AnimatedSprite bg_frame = new AnimatedSprite(x, y, "big_mail_shop_item", pVertexBufferObjectManager);
        attachChild(bg_frame);
        /**钻石*/
        x = 0;
        y = 0;
        AnimatedSprite sprite_diamond = new AnimatedSprite(x, y, getZSRegion(mb_diamondInfo.getmDiamondIndex()), pVertexBufferObjectManager);
        sprite_diamond.setCentrePositionY(bg_frame.getCentreY());
        sprite_diamond.setPositionX(bg_frame.getLeftX() + 10);
        attachChild(sprite_diamond);
        /**钻石名称*/
        Text txt_name = new Text(x, y, FontHelper.getHeiTiFont_22(), mb_diamondInfo.getmName(), pVertexBufferObjectManager);
        txt_name.setCentrePositionY(bg_frame.getCentreY()-10);
        txt_name.setPositionX(sprite_diamond.getRightX() + 10);
        attachChild(txt_name);
        /**钻石赠送*/
        Text txt_grant = new Text(x, y, FontHelper.getHeiTiFont_22(), mb_diamondInfo.getmDiamondDescribe(),pVertexBufferObjectManager);
        txt_grant.setPosition(txt_name.getLeftX(), txt_name.getBottomY());
        txt_grant.setColor(Color.YELLOW);
        attachChild(txt_grant);
        /**钻石金额*/
        Text txt_price = new Text(x, y, FontHelper.getHeiTiFont_22(), "￥"+mb_diamondInfo.getmPrice()+"元", pVertexBufferObjectManager);
        txt_price.setCentrePositionY(bg_frame.getCentreY());
        txt_price.setPositionX(bg_frame.getLeftX() + 440);
        txt_price.setColor(Color.RED);
        attachChild(txt_price);
        /**分割线*/
        AnimatedSprite fgfbg = new AnimatedSprite(bg_frame.getLeftX(),txt_grant.getBottomY(), "big_mail_sp_fgf",pVertexBufferObjectManager);
        attachChild(fgfbg);

        mBtnBuy = new ButtonSprite(0, 0, "btn_mail_gm", pVertexBufferObjectManager);
        mBtnBuy.setCentrePositionY(bg_frame.getCentreY());
        mBtnBuy.setPositionX(bg_frame.getLeftX() + 520);
        attachChild(mBtnBuy);
        mBtnBuy.setOnClickListener(mBtnClickListener);
    }

    /**
     * Indexes 64 through 69 each map to their own region. Any other value falls back to the same
     * name as 64.
     */
    private String getZSRegionEx(long index) {
        return index == 64L ?
                "big_other_sp_6yzs" : index == 65L ?
                "big_other_sp_10yzs" : index == 66L ?
                "big_other_sp_30yzs" : index == 67L ?
                "big_other_sp_50yzs" : index == 68L ?
                "big_other_sp_100yzs" : index == 69L ?
                "big_other_sp_500yzs" : "big_other_sp_6yzs";
    }

    /**
     * Uses the same 64 to 69 mapping and fallback as getZSRegionEx, but returns a second set of
     * region names.
     */
    private String getZSRegion(long index) {
        return index == 64L ?
                "big_mail_sp_zs1" : index == 65L ?
                "big_mail_sp_zs2" : index == 66L ?
                "big_mail_sp_zs3" : index == 67L ?
                "big_mail_sp_zs4" : index == 68L ?
                "big_mail_sp_zs5" : index == 69L ?
                "big_mail_sp_zs6" : "big_mail_sp_zs1";
    }
}
