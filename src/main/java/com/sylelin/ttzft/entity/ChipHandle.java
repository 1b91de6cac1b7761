/*
 * Animates chip sprites and QY sprites onto the table and later moves the chips toward a player.
 * moveToTable and moveQYToTable post their work to the UI thread. There a new sprite is attached
 * to the scene, eased from the given point to a random spot around the table centre, and recorded
 * in a used list. moveChipToPlayer slides every recorded chip toward a seat. resetChipHandle
 * detaches all recorded sprites on the UI thread and resets the layer counter. Table positions
 * come from the camera size read at construction.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.modifier.MoveModifier;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.util.modifier.ease.EaseStrongInOut;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.activity.MainActivity;
import com.sylelin.ttzft.struct.ZJH_CHAIR_INDEX_E;
import com.sylelin.ttzft.util.QPSoundManager;
import com.sylelin.ttzft.util.QPUtil;

import java.util.ArrayList;
import java.util.Random;

public class ChipHandle {
    private QPScene mScene;
    /**
     * Draw-order counter: each new chip is attached one layer above the previous one, so later
     * bets overlap earlier ones. It goes back to 0 together with the lists.
     */
    public int zIndex = 0;

    private ArrayList<AnimatedSprite> mFreeChipPool = new ArrayList<AnimatedSprite>();
    private ArrayList<AnimatedSprite> mUsedChipList = new ArrayList<AnimatedSprite>();
    /**
     * QY sprites are tracked apart from chips, so moveChipToPlayer leaves them in place, while a
     * reset still detaches them.
     */
    private ArrayList<AnimatedSprite> mUsedQYList = new ArrayList<AnimatedSprite>();

    /**
     * Camera width and height, captured once in the constructor.
     */
    private float w;
    private float h;

    public ChipHandle(QPScene kScene) {
        this.mScene = kScene;
        w = kScene.getCameraWidth();
        h = kScene.getCameraHeight();
    }

    public synchronized void resetChipHandle() {
        // Detaching runs later on the UI thread, so the lists are cleared inside that same
        // runnable, after the sprites are removed. Clearing them first would leave sprites
        // attached with no reference left to remove them.
        MainActivity.GetInstance().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                for (int i = 0; i < mUsedChipList.size(); i++) {
                    mScene.detachChild(mUsedChipList.get(i));
                }

                for (int i = 0; i < mUsedQYList.size(); i++) {
                    mScene.detachChild(mUsedQYList.get(i));
                }

                mUsedChipList.clear();
                mUsedQYList.clear();
                zIndex = 0;
            }
        });

    }

    public int getZIndex() {
        return zIndex;
    }

    public synchronized void moveChipToPlayer(short nChairID, float x, float y) {
        float tagetX = x;
        float tagetY = y;
        EaseStrongInOut easeStrongInOut = EaseStrongInOut.getInstance();

        for (int i = 0; i < mUsedChipList.size(); i++) {
            AnimatedSprite chip = mUsedChipList.get(i);
            // The centre seat keeps each chip's own x and moves it only vertically. Every other
            // seat sends chips to the given x with a vertical jitter from QPUtil.getRand, so they
            // don't all land on one point.
            if (nChairID == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_CENTER.ordinal()) {
                tagetX = chip.getLeftX();
                tagetY = y;
            } else if (nChairID == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_LEFT_UP
                    .ordinal()) {
                tagetX = x;
                tagetY = y + QPUtil.getRand(10) - QPUtil.getRand(20);
            } else if (nChairID == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_LEFT_DOWN
                    .ordinal()) {
                tagetX = x;
                tagetY = y + QPUtil.getRand(10) - QPUtil.getRand(20);
            } else if (nChairID == ZJH_CHAIR_INDEX_E.ZJH_CHAIR_INDEX_RIGHT_DOWN
                    .ordinal()) {
                tagetX = x;
                tagetY = y + QPUtil.getRand(10) - QPUtil.getRand(20);
            } else {
                tagetX = x;
                tagetY = y + QPUtil.getRand(10) - QPUtil.getRand(20);
            }

            // Two-second eased move that starts from the chip's current top-left. This method
            // applies it directly, not through runOnUiThread like the table moves.
            MoveModifier moveModifier = new MoveModifier(2f, chip.getLeftX(),
                    tagetX, chip.getTopY(), tagetY, easeStrongInOut);
            chip.registerEntityModifier(moveModifier);
        }
    }

    public void moveToTable(final int chipValue, final float fromX, final float fromY) {
        MainActivity.GetInstance().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Deferred to the UI thread, like the other scene changes in this class.
                moveChip(chipValue, fromX, fromY);
            }
        });
    }

    public void moveQYToTable(final float fromX, final float fromY) {
        MainActivity.GetInstance().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                moveQY(fromX, fromY);
            }
        });
    }

    private void moveQY(float fromX, float fromY) {
        EaseStrongInOut easeStrongInOut = EaseStrongInOut.getInstance();
        float[] position = getTableCenterRandomRange();
        // Created at 0,0; where the motion starts comes from the modifier's from values.
        AnimatedSprite qyMoveSprite = new AnimatedSprite(0, 0,
                "big_yqs_anim_qy", mScene.getVertexBufferObjectManager());
        mScene.attachChild(qyMoveSprite);
        qyMoveSprite.setVisible(true);

        MoveModifier moveModifier = new MoveModifier(0.5f, fromX, position[0],
                fromY, position[1], easeStrongInOut);
        qyMoveSprite.registerEntityModifier(moveModifier);
        mUsedQYList.add(qyMoveSprite);
    }

    private synchronized void moveChip(int chipValue, float fromX, float fromY) {
        AnimatedSprite moveBigChip = new AnimatedSprite(0, 0,
                getSmallChipRegions(chipValue),
                mScene.getVertexBufferObjectManager());
        moveBigChip.setPosition(fromX, fromY);
        // Attached at z zIndex + 1, then the counter advances, so after a reset the third chip
        // gets z 3.
        mScene.attachChild(moveBigChip, zIndex + 1);
        zIndex++;
        EaseStrongInOut easeStrongInOut = EaseStrongInOut.getInstance();
        float[] position = getTableCenterRandomRange();
        MoveModifier moveModifier = new MoveModifier(0.5f, fromX, position[0],
                fromY, position[1], easeStrongInOut);
        moveBigChip.registerEntityModifier(moveModifier);
        QPSoundManager.getSound().playSound("jeton_sound.ogg");
        mUsedChipList.add(moveBigChip);
    }

    private float[] getTableCenterRandomRange() {
        float position[] = new float[2];
        Random random = new Random();
        int randomX = random.nextInt(100);
        int randomX1 = random.nextInt(90);
        int randomY = random.nextInt(30);
        int randomY1 = random.nextInt(10);

        // Picks one of four quadrants around the anchor (w/2 - 20, h/2 - 40). Case 0 adds to both
        // x and y, 1 adds to x and subtracts from y, 2 subtracts from both, and 3 subtracts from x
        // and adds to y.
        int bPos = random.nextInt(4);
        if (bPos == 0) {
            // The x offset spans 0 to 188 (99 + 89) and the y offset 0 to 38 (29 + 9). Example:
            // with an 800x480 camera, bPos 0 and draws of 50, 30, 10 and 5 give (380 + 80, 200 +
            // 15) = (460, 215).
            position[0] = w / 2 - 20 + randomX + randomX1;
            position[1] = h / 2 - 40 + randomY + randomY1;
        } else if (bPos == 1) {
            position[0] = w / 2 - 20 + randomX + randomX1;
            position[1] = h / 2 - 40 - randomY - randomY1;
        } else if (bPos == 2) {
            position[0] = w / 2 - 20 - randomX - randomX1;
            position[1] = h / 2 - 40 - randomY - randomY1;
        } else {
            position[0] = w / 2 - 20 - randomX - randomX1;
            position[1] = h / 2 - 40 + randomY + randomY1;
        }

        return position;
    }

    /**
     * Same mapping as ChipBar's region lookup, except there is no 1000000 entry, so that value
     * falls to the default region.
     */
    private String getSmallChipRegions(int value) {
        String strRegion = "";
        switch (value) {
            case 100:
                strRegion = "game_chip_m1";
                break;
            case 300:
                strRegion = "game_chip_m2";
                break;
            case 500:
                strRegion = "game_chip_m3";
                break;
            case 800:
                strRegion = "game_chip_m4";
                break;
            case 1000:
                strRegion = "game_chip_m5";
                break;
            case 3000:
                strRegion = "game_chip_m6";
                break;
            case 5000:
                strRegion = "game_chip_m7";
                break;
            case 10000:
                strRegion = "game_chip_m8";
                break;
            case 30000:
                strRegion = "game_chip_m9";
                break;
            case 50000:
                strRegion = "game_chip_m10";
                break;
            case 100000:
                strRegion = "game_chip_m11";
                break;
            default:
                strRegion = "game_chip_m11";
                break;
        }
        return strRegion;
    }
}
