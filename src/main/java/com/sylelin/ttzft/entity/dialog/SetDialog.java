/*
 * Builds a settings popup with music and sound sliders, a checkbox that hides player broadcasts,
 * an account button and a close button. Both sliders start from the stored "musicVolume" and
 * "soundVolume" ints, and this dialog receives their moves in OnBarListener, which sets the volume
 * on QPMusicManager or QPSoundManager. The checkbox works inversely to DataManage.mShowBroadcast:
 * checked means hidden. onChecked updates that flag and stores it under "showBroadCast". The
 * account button opens ChangeAccountDialog or BindAccountDialog, depending on
 * DataManage.mIsAccountLogin.
 */
package com.sylelin.ttzft.entity.dialog;

import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.text.Text;
import com.orange.res.RegionRes;
import com.sylelin.qp.entity.BarListener;
import com.sylelin.qp.entity.CheckBox;
import com.sylelin.qp.entity.DialogEntity;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.qp.entity.SliderBar;
import com.sylelin.ttzft.activity.MainActivity;
import com.sylelin.ttzft.logic.DataManage;
import com.sylelin.ttzft.util.FontHelper;
import com.sylelin.ttzft.util.QPMusicManager;
import com.sylelin.ttzft.util.QPSoundManager;
import com.sylelin.ttzft.util.SharedPreferencesUtil;

public class SetDialog extends DialogEntity implements BarListener, CheckBox.OnCheckedListener
{
    private QPScene mScene;

    private AnimatedSprite mBg;

    private SliderBar mSliderBar;
    private SliderBar mSoundBar;
    private ButtonSprite mBtnClose;

    private CheckBox mChkRecvMsg;

    private ButtonSprite mBtnAccountMgr;

    private int mProgress;

    public SetDialog(QPScene plazaScene)
    {
        super(plazaScene);
        mScene = plazaScene;
        mProgress = 0;
    }

    @Override
    protected void OnCreate()
    {
        float x, y;
        // The background is centred on the dialog by subtracting half of the region's width and
        // height from the dialog centre.
        x = getCentreX() - RegionRes.getRegionSize("bg_gonggao")[0] / 2.0f;
        y = getCentreY() - RegionRes.getRegionSize("bg_gonggao")[1] / 2.0f;
        mBg = new AnimatedSprite(x, y, "bg_gonggao", this.getVertexBufferObjectManager());
        this.attachChild(mBg);

        // 标题
        AnimatedSprite title = new AnimatedSprite(0, 0, "big_player_title_sz", this.getVertexBufferObjectManager());
        // The title is centred horizontally on the background, using its region width rather than
        // the sprite's width.
        x = mBg.getCentreX() - RegionRes.getRegionSize("big_player_title_sz")[0] / 2.0f;
        y = mBg.getTopY() + 25;
        title.setPosition(x, y);
        this.attachChild(title);

        Text gameMusicText = new Text(mBg.getLeftX() + 40, mBg.getTopY() + 120, FontHelper.getHeiTiFont_22(), "背景音乐", this.getVertexBufferObjectManager());
        this.attachChild(gameMusicText);

        //音量条
        mSliderBar = new SliderBar(mScene, "bg_frame_unload", "bg_frame_load", "hall_set_slider");
        mSliderBar.setPosition(mBg.getLeftX() + 150, gameMusicText.getTopY());
        // The tags are set on each bar, but OnBarListener tells the two bars apart by comparing
        // the objects.
        mSliderBar.setTag("slide");
        this.attachChild(mSliderBar);
        mSliderBar.setmBarListener(this);
        // The stored volume is applied as the slider's position, the same units OnBarListener
        // later passes to setmVolume.
        int volume = SharedPreferencesUtil.getInstance(MainActivity.GetInstance().getContext()).getPreferencesInt("musicVolume");
        mSliderBar.setPos(volume);


        // The sound row sits one slider-region height below the music label, which spaces the two
        // rows evenly.
        Text gameSoundText = new Text(mBg.getLeftX() + 40, gameMusicText.getTopY() + RegionRes.getRegionSize("hall_set_slider")[1], FontHelper.getHeiTiFont_22(), "游戏音效", this.getVertexBufferObjectManager());
        this.attachChild(gameSoundText);

        mSoundBar = new SliderBar(mScene, "bg_frame_unload", "bg_frame_load", "hall_set_slider");
        mSoundBar.setPosition(mBg.getLeftX() + 150, gameSoundText.getTopY());
        mSoundBar.setTag("sound");
        this.attachChild(mSoundBar);
        mSoundBar.setmBarListener(this);
        volume = SharedPreferencesUtil.getInstance(MainActivity.GetInstance().getContext()).getPreferencesInt("soundVolume");
        mSoundBar.setPos(volume);

        mChkRecvMsg = new CheckBox(mScene, "chk_login_uncheck", "chk_login_check", false);
        mChkRecvMsg.setPosition(mBg.getLeftX() + 100, gameSoundText.getBottomY() + 50);
        this.attachChild(mChkRecvMsg);
        mChkRecvMsg.setOnCheckedListener(this);
        // The checkbox means hide, so it is checked exactly when broadcasts are not shown.
        if(!DataManage.getInstance().mShowBroadcast)
        {
            mChkRecvMsg.setChecked(true);
        }
        else
        {
            mChkRecvMsg.setChecked(false);
        }

        Text txt = new Text(mChkRecvMsg.getRightX() + 20, mChkRecvMsg.getTopY(), FontHelper.getHeiTiFont_22(), "隐藏玩家广播信息", this.getVertexBufferObjectManager());
        this.attachChild(txt);

       // 账号管理
        mBtnAccountMgr = new ButtonSprite(mBg.getLeftX() + 180, mBg.getBottomY() - 70, "btn_player_zhgl", this.getVertexBufferObjectManager());
        this.attachChild(mBtnAccountMgr);
        mBtnAccountMgr.setOnClickListener(mBtnClickListener);

        // 关闭按钮
        mBtnClose = new ButtonSprite(mBg.getRightX() - 20, mBg.getTopY() - 15, "btn_com_close", this.getVertexBufferObjectManager());
        this.attachChild(mBtnClose);
        mBtnClose.setOnClickListener(mBtnClickListener);
    }

    @Override
    public void OnBarListener(Object object, int pos, int maxPos)
    {
        // Either bar is compared first as the source object; the new position goes straight to the
        // matching manager, and maxPos is not used.
        if (object.equals(mSliderBar))
        {
            QPMusicManager.getMusic().setmVolume(pos);
        }
        else if (object.equals(mSoundBar))
        {
            QPSoundManager.getSound().setmVolume(pos);
        }
    }

    private ButtonSprite.OnClickListener mBtnClickListener = new ButtonSprite.OnClickListener()
    {
        public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY)
        {
            if (pButtonSprite.equals(mBtnClose))
            {
                dismiss();
            }
            else if(pButtonSprite.equals(mBtnAccountMgr))
            {
                // A user logged in with an account gets the change-account dialog; otherwise the
                // bind dialog opens. This settings dialog stays open in both cases.
                if(DataManage.getInstance().mIsAccountLogin)
                {
                    ChangeAccountDialog changeAccountDialog = new ChangeAccountDialog(mScene);
                    changeAccountDialog.show();
                }
                else
                {
                    BindAccountDialog bindAccountDialog = new BindAccountDialog(mScene);
                    bindAccountDialog.show();
                }

            }
        }
    };

    @Override
    public void onChecked(CheckBox checkBox, boolean isChecked)
    {
        if(checkBox.equals(mChkRecvMsg))
        {
            // The state is read back from mChkRecvMsg rather than the isChecked argument, and then
            // inverted: unchecked means broadcasts are shown.
            if(!mChkRecvMsg.isChecked())
            {
                DataManage.getInstance().mShowBroadcast = true;
            }
            else
            {
                DataManage.getInstance().mShowBroadcast = false;
            }

            // The updated flag is saved on every toggle, so the choice persists beyond this
            // dialog.
            SharedPreferencesUtil.getInstance(MainActivity.GetInstance().getContext()).savePreferences("showBroadCast", DataManage.getInstance().mShowBroadcast);
        }
    }
}
