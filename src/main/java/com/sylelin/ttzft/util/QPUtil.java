/*
 * Static helpers that send toasts and string lookups through the MainActivity instance, format
 * gold amounts and nicknames for Text entities, convert cards between bytes, indexes and hex text,
 * and read device and network facts from Android system services. The methods that use
 * MainActivity.GetInstance() need it to return a live activity.
 */
package com.sylelin.ttzft.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.orange.entity.text.Text;
import com.sylelin.ttzft.activity.MainActivity;
import com.sylelin.ttzft.res.Res;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 通用工具: 提示、字符串资源、数值/昵称/等级显示、牌值转换、随机数、设备信息
 */
public class QPUtil {
	/**
	 * One generator is shared by every getRand call.
	 */
	private static final Random mRandom = new Random();

	/** 显示提示, duration以毫秒计, 超过2秒用长提示 */
	public static void ToastShow(String msg, int duration) {
		// There are only two toast lengths, so 500 ms gives the short one and 3000 gives the long
		// one.
		MainActivity.GetInstance().ShowToast(msg, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
	}

	public static void ToastShow(int resId, int duration) {
		ToastShow(getResSting(resId), duration);
	}

	public static String getResSting(int resId) {
		return MainActivity.GetInstance().getResString(resId);
	}

	/**
	 * 显示数值, 不超过maxLen位时全部显示, 否则以"万"或"亿"为单位, 保留一位截断的小数(为0时省略),
	 * 例如1234567显示"123.4万"
	 */
	public static void ellipseTreasure(Text text, long value, int maxLen) {
		long abs = Math.abs(value);
		String sign = value < 0 ? "-" : "";
		// Digits are counted on the magnitude, and the sign is put in front afterwards, so the
		// sign does not count toward maxLen.
		if (String.valueOf(abs).length() <= maxLen) {
			text.setText(sign + abs);
		} else if (String.valueOf(abs / 10000).length() <= maxLen) {
			text.setText(sign + unit(abs, 10000L, "万"));
		} else {
			// Example with maxLen 4: 200000000 has 9 digits, and 20000 ten-thousands still has 5,
			// so it shows as "2亿".
			text.setText(sign + unit(abs, 100000000L, "亿"));
		}
	}

	private static String unit(long abs, long unit, String name) {
		// The tenth is the first digit below the unit, truncated: 19999 with 万 gives 9999 / 1000 =
		// 9, so it shows "1.9万" and is never rounded up to "2万".
		long tenth = abs % unit / (unit / 10);
		return abs / unit + (tenth == 0 ? "" : "." + tenth) + name;
	}

	/** 昵称超过maxChars个字时截断并加"..." */
	public static void ellipseNickName(Text text, String nickName, int maxChars) {
		if (nickName == null)
			nickName = "";
		// Counts UTF-16 chars, so with maxChars 4 "一二三四五" becomes "一二三四...", and the dots are
		// added beyond the limit.
		if (nickName.length() > maxChars)
			nickName = nickName.substring(0, maxChars) + "...";
		text.setText(nickName);
	}

	/** 由金币数得到等级名称和颜色 */
	public static void ellipseLevel(Text text, long gold) {
		int level = df.getZJHLevel(gold);
		text.setText(df.ZJH_LEVEL_NAME[level]);
		text.setColor(df.getLevelColor(level));
	}

	/** 牌值在Res.porkData中的索引, 未知的牌返回-1(在最小最大索引之外) */
	public static int getPorkIndex(byte pork) {
		// Linear search, so if a value appears twice the first index wins.
		for (int i = 0; i < Res.porkData.length; i++) {
			if (Res.porkData[i] == pork)
				return i;
		}
		return -1;
	}

	public static int getMinPorkIndex() {
		return 0;
	}

	public static int getMaxPorkIndex() {
		return Res.porkData.length - 1;
	}

	/** 最大牌型的文本: 三张牌各两位十六进制, 如"0A1B3D", 连同结束符放得进8字节 */
	public static String porkToString(byte[] porks) {
		StringBuilder sb = new StringBuilder();
		// Only the first three bytes are read, and masking makes each one unsigned, so (byte) 0xAB
		// prints as "AB".
		for (int i = 0; i < 3; i++)
			sb.append(String.format("%02X", porks[i] & 0xff));
		return sb.toString();
	}

	/** porkToString的逆过程, 三张牌都解析成功才返回true */
	public static boolean stringToPork(String str, byte[] porks) {
		// Exactly six characters are required, and Character.digit also accepts lowercase hex.
		if (str == null || str.length() != 6)
			return false;
		for (int i = 0; i < 3; i++) {
			int hi = Character.digit(str.charAt(2 * i), 16);
			int lo = Character.digit(str.charAt(2 * i + 1), 16);
			// Pairs parsed before a bad one stay written, so "0AZZ3D" sets porks[0] and then
			// returns false.
			if (hi < 0 || lo < 0)
				return false;
			porks[i] = (byte) (hi << 4 | lo);
		}
		return true;
	}

	/** [0, n)内的随机数, n不大于0时返回0 */
	public static int getRand(int n) {
		// Random.nextInt throws for a bound that is not above 0, hence the guard.
		return n <= 0 ? 0 : mRandom.nextInt(n);
	}

	/** 设备串号; 取不到时用ANDROID_ID, 再取不到时用机型指纹的散列 */
	public static String GetPhoneIMEI() {
		Context context = MainActivity.GetInstance().getContext();
		String id = null;
		// Any failure here, such as a missing permission, is swallowed so the fallbacks below run.
		try {
			id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (Exception e) {
		}
		if (id == null || id.length() == 0)
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (id == null || id.length() == 0)
			id = Integer.toHexString((Build.FINGERPRINT + Build.MODEL).hashCode());
		return id;
	}

	/** 本机号码, 取不到时返回"" */
	public static String GetPhone() {
		String phone = null;
		try {
			Context context = MainActivity.GetInstance().getContext();
			phone = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
		} catch (Exception e) {
		}
		return phone == null ? "" : phone;
	}

	/** 网络类型: 0无网络, 1 WIFI, 2移动网络 */
	public static int getNetType() {
		Context context = MainActivity.GetInstance().getContext();
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when no network is active, which counts as no network.
		if (info == null || !info.isConnected())
			return 0;
		// Any connected type other than WIFI, such as Ethernet, is reported as 2.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}

	/** 当前时间, 只为显示用 */
	public static String getDateHMS() {
		// A new SimpleDateFormat is made on each call because that class is not thread-safe and so
		// is not shared.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}

	/** 消息只能含可用GBK编码的字符, 不能含控制字符 */
	public static boolean isMsgRightful(String msg) {
		// A new encoder is made on each call because CharsetEncoder instances hold state.
		if (!Charset.forName("GBK").newEncoder().canEncode(msg))
			return false;
		// A message with a newline or tab fails here even though GBK can encode it.
		for (int i = 0; i < msg.length(); i++) {
			if (Character.isISOControl(msg.charAt(i)))
				return false;
		}
		return true;
	}
}
