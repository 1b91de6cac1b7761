/*
 * Animates card backs being dealt from a deck position to seats around the table. The constructor
 * attaches 42 hidden card sprites in a row running left from the origin in 10-pixel steps.
 * showXiPai reveals that row, movePorkToPlayerEx flies pooled cards to seats, and movePorkToPlayer
 * creates and attaches a new card for each deal. Every dealt card is recorded in mUsedPorkPool.
 * resetPork empties that pool, hides the pooled sprites and detaches only the newly created ones.
 * Seat targets are computed from a chair ordinal and a card slot.
 */
package com.sylelin.ttzft.entity;

import android.os.SystemClock;

import com.orange.entity.modifier.MoveModifier;
import com.orange.entity.modifier.ParallelEntityModifier;
import com.orange.entity.modifier.RotationAtModifier;
import com.orange.entity.sprite.AnimatedSprite;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.activity.MainActivity;
import com.sylelin.ttzft.struct.ZJH_CHAIR_INDEX_E;
import com.sylelin.ttzft.util.QPSoundManager;

import java.util.ArrayList;

public class PorkHandle {
    private QPScene mScene;
    private float mOrigPosX;
    private float mOrigPosY;

    /**
     * Holds the cards dealt since the last resetPork, both pooled and freshly created. The
     * synchronized methods access it under this object's monitor.
     */
    private ArrayList<AnimatedSprite> mUsedPorkPool = new ArrayList<>();
    /**
     * A fixed pool of 42 sprites created once; list index i matches the layout position mOrigPosX
     * - i*10.
     */
    private ArrayList<AnimatedSprite> mFullPorkList = new ArrayList<>();

    public PorkHandle(QPScene scene, float origPosX, float origPosY) {
        mScene = scene;
        mOrigPosX = origPosX;
        mOrigPosY = origPosY;
        initFullPorkList();
    }

    private synchronized void initFullPorkList() {
        // Example: sprite 0 sits at the origin and sprite 41 at origin x minus 410; all share the
        // origin's y.
        for (int i = 0; i < 42; ++i) {
            float x = mOrigPosX - i * 10;
            float y = mOrigPosY;

            // prepare a list of sprites
            AnimatedSprite pork = new AnimatedSprite(x, y, "room_card_bg", mScene.getVertexBufferObjectManager());
            mScene.attachChild(pork);
            pork.setVisible(false);
            mFullPorkList.add(pork);
        }
    }

    public void showXiPai() {
        // Positions are restored here because movePorkToPlayerEx leaves the sprites it moved at
        // their seat positions.
        for (int i = 0; i < 42; ++i) {
            final AnimatedSprite pork = mFullPorkList.get(i);
            if (pork != null) {
                float x = mOrigPosX - i * 10;
                float y = mOrigPosY;
                pork.setPosition(x, y);
                pork.setVisible(true);
                // This blocks the calling thread for 5 ms per card, about 210 ms for the whole
                // row.
                SystemClock.sleep(5);
            }
        }
    }

    public void movePorkToPlayerEx(int chairIndex, int cardIndex, int opPorkIndex) {
        // cardIndex selects the slot within the seat's row, and opPorkIndex selects which deck
        // sprite flies there.
        float toPosX = getcoordX(chairIndex, cardIndex);
        float toPosY = getcoordY(chairIndex, cardIndex);
        movePorkToPlayerEx(opPorkIndex, toPosX, toPosY);
    }

    public synchronized void movePorkToPlayerEx(int porkIndex, float toPosX, float toPosY) {
        // The index is mirrored, so porkIndex 0 takes sprite 41, the leftmost in the row.
        // porkIndex must be 0 to 41, otherwise ArrayList.get throws.
        final AnimatedSprite pork = mFullPorkList.get(41 - porkIndex);
        if (pork != null) {
            pork.setVisible(true);
            // The move and the rotation run together for 0.25 s. The rotation goes from 90 to 0
            // around the sprite's rotation centre, so the card arrives unrotated.
            pork.registerEntityModifier(new ParallelEntityModifier(
                    new MoveModifier(0.25f, pork.getX(), toPosX, pork.getY(), toPosY),
                    new RotationAtModifier(0.25f, 90,  0, pork.getRotationCenterX(), pork.getRotationCenterY())
            ));
            QPSoundManager.getSound().playSound("deal.ogg");
            // Pooled sprites are recorded as well; resetPork later tells them apart from created
            // ones with mFullPorkList.contains.
            mUsedPorkPool.add(pork);
        }
    }

    public synchronized void resetPork() {
        // The snapshot is taken under the lock, so the posted runnable works on its own list while
        // new deals refill the cleared pool.
        final ArrayList<AnimatedSprite> usedPorks = new ArrayList<>(mUsedPorkPool);
        mUsedPorkPool.clear();
        // The hiding and detaching run later on MainActivity's UI thread. A pooled card dealt
        // between this call and the runnable is also hidden by the first loop.
        MainActivity.GetInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 42; ++i) {
                    AnimatedSprite pork = mFullPorkList.get(i);
                    if (pork != null) {
                        pork.setVisible(false);
                    }
                }
                for (AnimatedSprite pork : usedPorks) {
                    // Only sprites created by movePorkToPlayer are detached; pooled sprites stay
                    // attached, merely hidden, for reuse.
                    if (pork != null && !mFullPorkList.contains(pork)) {
                        pork.setVisible(false);
                        pork.detachSelf();
                    }
                }
            }
        });
    }

    public synchronized void movePorkToPlayer(float xCoord, float yCoord) {
        // Each call creates and attaches a new sprite at the deck origin, turned 90 degrees to
        // match the animation's start angle.
        final AnimatedSprite pork = new AnimatedSprite(mOrigPosX, mOrigPosY, "room_card_bg", mScene.getVertexBufferObjectManager());
        pork.setRotation(90);
        mScene.attachChild(pork);
        // This takes 0.5 s, twice as long as the pooled variant.
        pork.registerEntityModifier(new ParallelEntityModifier(
                new MoveModifier(0.5f, pork.getX(), xCoord, pork.getY(), yCoord),
                new RotationAtModifier(0.5f, 90,  0, pork.getRotationCenterX(), pork.getRotationCenterY())
        ));
        QPSoundManager.getSound().playSound("deal.ogg");
        mUsedPorkPool.add(pork);
    }

    public void movePorkToPlayer(int chairIndex, int i) {
        float xCoord = getcoordX(chairIndex, i);
        float yCoord = getcoordY(chairIndex, i);
        movePorkToPlayer(xCoord, yCoord);
    }

    /**
     * Example: chair LEFT_DOWN with card 2 gives x = centreX - 240, and each further card of a
     * seat steps 10 right. An ordinal that matches none of the five seats gets centreX - 20 with
     * no per-card step, so all its cards stack.
     */
    private float getcoordX(int chairIndex, int i) {
        return chairIndex == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_CENTER.ordinal() ? mScene.getCentreX() - 20 + i * 10 :
                chairIndex == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_LEFT_DOWN.ordinal() ? mScene.getCentreX() - 260 + i * 10 :
                chairIndex == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_LEFT_UP.ordinal() ? mScene.getCentreX() - 250 + i * 10 :
                chairIndex == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_RIGHT_UP.ordinal() ? mScene.getCentreX() + 180 + i * 10 :
                chairIndex == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_RIGHT_DOWN.ordinal() ? mScene.getCentreX() + 200 + i * 10 :
                mScene.getCentreX() - 20; // DEFAULT LOCATION :)
    }

    /**
     * Y depends on the seat alone, so each seat's cards share one row. For example, RIGHT_UP is at
     * centreY - 90 and LEFT_DOWN at centreY + 20.
     */
    private float getcoordY(int chairIndex, int i) {
        return chairIndex == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_CENTER.ordinal() ? mScene.getCentreY() + 15 :
                chairIndex == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_LEFT_DOWN.ordinal() ? mScene.getCentreY() + 20:
                chairIndex == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_LEFT_UP.ordinal() ? mScene.getCentreY() - 80:
                chairIndex == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_RIGHT_UP.ordinal() ? mScene.getCentreY() - 90:
                chairIndex == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_RIGHT_DOWN.ordinal() ? mScene.getCentreY() + 10:
                mScene.getCentreY() + 15; // DEFAULT LOCATION :)
    }
}
