/*
 * Stores Bluetooth door settings and serialized objects in Android SharedPreferences. Per-user
 * flags live in a preference file whose name is the stored id (from getUsedId) followed by
 * "SP_BLUETOOTH_SWITCH", so setUsedId should run before the flag methods for them to hit the
 * intended file. Objects are saved with Java serialization, hex-encoded into one string per
 * preference file; readObject reverses this. The supplier checks read the object saved under
 * "KEYSLIST" and scan its device list for a supplier type.
 */
package com.bravelin.client.ui.door.sdktool;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.model.util.SPUtil;
import com.bravelin.client.ui.door.model.BlueToothResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.List;

/** 设置方法 保存键值 */
public class MySharePreferencesForBluetooth {
	/**
	 * Taken from the application instance when the class loads, so the application object must
	 * exist before any method here is first called.
	 */
	private static Context context= BraveLinApplication.Instance().getApplicationContext();;
	/**
	 * Shared by every reader method and reassigned on each call, so it only ever holds the file
	 * that the most recent read opened.
	 */
	static SharedPreferences share;
	/**
	 * Returns the stored switch only when getSDKInit is true; otherwise it returns false whatever
	 * was written by writeBuleToothStatus.
	 */
	public static boolean GetSwichForBuleTooth() {
		share = context.getSharedPreferences(getUsedId() + SP_BLUETOOTH_SWITCH, context.MODE_PRIVATE);
		boolean temp = share.getBoolean(BLUETOOTH_SWITCH, false);
		boolean temp1= getSDKInit();
		if(temp1){
			return temp;
		}
		return false;
	}
	public static boolean GetSwichForOnOffScreen() {
		share = context.getSharedPreferences(getUsedId() + SP_BLUETOOTH_SWITCH, context.MODE_PRIVATE);
		boolean temp = share.getBoolean(SCREEN_SWITCH, false);
			return temp;
	}

	/**
	 * commit() writes synchronously, so a read made right after this call sees the new value.
	 */
	public static void writeBuleToothStatus(boolean tag) {
		SharedPreferences.Editor editor = null;
		editor = context.getSharedPreferences(getUsedId() + SP_BLUETOOTH_SWITCH, context.MODE_PRIVATE).edit();
		editor.putBoolean(BLUETOOTH_SWITCH, tag);
		editor.commit();
	}
	public static void writeOnOffScreenStatus(boolean tag) {
		SharedPreferences.Editor editor = null;
		editor = context.getSharedPreferences(getUsedId() + SP_BLUETOOTH_SWITCH, context.MODE_PRIVATE).edit();
		editor.putBoolean(SCREEN_SWITCH, tag);
		editor.commit();
	}
	/**
	 * Defaults to true when the key is absent; no method here writes this key.
	 */
	public static boolean GetProjectPromiss() {
		share = context.getSharedPreferences(getUsedId() + SP_BLUETOOTH_SWITCH, context.MODE_PRIVATE);
		boolean temp = share.getBoolean(PROJECT_PROMISSION, true);
		return temp;
	}
	/**
	 * Reads true until setCheakFristTimeInApp(false) is called for the current id.
	 */
	public static boolean getCheakFristTimeInApp() {
		share = context.getSharedPreferences(getUsedId() + SP_BLUETOOTH_SWITCH, context.MODE_PRIVATE);
		boolean temp = share.getBoolean(TIME, true);
		return temp;
	}
	public static void setCheakFristTimeInApp(boolean tag) {
		SharedPreferences.Editor editor = null;
		editor = context.getSharedPreferences(getUsedId() + SP_BLUETOOTH_SWITCH, context.MODE_PRIVATE).edit();
		editor.putBoolean(TIME, tag);
		editor.commit();
	}
	private static String BLUETOOTH_SWITCH = "bluetooth_switch";
	private static String TIME = "time";
	private static String PROJECT_PROMISSION = "project_Promission";
	private static String SCREEN_SWITCH = "screen_switch";
	private static String SP_BLUETOOTH_SWITCH = "SP_BLUETOOTH_SWITCH";
	private static String USED_ID="USED_ID";
	private static String IS_INIT_SUCCESS = "IS_INIT_SUCCESS";

	/**
	 * Reads from the unprefixed "SP_BLUETOOTH_SWITCH" file, not the per-id file. setUseId writes
	 * "used_id" through SPUtil, which this method does not read.
	 */
	public static String getUsedId() {
		share = context.getSharedPreferences(SP_BLUETOOTH_SWITCH, context.MODE_PRIVATE);
		String temp = share.getString(USED_ID, "");
		return temp;
	}

	public static void setUsedId(String brand) {
		SharedPreferences.Editor editor = null;
		editor = context.getSharedPreferences(SP_BLUETOOTH_SWITCH, context.MODE_PRIVATE).edit();
		editor.putString(USED_ID, brand);
		editor.commit();
	}
	/**
	 * Uses the literal key "SDK" in the per-id file and defaults to false.
	 */
	public static boolean getSDKInit() {
		share = context.getSharedPreferences(getUsedId() + SP_BLUETOOTH_SWITCH, context.MODE_PRIVATE);
		boolean temp = share.getBoolean("SDK", false);
		return temp;
	}

	public static void setSDKInit(boolean brand) {
		SharedPreferences.Editor editor = null;
		editor = context.getSharedPreferences(getUsedId() + SP_BLUETOOTH_SWITCH, context.MODE_PRIVATE).edit();
		editor.putBoolean("SDK", brand);
		editor.commit();
	}
	public static void saveObject(String key,Object obj) {
		try {
			// Each key gets its own preference file, and the value always sits under the literal
			// name "key" inside it.
			SharedPreferences.Editor sharedata = context.getSharedPreferences(key, Context.MODE_PRIVATE).edit();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bos);
			// obj must be Serializable; otherwise writeObject throws an IOException, which is
			// caught below and nothing is stored.
			out.writeObject(obj);
			//采用十六进制保存到文件
			String string_Base64 = bytesToHexString(bos.toByteArray());
			sharedata.putString("key", string_Base64);
			sharedata.commit();

		} catch (IOException e) {
			e.printStackTrace();
			Log.e("", "保存obj失败");
		}
	}




	/**将字节数组转换为String类型.
	 * @param bs 字节数组
	 * @return 字节数组转换成的字符串
	 */
	public static String bytesToHexString(byte[] bs) {
		// Null input gives null and an empty array gives "", so callers must handle both.
		if (bs == null) {
			return null;
		}
		if (bs.length == 0) {
			return "";
		}
		StringBuffer ret = new StringBuffer(bs.length);
		for (int i = 0; i < bs.length; i++) {
			// Masking with 0xFF turns signed bytes into 0–255, so byte -1 becomes 255 and then
			// "ff", which is upper-cased to "FF".
			String hex = Integer.toHexString(bs[i] & 0xFF);
			// Pads single digits so every byte takes exactly two characters: byte 5 gives "5",
			// which becomes "05".
			if (hex.length() < 2) {
				ret.append(0);
			}
			ret.append(hex.toUpperCase());
		}
		return ret.toString();
	}
	/**读取对象
	 */
	public static Object readObject(String key) {
		try {
			SharedPreferences sharedata = context.getSharedPreferences(key, Context.MODE_PRIVATE);
			// Returns null when the file has no "key" entry, when the stored string is empty, or
			// when deserialization throws any of the caught exceptions.
			if (sharedata.contains("key")) {
				String string_base64 = sharedata.getString("key", "");	
				if (TextUtils.isEmpty(string_base64)) {
					return null;
				} else {
					//采用十六进制保存到文件
					byte[] objByte = StringToBytes(string_base64);
					ByteArrayInputStream bis = new ByteArrayInputStream(objByte);
					ObjectInputStream in = new ObjectInputStream(bis);
					Object obj = in.readObject();
					return obj;
				}
			}
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 *  将十六进制形式的字符串转换为字节数组.
	 * @param hexString 字符串格式数据
	 * @return 字节数组格式数据
	 */
	public static byte[] StringToBytes(String hexString) {
		// Upper-casing lets lower-case input such as "0a" decode the same as "0A".
		hexString = hexString.toUpperCase().trim();
		// An odd length cannot form whole byte pairs, so null is returned.
		if (hexString.length() % 2 != 0) {
			return null;
		}
		byte[] retData = new byte[hexString.length() / 2];
		// Each pass consumes two characters, because i is also advanced inside the body.
		for (int i = 0; i < hexString.length(); i++) {
			int int_ch;// 两位16进制数转化后的10进制数
			char hex_char1 = hexString.charAt(i); ////两位16进制数也可以中的前一位高位
			if (hex_char1 >= '0' && hex_char1 <= '9') {
				// '0' is 48, so '7' gives (55-48)*16 = 112 as the high nibble.
				int_ch = (hex_char1 - 48) * 16; //// 0 的Ascll - 48
			} else if (hex_char1 >= 'A' && hex_char1 <= 'F') {
				// 'A' is 65, so subtracting 55 maps 'A'..'F' to 10..15.
				int_ch = (hex_char1 - 55) * 16; //// A 的Ascll - 65
			} else {
				return null;
			}
			i++;
			char hex_char2 = hexString.charAt(i); /// 两位16进制数中的第二位(低位)
			int int_ch2;
			if (hex_char2 >= '0' && hex_char2 <= '9') {
				int_ch2 = (hex_char2 - 48); //// 0 的Ascll - 48
			} else if (hex_char2 >= 'A' && hex_char2 <= 'F') {
				int_ch2 = hex_char2 - 55; //// A 的Ascll - 65
			} else {
				return null;
			}
			int_ch = int_ch + int_ch2;
			// i is now odd, so i/2 is the pair index: for "0A" the pass sees i=1, stores 0*16+10 =
			// 10 into retData[0].
			retData[i / 2] = (byte) int_ch;//将转化后的数放入Byte里
		}
		return retData;
	}

	/**
	 * 判断是否有 诺普邓的权限
	 */
	public static boolean cheackNuoPuDunPromiss(){
		try{
			// If nothing is stored, source is null and the NullPointerException is swallowed
			// below, so the result is false.
			BlueToothResult source =(BlueToothResult) MySharePreferencesForBluetooth.readObject("KEYSLIST");
			List<BlueToothResult.VistorNewKeys> typeList=source.getResult().getKeys();
			if (typeList != null) {
				for (int i = 0; i < typeList.size(); i++) {
					// True as soon as any key's device has supplier type "1"; null devices are
					// skipped.
					if(typeList.get(i).getBlueToothDeviceVo()!=null&&"1".equals(typeList.get(i).getBlueToothDeviceVo().getSupplierType())){
						return true;
					}
				}
			}

		}catch (Exception e){

		}
		return false;
	}
	/**
	 * 判断是否有 荔方的权限
	 */
	public static boolean cheackLiFangPromiss(){
		try{
			BlueToothResult source =(BlueToothResult) MySharePreferencesForBluetooth.readObject("KEYSLIST");
			List<BlueToothResult.VistorNewKeys> typeList=source.getResult().getKeys();
			if (typeList != null) {
				for (int i = 0; i < typeList.size(); i++) {
					if(typeList.get(i).getBlueToothDeviceVo()!=null&&"2".equals(typeList.get(i).getBlueToothDeviceVo().getSupplierType())){
						return true;
					}
				}
			}
		}catch (Exception e){

		}
		return false;
	}
	/**
	 * Writes through SPUtil under "used_id", a different store from the one setUsedId and
	 * getUsedId use.
	 */
	public static void setUseId(String userId) {
		SPUtil.putString(context, "used_id",userId);
	}

	/**
	 * 判断是否有 诺普邓的权限
	 */
	public static boolean checkNuoPuDunPermission(){
		// Gives the same result as cheackNuoPuDunPromiss: true only if a stored key's device has
		// supplier type "1".
		try{
			BlueToothResult source =(BlueToothResult) MySharePreferencesForBluetooth.readObject("KEYSLIST");
			List<BlueToothResult.VistorNewKeys> typeList=source.getResult().getKeys();
			if (typeList != null) {
				for (int i = 0; i < typeList.size(); i++) {
					if(typeList.get(i).getBlueToothDeviceVo()!=null&&"1".equals(typeList.get(i).getBlueToothDeviceVo().getSupplierType())){
						return true;
					}
				}
			}

		}catch (Exception e){

		}
		return false;
	}
	/**
	 * 判断是否有 荔方的权限
	 */
	public static boolean checkLiFangPermission(){
		// Gives the same result as cheackLiFangPromiss, matching supplier type "2"; any exception
		// gives false.
		try{
			BlueToothResult source =(BlueToothResult) MySharePreferencesForBluetooth.readObject("KEYSLIST");
			List<BlueToothResult.VistorNewKeys> typeList=source.getResult().getKeys();
			if (typeList != null) {
				for (int i = 0; i < typeList.size(); i++) {
					if(typeList.get(i).getBlueToothDeviceVo()!=null&&"2".equals(typeList.get(i).getBlueToothDeviceVo().getSupplierType())){
						return true;
					}
				}
			}
		}catch (Exception e){

		}
		return false;
	}
}
