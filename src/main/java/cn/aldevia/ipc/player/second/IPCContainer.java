/*
 * Plugs this module into the container: onCreate initialises IPCPlayConfig with the Application,
 * and onRouterRegister adds IPCRouteInterceptor.
 */
package cn.aldevia.ipc.player.second;

import android.app.Application;

import cn.aldevia.container.BANativeContainer;
import cn.aldevia.ipc.player.second.config.IPCPlayConfig;
import cn.aldevia.router.BARouter;

public class IPCContainer extends BANativeContainer {

    @Override
    public void onCreate(Application application) {
        IPCPlayConfig.init(application);
    }

    @Override
    public void onRouterRegister() {
        // Parent registration runs first, before the interceptor is added.
        super.onRouterRegister();
        BARouter.getInstance().registerRouteInterceptor(IPCRouteInterceptor.class, -1);
    }

}
