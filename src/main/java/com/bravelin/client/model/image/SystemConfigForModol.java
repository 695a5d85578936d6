package com.bravelin.client.model.image;

import android.os.Environment;

import java.io.File;

/**
 * 全局变量
 */
public final class SystemConfigForModol {

    /**
     * 成功
     */
    public static final int SUCCESS = 10000;

    /**
     * 最大话题上传图片数量
     */
    public static final int MAX_TOPIC_PIC_NUM = 9;

    /**
     * sdcard根目录
     */
    public static final String BASE_CACHE_DIR = Environment.getExternalStorageDirectory().getPath() + File.separator + "PelreRen";

    /**
     * 图片大图
     */
    public static final int HEAD_IMG_BIG = 400;
    /**
     * 图片小图
     */
    public static final int HEAD_IMG_SAMLL = 200;

    /**
     * 设置显示的图片尺寸
     */
	public static final int SHOW_IMG = 400;
    /**
     * 图片缓存目录
     */
    public static final String FILE_IMG_CASH_PATH = BASE_CACHE_DIR + "/cache/";
    /**
     * 新图片缓存目录
     */
    public static final String FILE_NEW_IMG_CASH_PATH = BASE_CACHE_DIR + "/imageCache/";
    /**
     * 需要上传图片缓存目录
     */
    public static final String FILE_IMG_UPLOAD_PATH = BASE_CACHE_DIR + "/upload/";
    /**
     * 头像路径头像基础图片路径
     */
    public static final String SDCARD_HEADICON_PATH = FILE_NEW_IMG_CASH_PATH + "temp.JPEG";
    /**
     * 裁剪后图片路径
     */
    public static final String SDCARD_TEMP_PATH = FILE_NEW_IMG_CASH_PATH + "crop.JPEG";

    /**
     * 下载二维码地址
     */
    public static final String SDCARD_QRCODE_PATH = FILE_NEW_IMG_CASH_PATH + "qrCode.JPEG";

    /**
     * 发送验证码时间间隔
     */
    public static final int SMS_TIME_INTERVAL = 120;

    /**
     * 一个包裹地址
     */
    public static final String PARCEL_URL = "http://parcel.example/parcel/parcel.html";

    /**
     * 短信验证码读取时间间隔
     */
    public static final int SMA_TIME_SMOLLE = 60;


}
