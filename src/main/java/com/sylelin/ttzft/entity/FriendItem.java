/*
 * Builds one row of a friend list: a background, a scaled player head, the nickname, the signature
 * in yellow, an online-status sprite and a tracking button. A friend counts as offline only when
 * both the room status and the plaza status equal the ordinal of ONLINE_STATUS_OFFLINE. In that
 * case the status sprite shows tile 1 and the button is hidden; otherwise the sprite shows tile 0.
 * Tapping the button checks the same rule again. An offline friend gets a short toast, and any
 * other friend has message 9738 with the friend's UID sent through the scene.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.group.EntityGroup;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.sprite.ButtonSprite.OnClickListener;
import com.orange.entity.text.Text;
import com.orange.util.color.Color;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.bean.IFriend;
import com.sylelin.ttzft.scene.IUpdateScene;
import com.sylelin.ttzft.struct.QP_ONLINE_STATUS_E;
import com.sylelin.ttzft.util.FontHelper;
import com.sylelin.ttzft.util.QPUtil;

//朋友
public class FriendItem extends EntityGroup {

	private QPScene 		mScene =null;
	private IUpdateScene 	mUpdateScene = null;
	
	private IFriend mb_FriendInfo = null;
	
	private ButtonSprite	mBtnZhuiZong;

	
	public FriendItem(QPScene pScene,IFriend mail,IUpdateScene pUpdateScene)
	{
		super(pScene);
		
		mScene = pScene;
		mb_FriendInfo = mail;
		mUpdateScene = pUpdateScene;
		
		// initView reads mScene, mb_FriendInfo and mUpdateScene, so it must run after they are
		// assigned above.
		initView();
	}
	
	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * initView attaches it to the button.
	 */
	private OnClickListener mBtnClickListener = new OnClickListener()
	{
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY)
		{

			if (pButtonSprite.equals(mBtnZhuiZong))
			{
				// Status is read from the user info at click time rather than reusing the result
				// computed in initView.
				if(mb_FriendInfo.getUserInfo().getRoomStatus()==QP_ONLINE_STATUS_E.ONLINE_STATUS_OFFLINE.ordinal()
					&& mb_FriendInfo.getUserInfo().getPlazaStatus()==QP_ONLINE_STATUS_E.ONLINE_STATUS_OFFLINE.ordinal() )
				{
					 QPUtil.ToastShow("玩家离线",500);
				}
				else
					mScene.sendMessage(9738, mb_FriendInfo.getUserInfo().getUID());
			}

		}
	};
	
	private void initView()
	{ 
		float x=0f;
		float y=5f;
		
		AnimatedSprite bg = new AnimatedSprite(0, 0,"big_mail_shop_item", this.getVertexBufferObjectManager());
		this.attachChild(bg);

		//头像
		PlayerHead head = new PlayerHead(mScene,mb_FriendInfo.getUserInfo(), 
				mUpdateScene,0.95f);
		head.setUID(mb_FriendInfo.getUserInfo().getUID());
		head.setPosition(0, y);
		this.attachChild(head);
		
		// The text column starts 20 px right of the head; the signature goes 5 px below the
		// nickname's bottom edge.
		x = head.getWidth()+20;

		//名字
		Text nicknameTx = new Text(0, 0, FontHelper.getHeiTiFont_22(), mb_FriendInfo.getUserInfo().getNickName(), this.getVertexBufferObjectManager());
		nicknameTx.setPosition(x, y);
		this.attachChild(nicknameTx);
		
		y=nicknameTx.getBottomY()+5;
		//签名
		Text strUnderWrite = new Text(0, 0, FontHelper.getHeiTiFont_22(), 
				mb_FriendInfo.getUserInfo().getUnderWrite(),this.getVertexBufferObjectManager());
		strUnderWrite.setPosition(x, y);
		strUnderWrite.setColor(Color.YELLOW);
		this.attachChild(strUnderWrite);

		// The status sprite sits at a fixed 350 px past the head width and 10 px below the
		// nickname's top; the button follows 25 px right of the sprite's right edge.
		x=head.getWidth()+350;
		y=nicknameTx.getTopY();
		AnimatedSprite bgOnline = new AnimatedSprite(0, 0,"big_player_sp_online", this.getVertexBufferObjectManager());
		bgOnline.setPosition(x,
				y+10);
		this.attachChild(bgOnline);

		x=bgOnline.getRightX()+20;
	    //追踪好友
	    mBtnZhuiZong = new ButtonSprite(0, 0, "btn_comm_zz", this.getVertexBufferObjectManager());
	    mBtnZhuiZong.setPosition(x+5, y+5);
	    mBtnZhuiZong.setOnClickListener(mBtnClickListener);
		this.attachChild(mBtnZhuiZong);
		
		
		// The separator line goes 5 px under the head's height, spanning from the background's
		// left edge.
		AnimatedSprite fgfbg = new AnimatedSprite(bg.getLeftX(), head.getHeight()+5,"big_mail_sp_fgf", this.getVertexBufferObjectManager());
		this.attachChild(fgfbg);
		
		if(mb_FriendInfo.getUserInfo().getRoomStatus()==QP_ONLINE_STATUS_E.ONLINE_STATUS_OFFLINE.ordinal()
			&& mb_FriendInfo.getUserInfo().getPlazaStatus()==QP_ONLINE_STATUS_E.ONLINE_STATUS_OFFLINE.ordinal() )
		{
			bgOnline.setCurrentTileIndex(1);
			mBtnZhuiZong.setVisible(false);
		}
		else{
			bgOnline.setCurrentTileIndex(0);
		}
	}
}
