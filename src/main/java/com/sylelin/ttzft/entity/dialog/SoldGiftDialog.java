/*
 * Shows a modal dialog where the player picks how many cars, houses and ships to sell for gold,
 * then sends one sell request per gift type and applies the server's answer. OnCreate builds three
 * identical columns (count label between minus and plus buttons, gold label, sell button), and one
 * shared click listener routes every button press. The add and dec methods keep each count between
 * zero and the user's current holding and redraw its gold total. The response receiver is
 * registered only between onShow and OnDismiss. sendNetMessage closes the process dialog, updates
 * the user and resets the counts on success, or toasts an error.
 */
package com.sylelin.ttzft.entity.dialog;

import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.text.Text;
import com.orange.event.EventSource;
import com.sylelin.qp.entity.DialogEntity;
import com.sylelin.qp.entity.QPScene;
import com.sylelin.qp.event.QPEventDispatcher;
import com.sylelin.ttzft.activity.R;
import com.sylelin.ttzft.bean.IUser;
import com.sylelin.ttzft.net.ErrCode;
import com.sylelin.ttzft.net.NetEventReceiver;
import com.sylelin.ttzft.net.NetUtil;
import com.sylelin.ttzft.scene.IUpdateUser;
import com.sylelin.ttzft.struct.QP_CM_SHOP_RES_S;
import com.sylelin.ttzft.util.FontHelper;
import com.sylelin.ttzft.util.QPUtil;
import com.sylelin.ttzft.util.df;

public class SoldGiftDialog extends DialogEntity
{	
	private QPScene 					mScene;
	private IUpdateUser					mIEditPlayer;
	private IUser 						mUserInfo;
	/**
	 * Forwarded unchanged with every sell request; setmIsInPlaza only affects requests made after
	 * it is called.
	 */
	private boolean						mIsInPlaza = true;
	
	/**
	 * Created once in the constructor but listens only while the dialog is shown, because onShow
	 * registers it and OnDismiss unregisters it.
	 */
	private NetEventReceiver			mSoldGiftResReceiver;
	
	private Text						mTxCarNum;
	private Text						mTxCarGoldNum;
	private Text						mTxHouseNum;
	private Text						mTxHouseGoldNum;
	private Text						mTxShipNum;
	private Text						mTxShipGoldNum;
	
	/**
	 * Per-gift counts the player has picked. The add and dec methods keep them between 0 and the
	 * user's holding, and resetSoldNum clears them.
	 */
	private int							mSoldCarNum;
	private int							mSoldHouseNum;
	private int							mSoldShipNum;
	
	private ButtonSprite				mBtnClose;			// 关闭
	private ButtonSprite				mBtnCarAdd;			// 添加
	private ButtonSprite				mBtnCarDec;			// 减少
	private ButtonSprite				mBtnHouseAdd;		// 添加
	private ButtonSprite				mBtnHouseDec;		// 减少
	private ButtonSprite				mBtnShipAdd;		// 添加
	private ButtonSprite				mBtnShipDec;		// 减少
	private ButtonSprite				mBtnSoldCar;
	private ButtonSprite				mBtnSoldHouse;
	private ButtonSprite				mBtnSoldShip;
	
	public SoldGiftDialog(QPScene scene,IUpdateUser iEditPlayer,IUser user)
	{
		super(scene);
		mScene 			= scene;
		mIEditPlayer	= iEditPlayer;
		mUserInfo 		= user;
		
		// 出售结果消息
		mSoldGiftResReceiver = new NetEventReceiver((short) 8963,mScene,this);
	}
	
	public void setmIsInPlaza(boolean mIsInPlaza) 
	{
		this.mIsInPlaza = mIsInPlaza;
	}

	@Override
	protected void OnCreate() 
	{
		// 背景
		AnimatedSprite bg = new AnimatedSprite(0, 0, "bg_bmlw", getVertexBufferObjectManager());
		bg.setCentrePosition(mScene.getCentreX(), mScene.getCentreY());
		attachChild(bg);
		
		// Every position is an offset from the centred background's left and top edges, so the
		// layout moves with it; x and y are reused for each widget.
		float x 		= bg.getLeftX() + 486;
		float y 		= bg.getTopY() - 15;
		
		// 关闭按钮
		mBtnClose = new ButtonSprite(x, y, "btn_com_close", getVertexBufferObjectManager());
		mBtnClose.setOnClickListener(mBtnClickListener);
		attachChild(mBtnClose);
		
		// 1、车
		x 	= bg.getLeftX() + 45;
		y 	= bg.getTopY() + 50;
		AnimatedSprite Car = new AnimatedSprite(x, y, "sprite_car", getVertexBufferObjectManager());
		attachChild(Car);
			
		// 减少
		x 	= bg.getLeftX() + 20;
		y 	= bg.getTopY() + 108;
		mBtnCarDec = new ButtonSprite(x, y, "btn_player_dec", getVertexBufferObjectManager());
		mBtnCarDec.setOnClickListener(mBtnClickListener);
		attachChild(mBtnCarDec);
			
		// 车数量
		x 			= mBtnCarDec.getRightX();
		y 			= y + 5;
		mTxCarNum 	= new Text(x,y, FontHelper.getHeiTiFont_22(), 
				"000000000000000000000000", getVertexBufferObjectManager());
		attachChild(mTxCarNum);
		
		// 添加
		x 				= bg.getLeftX() + 102;
		y 				= bg.getTopY() + 108;
		mBtnCarAdd 		= new ButtonSprite(x, y, "btn_player_plus", getVertexBufferObjectManager());
		mBtnCarAdd.setOnClickListener(mBtnClickListener);
		attachChild(mBtnCarAdd);
			
		// 出售金币数量
		x   = bg.getLeftX() + 31;
		y 	= bg.getTopY() + 148;
		AnimatedSprite CarGoldbg = new AnimatedSprite(x, y, "bg_sold_num", getVertexBufferObjectManager());
		attachChild(CarGoldbg);
			
		x                 	= CarGoldbg.getLeftX() + 15;
		y 	= y + 5;
		mTxCarGoldNum     	= new Text(x,y, FontHelper.getHeiTiFont_22(), 
				"000000000000000000000000", getVertexBufferObjectManager());
		attachChild(mTxCarGoldNum);
		
		// 出售
		x 	= bg.getLeftX() + 23;
		y 	= bg.getTopY() + 195;
		mBtnSoldCar = new ButtonSprite(x, y, "btn_player_mc", getVertexBufferObjectManager());
		mBtnSoldCar.setOnClickListener(mBtnClickListener);
		attachChild(mBtnSoldCar);
		
		
		// 2、房屋
		x 	= bg.getLeftX() + 225;
		y 	= bg.getTopY() + 50;
		AnimatedSprite House = new AnimatedSprite(x, y, "sprite_room", getVertexBufferObjectManager());
		attachChild(House);
			
		// 减少
		x 	= bg.getLeftX() + 193;
		y 	= bg.getTopY() + 108;
		mBtnHouseDec = new ButtonSprite(x, y, "btn_player_dec", getVertexBufferObjectManager());
		mBtnHouseDec.setOnClickListener(mBtnClickListener);
		attachChild(mBtnHouseDec);
			
		// 房屋数量
		x 			= mBtnHouseDec.getRightX();
		y 			= y + 5;
		mTxHouseNum 	= new Text(x,y, FontHelper.getHeiTiFont_22(), 
				"000000000000000000000000", getVertexBufferObjectManager());
		attachChild(mTxHouseNum);
		
		// 添加
		x 				= bg.getLeftX() + 276;
		y 				= bg.getTopY() + 108;
		mBtnHouseAdd 		= new ButtonSprite(x, y, "btn_player_plus", getVertexBufferObjectManager());
		mBtnHouseAdd.setOnClickListener(mBtnClickListener);
		attachChild(mBtnHouseAdd);
			
		// 出售金币数量
		x   = bg.getLeftX() + 206;
		y 	= bg.getTopY() + 148;
		AnimatedSprite HouseGoldbg = new AnimatedSprite(x, y, "bg_sold_num", getVertexBufferObjectManager());
		attachChild(HouseGoldbg);
			
		x                 	= HouseGoldbg.getLeftX() + 15;
		y 	= y + 5;
		mTxHouseGoldNum     	= new Text(x,y, FontHelper.getHeiTiFont_22(), 
				"000000000000000000000000", getVertexBufferObjectManager());
		attachChild(mTxHouseGoldNum);
		
		// 出售
		x 	= bg.getLeftX() + 197;
		y 	= bg.getTopY() + 195;
		mBtnSoldHouse = new ButtonSprite(x, y, "btn_player_mc", getVertexBufferObjectManager());
		mBtnSoldHouse.setOnClickListener(mBtnClickListener);
		attachChild(mBtnSoldHouse);
		
		// 3、船
		x 	= bg.getLeftX() + 390;
		y 	= bg.getTopY() + 50;
		AnimatedSprite Ship = new AnimatedSprite(x, y, "sprite_ship", getVertexBufferObjectManager());
		attachChild(Ship);
			
		// 减少
		x 	= bg.getLeftX() + 362;
		y 	= bg.getTopY() + 108;
		mBtnShipDec = new ButtonSprite(x, y, "btn_player_dec", getVertexBufferObjectManager());
		mBtnShipDec.setOnClickListener(mBtnClickListener);
		attachChild(mBtnShipDec);
			
		// 船只数量
		x 			= mBtnShipDec.getRightX();
		y 			= y + 5;
		mTxShipNum 	= new Text(x,y, FontHelper.getHeiTiFont_22(), 
				"000000000000000000000000", getVertexBufferObjectManager());
		attachChild(mTxShipNum);
		
		// 添加
		x 				= bg.getLeftX() + 446;
		y 				= bg.getTopY() + 108;
		mBtnShipAdd 	= new ButtonSprite(x, y, "btn_player_plus", getVertexBufferObjectManager());
		mBtnShipAdd.setOnClickListener(mBtnClickListener);
		attachChild(mBtnShipAdd);
			
		// 出售金币数量
		x   = bg.getLeftX() + 380;
		y 	= bg.getTopY() + 148;
		AnimatedSprite ShipGoldbg = new AnimatedSprite(x, y, "bg_sold_num", getVertexBufferObjectManager());
		attachChild(ShipGoldbg);
			
		x                 	= ShipGoldbg.getLeftX() + 15;
		y 	= y + 5;
		mTxShipGoldNum     	= new Text(x,y, FontHelper.getHeiTiFont_22(), 
				"000000000000000000000000", getVertexBufferObjectManager());
		attachChild(mTxShipGoldNum);
		
		// 出售
		x 	= bg.getLeftX() + 368;
		y 	= bg.getTopY() + 195;
		mBtnSoldShip = new ButtonSprite(x, y, "btn_player_mc", getVertexBufferObjectManager());
		mBtnSoldShip.setOnClickListener(mBtnClickListener);
		attachChild(mBtnSoldShip);
		
		// 初始化数据
		resetSoldNum();
	}

	/** Sets the three sale counts and their gold labels back to 0. */
	private void resetSoldNum()
	{
		// This also runs after a successful sale, because the counts were capped against the
		// holdings from before that sale.
		mSoldCarNum 	= 0;
		mSoldHouseNum 	= 0;
		mSoldShipNum 	= 0;
		mTxCarNum.setText("0");
		mTxCarGoldNum.setText("0");
		mTxHouseNum.setText("0");
		mTxHouseGoldNum.setText("0");
		mTxShipNum.setText("0");
		mTxShipGoldNum.setText("0");
	}
	
	@Override
	public void sendNetMessage(int cmd, EventSource eventSource) 
	{
		if(cmd == 8963)
		{
			// The process dialog is closed first on both success and error, because a sell click
			// opens it before the request goes out.
			mScene.dismissProcessDialog();
			
			QP_CM_SHOP_RES_S shopRes	=
			(QP_CM_SHOP_RES_S)eventSource.getDefaultObject();
			
			// Only nRes 0 counts as success. Any other value is turned into a message by ErrCode,
			// and the counts are kept so the player can retry.
			if(shopRes.getnRes()==0)
			{
				// 出售成功提示
				QPUtil.ToastShow(QPUtil.getResSting(R.string.tips_sold_gift_get)
						+shopRes.getStRewordItem().getDwGold()
						+QPUtil.getResSting(R.string.tips_gold_item), 500);
				
				// 更新用户信息
		    	mUserInfo.updateTreasureByFull(shopRes);
		    	// 重置出售数量
		    	resetSoldNum();
		    	mIEditPlayer.updateUser(mUserInfo, true);
			}
			else
			{
				QPUtil.ToastShow(ErrCode.getErrDesc(shopRes.getnRes()), 500);
			}
		}
	}
	
	@Override
	protected void onShow() 
	{
		// This pairs with the unregister in OnDismiss, so a response that arrives after dismissal
		// is not delivered here.
		QPEventDispatcher.registerReceiver(mSoldGiftResReceiver);
	}
	
	@Override
	protected void OnDismiss() 
	{
		QPEventDispatcher.unregisterReceiver(mSoldGiftResReceiver);
	}
	
	/**
	 * 车数量增加
	 */
	private void addCarNum()
	{
		mSoldCarNum++;
		// Clamps the count to the holding. For example, with 2 cars and a count of 2, a press
		// gives 3, which is set back to 2. With 0 cars, every press leaves 0.
		if(mSoldCarNum>=mUserInfo.getCar())
		{
			mSoldCarNum = (int)mUserInfo.getCar();
		}
		mTxCarNum.setText(String.valueOf(mSoldCarNum));
		
		// 出售所得金币
		long soldGold	=
		mSoldCarNum*df.GIFT_CAR_PRICE;
		mTxCarGoldNum.setText(String.valueOf(soldGold));
	}
	
	/**
	 * 车数量减少
	 */
	private void decCarNum()
	{
		mSoldCarNum--;
		// Floors the count at zero. Pressing minus at 0 gives -1, which is set back to 0, and the
		// gold label then shows 0.
		if(mSoldCarNum<=0)
		{
			mSoldCarNum = 0;
		}
		mTxCarNum.setText(String.valueOf(mSoldCarNum));
		
		// 出售所得金币
		long soldGold	=
		mSoldCarNum*df.GIFT_CAR_PRICE;
		mTxCarGoldNum.setText(String.valueOf(soldGold));
	}
	
	/**
	 * 房屋数量增加
	 */
	private void addHouseNum()
	{
		// Works like addCarNum, with the cap taken from getHouse and the price from
		// df.GIFT_HOUSE_PRICE.
		mSoldHouseNum++;
		if(mSoldHouseNum>=mUserInfo.getHouse())
		{
			mSoldHouseNum = (int)mUserInfo.getHouse();
		}
		mTxHouseNum.setText(String.valueOf(mSoldHouseNum));
		
		// 出售所得金币
		long soldGold	=
		mSoldHouseNum*df.GIFT_HOUSE_PRICE;
		mTxHouseGoldNum.setText(String.valueOf(soldGold));
	}
	
	/**
	 * 房屋数量减少
	 */
	private void decHouseNum()
	{
		// Works like decCarNum for houses, keeping the count at 0 or above.
		mSoldHouseNum--;
		if(mSoldHouseNum<=0)
		{
			mSoldHouseNum = 0;
		}
		mTxHouseNum.setText(String.valueOf(mSoldHouseNum));
		
		// 出售所得金币
		long soldGold	=
		mSoldHouseNum*df.GIFT_HOUSE_PRICE;
		mTxHouseGoldNum.setText(String.valueOf(soldGold));
	}
	
	/**
	 * 船只数量增加
	 */
	private void addShipNum()
	{
		// Works like addCarNum, with the cap taken from getShip and the price from
		// df.GIFT_SHIP_PRICE.
		mSoldShipNum++;
		if(mSoldShipNum>=mUserInfo.getShip())
		{
			mSoldShipNum = (int)mUserInfo.getShip();
		}
		mTxShipNum.setText(String.valueOf(mSoldShipNum));
		
		// 出售所得金币
		long soldGold	=
		mSoldShipNum*df.GIFT_SHIP_PRICE;
		mTxShipGoldNum.setText(String.valueOf(soldGold));
	}
	
	/**
	 * 船只数量减少
	 */
	private void decShipNum()
	{
		// Works like decCarNum for ships, keeping the count at 0 or above.
		mSoldShipNum--;
		if(mSoldShipNum<=0)
		{
			mSoldShipNum = 0;
		}
		mTxShipNum.setText(String.valueOf(mSoldShipNum));
		
		// 出售所得金币
		long soldGold	=
		mSoldShipNum*df.GIFT_SHIP_PRICE;
		mTxShipGoldNum.setText(String.valueOf(soldGold));
	}
	
	/**
	 * 按钮监听
	 */
	private ButtonSprite.OnClickListener mBtnClickListener = new ButtonSprite.OnClickListener()
	{
		@Override
		public void onClick(ButtonSprite buttonSprite,float pTouchAreaLocalX,
				float pTouchAreaLocalY)
		{
			// All ten buttons share this listener, and the else-if chain picks the action by
			// matching the pressed sprite against each field.
			if(buttonSprite.equals(mBtnClose))
			{
				dismiss();
			}
			// 车
			else if(buttonSprite.equals(mBtnCarAdd))
			{
				addCarNum();
			}
			else if(buttonSprite.equals(mBtnCarDec))
			{
				decCarNum();
			}
			// 房屋
			else if(buttonSprite.equals(mBtnHouseAdd))
			{
				addHouseNum();
			}
			else if(buttonSprite.equals(mBtnHouseDec))
			{
				decHouseNum();
			}
			// 船只
			else if(buttonSprite.equals(mBtnShipAdd))
			{
				addShipNum();
			}
			else if(buttonSprite.equals(mBtnShipDec))
			{
				decShipNum();
			}
			else if(buttonSprite.equals(mBtnSoldCar))
			{
				// A zero count sends no request, so the server is never asked to sell nothing.
				if(mSoldCarNum<=0)
				{
					mSoldCarNum = 0;
					return;
				}
				
				// The process dialog appears only when soldGiftRequest returns true. Otherwise
				// nothing else happens and no response is awaited. The result comes back through
				// sendNetMessage.
				if(NetUtil.getInstance().soldGiftRequest(258L, 
						mSoldCarNum, mIsInPlaza))
				{
					// 显示处理对话框
					mScene.showProcessDialog();
				}
			}
			else if(buttonSprite.equals(mBtnSoldShip))
			{
				if(mSoldShipNum<=0)
				{
					mSoldShipNum = 0;
					return;
				}
				
				// Same flow as the car sell button, using the ship count and constant 260L.
				if(NetUtil.getInstance().soldGiftRequest(260L, 
						mSoldShipNum, mIsInPlaza))
				{
					// 显示处理对话框
					mScene.showProcessDialog();
				}
			}
			else if(buttonSprite.equals(mBtnSoldHouse))
			{
				if(mSoldHouseNum<=0)
				{
					mSoldHouseNum = 0;
					return;
				}
				
				// Same flow as the car sell button, using the house count and constant 259L.
				if(NetUtil.getInstance().soldGiftRequest(259L, 
						mSoldHouseNum, mIsInPlaza))
				{
					// 显示处理对话框
					mScene.showProcessDialog();
				}
			}
		}
	};
}
