/*
 * Base for module containers: onCreate must be implemented, while route registration and
 * account-info updates are optional hooks that do nothing by default.
 */
package cn.aldevia.container;

import android.app.Application;

import java.util.Map;

public abstract class BANativeContainer {
    /**
     * 容器启动时执行
     */
    public abstract void onCreate(Application app);

    /**
     * 容器启动时执行，注册路由
     */
    public void onRouterRegister(){

    }

    /**
     * 用户信息更新时执行
     */
    public void onAccountInfoUpdate(Map<String,Object> infoMap){

    }
}
