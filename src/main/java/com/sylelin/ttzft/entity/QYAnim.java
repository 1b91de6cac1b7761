/*
 * Moves one of two sprites, both using the big_zjh_sp_qy region, from a seat position toward the
 * scene centre while fading it in. startQYAnim and startQYAnimEx drive the first sprite,
 * startQYGengZhu drives the second, and stopQYAnim hides both. Both moves share one ease function,
 * and the bUseFirstAnim flag decides which sprite it fades, so only one sprite's alpha changes at
 * a time. Start points come from chair-ordinal offsets around the scene centre, using card slot 0.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.group.EntityGroup;
import com.orange.entity.modifier.MoveModifier;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.res.RegionRes;
import com.orange.util.modifier.ease.IEaseFunction;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.struct.ZJH_CHAIR_INDEX_E;
import com.sylelin.ttzft.util.QPUtil;

public class QYAnim extends EntityGroup {
    private QPScene mScene;
    private AnimatedSprite mQYSprite;
    private AnimatedSprite mQYSecondSprite;
    /**
     * Selects the sprite that startEase fades. startQYGengZhu clears it, startQYAnimEx and
     * stopQYAnim set it, and startQYAnim leaves it unchanged.
     */
    private boolean bUseFirstAnim = true;

    public QYAnim(QPScene scene) {
        super(scene);
        mScene = scene;
        initView();
    }

    private void initView() {
        // Both sprites are attached once and start hidden; the start methods only reposition and
        // re-show them.
        mQYSprite = new AnimatedSprite(0, 0, "big_zjh_sp_qy", getVertexBufferObjectManager());
        attachChild(mQYSprite);
        mQYSprite.setVisible(false);

        mQYSecondSprite = new AnimatedSprite(0, 0, "big_zjh_sp_qy",
                getVertexBufferObjectManager());
        attachChild(mQYSecondSprite);
        mQYSecondSprite.setVisible(false);
    }

    public void startQYAnim(int chairIndex) {
        mQYSprite.setVisible(true);
        mQYSprite.setPosition(getcoordX(chairIndex, 0), getcoordY(chairIndex, 0));

        // The target x is the centre minus half the sprite width minus a random offset from
        // QPUtil.getRand(30). The target y is the centre minus half the height minus 30. The move
        // starts from getLeftX and getTopY, read right after setPosition.
        onMove(mQYSprite, mQYSprite.getLeftX(), mScene.getCentreX() - rangex -
                QPUtil.getRand(30), mQYSprite.getTopY(), mScene.getCentreY() - rangey - 30);
    }

    public void startQYGengZhu(int chairIndex) {
        mQYSecondSprite.setVisible(true);
        mQYSecondSprite.setPosition(getcoordX(chairIndex, 0), getcoordY(chairIndex, 0));

        // The target x is the centre itself, roughly half a width right of startQYAnim's target,
        // so the second sprite lands beside the first.
        onMove(mQYSecondSprite, mQYSecondSprite.getLeftX(), mScene.getCentreX(),
                mQYSecondSprite.getTopY(), mScene.getCentreY() - rangey - 30);
        // The flag is read on every ease update, so setting it after registering still applies to
        // this move. Any first-sprite move still running stops fading and is shown at full alpha.
        mQYSprite.setAlpha(1);
        bUseFirstAnim = false;
    }

    public void startQYAnimEx(int chairIndex) {
        mQYSprite.setVisible(true);
        mQYSprite.setPosition(getcoordX(chairIndex, 0), getcoordY(chairIndex, 0));

        // This shifts left by the full region width instead of half, with no random offset.
        onMove(mQYSprite, mQYSprite.getLeftX(), mScene.getCentreX() -
                RegionRes.getRegionSize("big_zjh_sp_qy")[0], mQYSprite.getTopY(),
                mScene.getCentreY() - rangey - 30);
        // The flag is set after registering; the ease reads it on each update, so this move fades
        // the first sprite.
        bUseFirstAnim = true;
    }

    public void stopQYAnim() {
        mQYSprite.setVisible(false);
        mQYSecondSprite.setVisible(false);
        // Resetting the flag makes the next fade target the first sprite.
        bUseFirstAnim = true;
    }

    /**
     * Only slot 0 is passed here, so the i*10 term is always zero. For example, RIGHT_UP starts at
     * centreX + 180, centreY - 90.
     */
    private float getcoordX(int chairIndex, int i) {
        return chairIndex == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_CENTER.ordinal() ?
                mScene.getCentreX() - 20 + i * 10 :
                chairIndex == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_LEFT_DOWN.ordinal() ?
                        mScene.getCentreX() - 260 + i * 10 :
                        chairIndex == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_LEFT_UP.ordinal() ?
                                mScene.getCentreX() - 250 + i * 10 :
                                chairIndex == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_RIGHT_UP
                                        .ordinal() ?
                                        mScene.getCentreX() + 180 + i * 10 :
                                        chairIndex == ZJH_CHAIR_INDEX_E
                                                .ZJH_CHAIR_INDEX_RIGHT_DOWN.ordinal() ?
                                                mScene.getCentreX() + 200 + i * 10 :
                                                mScene.getCentreX() - 20; // DEFAULT LOCATION :)
    }

    private float getcoordY(int chairIndex, int i) {
        return chairIndex == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_CENTER.ordinal() ?
                mScene.getCentreY() + 15 :
                chairIndex == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_LEFT_DOWN.ordinal() ?
                        mScene.getCentreY() + 20 :
                        chairIndex == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_LEFT_UP.ordinal() ?
                                mScene.getCentreY() - 80 :
                                chairIndex == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_RIGHT_UP
                                        .ordinal() ?
                                        mScene.getCentreY() - 90 :
                                        chairIndex == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_RIGHT_DOWN
                                                .ordinal() ?
                                                mScene.getCentreY() + 10 :
                                                mScene.getCentreY() + 15; // DEFAULT LOCATION :)
    }

    private void onMove(AnimatedSprite sprite, float x1, float x2, float y1, float y2) {
        // startEase depends on this one-second duration: it returns elapsed seconds as the
        // progress fraction and derives alpha from them. With any other duration, progress would
        // no longer run from 0 to 1.
        MoveModifier move = new MoveModifier(1f, x1, x2, y1, y2, startEase);
        sprite.registerEntityModifier(move);
        // The sprite is visible from the first frame; the ease's first update sets its alpha near
        // 0.
        sprite.setVisible(true);
    }

    /**
     * These static fields are computed once, when the class is initialised, from RegionRes. The
     * region's size must therefore be available before QYAnim is first used.
     */
    private static float rangex = RegionRes.getRegionSize("big_zjh_sp_qy")[0] / 2.0f;
    private static float rangey = RegionRes.getRegionSize("big_zjh_sp_qy")[1] / 2.0f;

    private IEaseFunction startEase = new IEaseFunction() {
        @Override
        public float getPercentage(float pSecondsElapsed, float pDuration) {
            if (bUseFirstAnim) {
                // Alpha is 1 minus the remaining time. With the 1 s duration, alpha is 0.25 at
                // 0.25 s and reaches 1 at the end.
                mQYSprite.setAlpha(1 - (pDuration - pSecondsElapsed));
                // On the final update the sprite is forced visible at full alpha.
                if (pSecondsElapsed == pDuration) {
                    mQYSprite.setVisible(true);
                    mQYSprite.setAlpha(1);
                }
            } else {

                mQYSecondSprite.setAlpha(1 - (pDuration - pSecondsElapsed));
                if (pSecondsElapsed == pDuration) {
                    mQYSecondSprite.setVisible(true);
                    mQYSecondSprite.setAlpha(1);
                }
            }
            // This is returned as the move's progress fraction; it spans 0 to 1 only because the
            // duration is 1.
            return pSecondsElapsed;
        }
    };


}
