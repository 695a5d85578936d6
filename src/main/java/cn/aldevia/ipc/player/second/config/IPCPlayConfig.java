/*
 * Static configuration for the IPC player module. init must run once with the Application before
 * getInstance or getThirdPartBaseUrl, which throw IllegalStateException until then. init opens the
 * database, takes the default base URL from XLinkRestful and registers the entity converters.
 * setThirdPartBaseUrl can later swap the URL and rebuild the HTTP and IPC API clients. The boolean
 * flags are plain toggles with public getters and setters.
 */
package cn.aldevia.ipc.player.second.config;

import android.app.Application;

import cn.aldevia.ipc.player.second.db.AppDataBaseHelper;
import cn.aldevia.ipc.player.second.network.converter.CollectionConverter;
import cn.aldevia.ipc.player.second.network.converter.DeviceConverter;
import cn.aldevia.ipc.player.second.network.converter.EntityConverter;
import cn.aldevia.ipc.player.second.network.converter.HistoryPlaybackTimerShaftConverter;
import cn.aldevia.ipc.player.second.network.converter.HistoryPlaybackVideoPartConverter;
import cn.aldevia.ipc.player.second.network.converter.OrganizationConverter;
import cn.aldevia.ipc.player.second.network.converter.ProjectConverter;
import cn.aldevia.ipc.player.second.network.converter.SpaceConverter;
import cn.aldevia.ipc.player.second.network.netutils.E3RetrofitFactory;
import cn.aldevia.ipc.player.second.restful.IPCRestful;
import cn.aldevia.restful.XLinkRestful;

import java.util.concurrent.atomic.AtomicBoolean;

public class IPCPlayConfig {

    private static String sThirdPartBaseUrl;
    private static Application sInstance;
    /**
     * Flips to true on the first init call and guards both the one-time setup and the getters.
     */
    private static AtomicBoolean isInit = new AtomicBoolean(false);
    private static boolean isVideoLinkVersionDomainModel = true;
    private static boolean isYunControl = true;
    private static boolean isEventPlayer = false;

    public static boolean isEventPlayer() {
        return isEventPlayer;
    }

    public static void setEventPlayer(boolean eventPlayer) {
        isEventPlayer = eventPlayer;
    }

    public static boolean isVideoLinkDomainModel() {
        return isVideoLinkVersionDomainModel;
    }

    public static boolean isIsYunControl() {
        return isYunControl;
    }

    public static void setIsYunControl(boolean isYunControl) {
        IPCPlayConfig.isYunControl = isYunControl;
    }

    public static void setVideoLiknVersionDomainModel(boolean isVideoLinkVersionDomainModel) {
        IPCPlayConfig.isVideoLinkVersionDomainModel = isVideoLinkVersionDomainModel;
    }

    public static void init(Application app) {
        // compareAndSet lets only the first caller through, so a later init with another
        // Application is ignored and sInstance keeps the first one.
        if (isInit.compareAndSet(false, true)) {
            sInstance = app;
            initDataBase(sInstance);
            // The default third-party URL is whatever base URL the shared XLinkRestful Retrofit
            // already has; setThirdPartBaseUrl can replace it later.
            sThirdPartBaseUrl = XLinkRestful.getBaseRetrofit().baseUrl().toString();
            initConverters();
        }
    }

    /**
     * Assigns the URL before rebuilding both API clients, so the rebuilds run after the new value
     * is in place; it makes no isInit check.
     */
    public static void setThirdPartBaseUrl(String thirdPartBaseUrl) {
        sThirdPartBaseUrl = thirdPartBaseUrl;
        E3RetrofitFactory.getInstance().createHttpsApi();
        IPCRestful.getInstance().createIPCAPI();
    }

    public static Application getInstance() {
        if (!isInit.get()) {
            throw new IllegalStateException("DeviceManagerConfig has not initialized yet, call init first.");
        }
        return sInstance;
    }

    /**
     * Throws until init has run, even if setThirdPartBaseUrl was called first.
     */
    public static String getThirdPartBaseUrl() {
        if (!isInit.get()) {
            throw new IllegalStateException("DeviceManagerConfig has not initialized yet, call init first.");
        }
        return sThirdPartBaseUrl;
    }

    private static void initDataBase(Application app) {
        AppDataBaseHelper.initDataBase(app);
    }

    private static void initConverters() {
        EntityConverter.registerConverters(
                ProjectConverter.class,
                SpaceConverter.class,
                OrganizationConverter.class,
                CollectionConverter.class,
                DeviceConverter.class,
                HistoryPlaybackTimerShaftConverter.class,
                HistoryPlaybackVideoPartConverter.class
        );
    }
}
