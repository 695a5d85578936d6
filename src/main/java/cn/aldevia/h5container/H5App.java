/*
 * Process-wide static state for the H5 module: the application, environment code, third-party base
 * URL, debug flag and theme colour. init runs its body only once: it stores the application, sets
 * up Bluetooth and reads the theme colour resource. Until then getInstance, getEnvironment and
 * getThirdPartBaseUrl throw IllegalStateException. getThemeColor prefers a colour from the
 * resource or from initH5DefaultColor(int) and otherwise parses BuildConfig.THEME_COLOR.
 */
package cn.aldevia.h5container;

import android.app.Application;
import android.graphics.Color;
import android.os.Build;

import cn.aldevia.h5container.common.helper.EnvironmentHelper;
import cn.aldevia.h5container.common.helper.bluetooth.BluetoothHelper;

import java.util.concurrent.atomic.AtomicBoolean;

public class H5App {

    private static Application sInstance;
    private static String sThirdPartBaseUrl;
    private static int sEnvironment;
    /**
     * compareAndSet in init lets only the first caller run the setup, even when init is called
     * from several threads.
     */
    private static AtomicBoolean sIsInit = new AtomicBoolean(false);
    /**
     * Holds -1 until a colour is set; sHasDefaultColor, not this value, tells whether one was set.
     */
    private static int defualColor=-1;
    private static boolean sHasDefaultColor=false;
    private static boolean isDebug=false;
    /**
     * H5的app页面是estate-h5-apps，用来区分小区页面
     */
    public static boolean isEstateh5app=false;

    /**
     * Initialises with environment 5 if this has not been done yet. The base URL is stored on
     * every call, even when an earlier call already ran init.
     */
    public static void registerH5ContainerBaseUrl(Application application,String thirdPartBaseUrl){
        init(application,5);
        sThirdPartBaseUrl=thirdPartBaseUrl;
    }

    /**
     * Later calls are ignored, so an environment passed after the first init has no effect.
     */
    public static void init(Application application, int environment) {
        if(sIsInit.compareAndSet(false,true)){
            sInstance=application;
            sEnvironment=environment;
            //SDK默认在应用启动时就初始化好蓝牙相关的服务
            BluetoothHelper.getInstance().init(application);
            initH5DefaultColor();
        }
    }

    public static void setDebug(boolean isDebug){
        H5App.isDebug=isDebug;
    }

    public static boolean isDebug(){
        return H5App.isDebug;
    }

    public static Application getInstance() {
        if(!sIsInit.get()){
            throw new IllegalStateException("has your application init? check it first!!");
        }
        return sInstance;
    }

    /**
     * 获取环境标识，详见EnvironmentHelper中常量定义
     */
    public static int getEnvironment(){
        if(!sIsInit.get()){
            throw new IllegalStateException("has your application init? check it first!!");
        }
        return sEnvironment;
    }

    public static String getThirdPartBaseUrl(){
        if(!sIsInit.get()){
            throw new IllegalStateException("has your application init? check it first!!");
        }
        return sThirdPartBaseUrl;
    }

    public static void registerJavascriptProxy(XLJavascriptProxy javascriptProxy){
        EnvironmentHelper.getInstance().registerJavascriptProxy(javascriptProxy);
    }

    private static void initH5DefaultColor(){
        // Context.getColor(int) exists only from API 23, so on older devices no colour is read
        // here and getThemeColor falls back to BuildConfig.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (H5App.sInstance!=null) {
                final int color = H5App.sInstance.getResources().getIdentifier("h5_theme_color", "color", H5App.sInstance.getPackageName());
                // getIdentifier returns 0 when the app has no color resource named h5_theme_color.
                if (color != 0) {
                    H5App.defualColor = H5App.sInstance.getColor(color);
                    H5App.sHasDefaultColor = true;
                }
            }
        }
    }

    /**
     * 如果应用引入H5框架时H5框架中的资源文件均被去除，请手动传入主题色
     */
    public static void initH5DefaultColor(int color){
        // Marks a colour as set. If init runs later and finds the h5_theme_color resource, the
        // resource colour replaces this one.
        H5App.defualColor=color;
        H5App.sHasDefaultColor=true;
    }

    /**
     * 获取默认主题色，未设置时为-1
     */
    public static int getH5DefaultColor(){
        return H5App.defualColor;
    }

    public static boolean hasH5DefaultColor(){
        return H5App.sHasDefaultColor;
    }

    /**
     * 获取H5模块主题色
     */
    public static int getThemeColor() {
        int anotherColor = H5App.getH5DefaultColor();
        // Falls back to BuildConfig.THEME_COLOR only when no colour was supplied, so opaque
        // white (0xFFFFFFFF, same value as -1) is kept.
        if (!H5App.sHasDefaultColor) {
            anotherColor = Color.parseColor(BuildConfig.THEME_COLOR);
        }
        return anotherColor;
    }


}
