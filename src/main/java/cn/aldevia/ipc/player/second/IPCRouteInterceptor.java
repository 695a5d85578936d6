package cn.aldevia.ipc.player.second;

import android.content.Context;
import android.os.Bundle;

import cn.aldevia.ipc.player.second.multicast.IPCControlActivity;
import cn.aldevia.ipc.player.second.singlecast.PlayerActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.template.IInterceptor;

import java.util.Locale;

/**
 * Routes the video module's paths, which no route table holds, to its two entry screens:
 * "/ipc_second/PlayerActivity" (one camera: corp_id, project_id, ptz_control, device_id,
 * product_id) and "/ipc_second/IPCControlActivity" (the multi-view monitor). Paths are matched
 * without regard to case; every other path passes on unchanged.
 */
public class IPCRouteInterceptor implements IInterceptor {
    public static final String PATH_PLAYER = "/ipc_second/PlayerActivity";
    public static final String PATH_CONTROL = "/ipc_second/IPCControlActivity";

    @Override
    public void init(Context context) {
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        String path = postcard.getPath() == null ? "" : postcard.getPath().toLowerCase(Locale.ROOT);
        if (path.equals(PATH_PLAYER.toLowerCase(Locale.ROOT))) {
            postcard.setDestination(PlayerActivity.class);
            postcard.setType(RouteType.ACTIVITY);
            // Route parameters may come as text; PlayerActivity reads these two as int and boolean.
            Bundle extras = postcard.getExtras();
            Object deviceId = extras.get("device_id");
            if (deviceId instanceof String) {
                extras.putInt("device_id", Integer.parseInt((String) deviceId));
            }
            Object ptzControl = extras.get("ptz_control");
            if (ptzControl instanceof String) {
                extras.putBoolean("ptz_control", Boolean.parseBoolean((String) ptzControl));
            }
        } else if (path.equals(PATH_CONTROL.toLowerCase(Locale.ROOT))) {
            postcard.setDestination(IPCControlActivity.class);
            postcard.setType(RouteType.ACTIVITY);
        }
        callback.onContinue(postcard);
    }
}
