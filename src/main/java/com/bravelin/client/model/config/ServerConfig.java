/*
 * Static server addresses and client settings that other classes read directly; SERVER_URL is the
 * base that Config's relative request paths are appended to, and fixHouseTypeImgUrl turns relative
 * image paths into full ones.
 */
package com.bravelin.client.model.config;

public class ServerConfig {

	// 3des 私钥key密钥（用于H5页面使用）
	public static final String PRIVITE_H5_3DESKEY = "YOUR_H5_3DES_KEY_HERE_24";

	public static final int SERVER_IMG_PORT = 8457;
	public static final String SERVER_IMG_IP = "img.property-app.example";

	public final static boolean isDebug = false;

	/**
	 * Defaults to false; SERVER_URL reads it only once, when the class is initialised, so setting
	 * it afterwards does not switch the base address.
	 */
	public static boolean isDebugRequestUrl;

	private static ServerConfig instance;
	// 富文本服务器地址
	public static String IMG_SERVER_GEKEEPER = "https://img.property-app.example/";
	public static String IMG_SERVER_GELINK = "https://oss.property-app.example/";

	// 用户H5页面地址(服务器地址)
	public static String SERVER_URL_AGREEMENT = "https://cms.property-app.example/h5/#/";

	// 服务器静态文件地址, 例如：H5通用数据等
	public static String SERVER_STATIC_URL = "https://static.property-app.example/";

	// 常见问题
	public static String COMMON_PROBLEM_URL = SERVER_STATIC_URL + "bravelin/help/index.html";

	// 管家知识库
	public static String HOUSEKEEPER_KONWLEDGE_URL = SERVER_STATIC_URL + "bravelin/knowledge/home";

	// debug: 测试地址 release:正式地址
	public static String SERVER_URL = isDebugRequestUrl ? "https://mobi-test.property-app.example/pelreren/" : "https://api.property-app.example/pelreren/";

	public static final String USER_AGENT = "enjoy_link|bravelin|5.7.0";

	// 微信APPID
	public static final String WX_APPID = "YOUR_WX_APPID";

	private ServerConfig() {
	}

	/**
	 * Synchronized lazy creation, so concurrent first calls still share one object; the class
	 * holds no instance fields.
	 */
	public static synchronized ServerConfig getInstance() {
		if (instance == null) {
			instance = new ServerConfig();
		}
		return instance;
	}

	// 非http/ftp开头的相对路径补全为图片服务器地址
	public static String fixHouseTypeImgUrl(String url) {
		if (url != null) {
			if (url.startsWith("http") || url.startsWith("ftp")) {
				return url;
			}
		}
		return IMG_SERVER_GEKEEPER + url;
	}

	// OSS临时凭证接口
	public static final String OSS_URL = "oss/sts.do";

	// 义诊地址
	public static final String FREE_CLINIC_URL = "https://yao.jk.cn/shop/?app=XJ&outBizType=SKZXJ&header=0#/market/253964";


}
