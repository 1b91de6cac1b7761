/*
 * Shows one purchasable item and runs its payment. onCreate reads the item id and slot from the
 * launching intent, initialises the payment SDK, looks the item up in DataManage's diamond map and
 * fills the labels. The OK button builds an order id, signs the order data with PayConfig keys and
 * hands it to the SDK, whose callback reports the result by toast. Cancel just closes the
 * activity.
 */
package com.sylelin.ttzft.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.iapppay.interfaces.callback.IPayResultCallback;
import com.iapppay.openid.channel.IpayOpenidApi;
import com.iapppay.sdk.main.IAppPay;
import com.iapppay.sdk.main.IAppPayOrderUtils;
import com.ipay.sign.PayConfig;
import com.orange.ui.activity.BaseActivity;
import com.sylelin.qp.bean.CMD_MB_DiamondInfo;
import com.sylelin.ttzft.logic.DataManage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.json.JSONObject;

public class TtzftIPayActivity extends BaseActivity implements View.OnClickListener {
	// 支付参数 START
	private int ywWareid = 1;// 商品编号
	private String ywCporderid = "";// 订单号
	private String ywAppuserid = "";// 应用账号
	private String ywCpprivateinfo = "";// 透传信息
	private int shopid;
	private int pos;
	private TextView txDesc;
	private TextView txPrice;
	private TextView txZf;
	private TextView txDetail;
	private CMD_MB_DiamondInfo cmd_mb_diamondInfo;
	// 支付参数 END

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// screen_type类型
		// 1、竖屏 0、横屏
		// 6、横屏(随传感器)
		int screen_type = getIntent().getIntExtra("screentype", 1);

		// Values other than 0, 6 and 1 leave the orientation as declared for the activity; the
		// same screen_type is passed to both SDK init calls.
		if (screen_type == 0) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (screen_type == 6) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		} else if (screen_type == 1) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Bundle.getInt returns 0 when a key is missing.
		shopid = bundle.getInt("payBundleKey");		
		pos = bundle.getInt("posBundleKey");
		// openid init
		IpayOpenidApi.getInstance().initOpenId(this, screen_type, PayConfig.appid);
		// 初始化支付并设置横/竖屏
		IAppPay.init(this, screen_type, PayConfig.appid);
		setContentView(R.layout.ttzft_pay);

		findViewById(R.id.ttzft_pay_cancel).setOnClickListener(this);
		findViewById(R.id.ttzft_pay_ok).setOnClickListener(this);
		
		txDesc =  (TextView) findViewById(R.id.txt_property_desc);
		txPrice =  (TextView) findViewById(R.id.txt_property_price);
		txZf =  (TextView) findViewById(R.id.txt_property_zf);
		txDetail =  (TextView) findViewById(R.id.txt_property_tetail);
		
				
		// The map key is the item id plus 63; for example, shopid 5 looks up key 68.
		long key = shopid + 100 - 37;
		cmd_mb_diamondInfo = DataManage.getInstance().mDiamondInfoMap.get(key);	
		
		// When no entry matches, the labels keep their layout text and the pass-through info stays
		// empty.
		if(cmd_mb_diamondInfo != null)
		{
			txDesc.setText(cmd_mb_diamondInfo.getmName());
			txPrice.setText(cmd_mb_diamondInfo.getmPrice()+"元");
			txZf.setText(cmd_mb_diamondInfo.getmPrice()+".0元/次");
			txDetail.setText(cmd_mb_diamondInfo.getmDiamondDescribe());
		
			ywCpprivateinfo = PayConfig.pri_ipay_info;
		}
		
		// User id and slot joined by '#'; for example, UID 1001 and pos 2 give "1001#2", so the
		// slot travels with the order.
		ywAppuserid = DataManage.getInstance().getUserInfo().getUID() + "#" + pos;
		ywWareid = shopid;
		Log.d("ywqp", "   goods activity \r\n");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ttzft_pay_ok: {

			// The order id is four random digits, the app user id, a 14-digit timestamp, the item
			// id and four more random digits, so two taps in the same second most likely still
			// differ.
			ywCporderid = getRandomString(4) + ywAppuserid + getDateHMS()
					+ ywWareid + getRandomString(4);
			this.startPay(
					this,
					getTransdata(ywAppuserid, ywCpprivateinfo,
							cmd_mb_diamondInfo.getmName(), ywWareid, cmd_mb_diamondInfo.getmPrice(), ywCporderid));
			break;
		}
		case R.id.ttzft_pay_cancel: {
			finish();
			break;
		}
		}
	}

	/**
	 * Returns length random decimal digits, using a new Random on each call.
	 */
	private String getRandomString(int length) {
		String str = "0123456789";
		Random random = new Random();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < length; i++) {
			int number = random.nextInt(str.length());
			sb.append(str.charAt(number));
		}
		return sb.toString();
	}

	/**
	 * Formats as yyyyMMddHHmmss in the device's default time zone.
	 */
	private String getDateHMS() {
		Date currentTime = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		String dateString = formatter.format(currentTime);
		return dateString;
	}

	/**
	 * 获取组装好的订单信息
	 *
	 * @param appuserid
	 *            应用用户ID
	 * @param cpprivateinfo
	 *            CP商透传信息
	 * @param waresname
	 *            商品名称
	 * @param waresid
	 *            商品ID
	 * @param price
	 *            商品价格
	 * @param cporderid
	 *            商品订单号
	 * @return 签名后的订单数据
	 */
	private String getTransdata(String appuserid, String cpprivateinfo,
			String waresname, int waresid, float price, String cporderid) {
		// All fields are set before getTransdata, which signs them with PayConfig.privateKey;
		// every order carries the same notify URL.
		IAppPayOrderUtils payOrderUtils = new IAppPayOrderUtils();
		// 设置应用编号
		payOrderUtils.setAppid(PayConfig.appid);
		// 设置商品编号
		payOrderUtils.setWaresid(waresid);
		// 设置订单号
		payOrderUtils.setCporderid(cporderid);
		// 设置应用用户ID
		payOrderUtils.setAppuserid(appuserid);
		// 设置商品价格
		payOrderUtils.setPrice(price);
		// 设置商品名称
		payOrderUtils.setWaresname(waresname);
		// 透传信息,支付结果可以原封不动返回
		payOrderUtils.setCpprivateinfo(cpprivateinfo);
		// 设置支付结果通知地址
		payOrderUtils.setNotifyurl(PayConfig.notifyurl);
		// 对数据进行签名,返回签名后的字符串
		return payOrderUtils.getTransdata(PayConfig.privateKey);
	}

	/**
	 * 支付结束后的结果回调
	 */
	IPayResultCallback iPayResultCallback = new IPayResultCallback() {

		@Override
		public void onPayResult(int resultCode, String signvalue,
				String resultInfo) {
			// Result 0 is shown as success only after the signature checks out against
			// PayConfig.publicKey; a failed check shows nothing. A duration of 1 is
			// Toast.LENGTH_LONG.
			switch (resultCode) {
			case 0: { // 支付成功,校验签名
				boolean payState = IAppPayOrderUtils.checkPayResult(signvalue,
						PayConfig.publicKey);

				if (payState) {
					Toast.makeText(TtzftIPayActivity.this, "支付成功", 1).show();
				}
				break;
			}
			case 4: { // 下单成功
				Toast.makeText(TtzftIPayActivity.this, "成功下单", 1).show();
				break;
			}
			default: {
				Toast.makeText(TtzftIPayActivity.this, resultInfo, 1).show();
			}
			}
			// Every result is logged, including the signature value.
			Log.d("ywqp", "requestCode:" + resultCode + ",signvalue:"
					+ signvalue + ",resultInfo:" + resultInfo);
		}
	};

	/**
	 * 调起支付
	 *
	 * @param activity
	 * @param transdata
	 */
	public void startPay(Activity activity, String transdata) {
		boolean isOpenId = false;// openid登陆

		if (isOpenId) {
			// 获取登陆后保存返回的信息,用于调起支付(必选)
			JSONObject obj = IpayOpenidApi.getInstance()
					.getVoucher_AppId(this);
			if (obj != null) {
				IAppPay.startPay(activity, transdata, obj, iPayResultCallback);
			} else {
				Toast.makeText(this, "voucher is null", 0).show();
			}
		} else {

			IAppPay.startPay(activity, transdata, iPayResultCallback);
		}
	}
	
	private void sendTestData()
	{
		Toast.makeText(this, "测试数据支付成功", 0).show();
	}

}
