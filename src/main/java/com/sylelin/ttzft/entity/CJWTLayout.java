/*
 * Shows a single image sprite at the origin of a 690 by 385 scroll container. The container has an
 * opaque purple background and does not scroll horizontally. mScene is set before initView runs.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.container.scroll.OgScrollContainer;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.util.color.Color;
import com.sylelin.qp.entity.QPScene;

public class CJWTLayout extends OgScrollContainer {
    private static float w = 690;
    private static float h = 385;
    private Color mBackGroundColor = new Color(0.309f, 0.113f, 0.364f, 1f);

    public CJWTLayout(float x, float y, QPScene pQPScene) {
        super(x, y, w, h, pQPScene);
        mScene = pQPScene;
        initView();
    }

    private void initView(){
        this.setBackGroundColor(mBackGroundColor);
        this.setCanHorizontalScroll(false);
        AnimatedSprite cjwt_sp = new AnimatedSprite(0, 0,"big_help_cjwt",getVertexBufferObjectManager());
        attachChild(cjwt_sp);
    }

    private QPScene mScene;
}
