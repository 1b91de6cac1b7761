/*
 * One row of a quick-chat list: a faint button at the origin, with a phrase image at (100,5) and a
 * divider 5 px below that image. Tapping the button sends the scene a message with code 9993 and
 * the text ":>" followed by the row's index.
 */
package com.sylelin.ttzft.entity;

import com.orange.entity.group.EntityGroup;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.ttzft.res.Res;

public class KJLTItem extends EntityGroup {
 private  int index=0;
	private ButtonSprite mBtnKJLT;
	private QPScene mScene;
	
	private ButtonSprite.OnClickListener mBtnClickListener=new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if(pButtonSprite.equals(mBtnKJLT)){
				String content=":>"+index;
				mScene.sendMessage(9993, content);
			}
		}
	};
	
	public KJLTItem(final QPScene scene,int kjltIndex) {
		super(scene);
		mScene=scene;
		this.index=kjltIndex;
		initView(kjltIndex);
	}

	private void initView(int kjltIndex){
		mBtnKJLT = new ButtonSprite(0, 0,
				"btn_zjh_kjlt", this.getVertexBufferObjectManager());
		mBtnKJLT.setOnClickListener(mBtnClickListener);
		// Alpha 0.1 keeps the button nearly invisible, and the phrase image attached after it is
		// drawn over it.
		mBtnKJLT.setAlpha(0.1f);
		this.attachChild(mBtnKJLT);
		
		// kjltIndex must be a valid index into Res.BIG_ZJH_SP_KJLT, or this array access throws.
		AnimatedSprite bg = new AnimatedSprite(100, 5, Res.BIG_ZJH_SP_KJLT[kjltIndex], 
				this.getVertexBufferObjectManager());
		this.attachChild(bg);
		
		float y = (bg.getBottomY() + 5);
		AnimatedSprite fgf = new AnimatedSprite(0, y, "big_mail_sp_fgf",
				this.getVertexBufferObjectManager());
		this.attachChild(fgf);
	}

}
