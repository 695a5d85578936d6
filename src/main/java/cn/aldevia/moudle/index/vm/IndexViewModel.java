/*
 * Fetches plugin entries from the server, either for one app or for a whole project, and turns
 * them into NodeIndex lists that the UI observes through LiveData. getNewFunEntrance builds
 * entries straight from resource records. getFunEntrance fetches plugins in one of two ways: a
 * project-scoped request for terminal "3", or a filtered paged query for any other terminal. Its
 * success handler first calls handlePluginRegister, which rebuilds the shared mPlugins list and
 * mPluginRoutes map, and then reads both to build entries and a title. In both flows a non-null id
 * takes precedence over applicationID. When both are null, an empty list is posted. Results and
 * errors go out through postValue, so the callbacks may run on any thread.
 */
package cn.aldevia.moudle.index.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.aldevia.base.util.Validations;
import cn.aldevia.moudle.index.contact.ModuleIndexApi;
import cn.aldevia.moudle.index.entity.ModulRoute;
import cn.aldevia.moudle.index.entity.NodeIndex;
import cn.aldevia.restful.XLinkCallback;
import cn.aldevia.restful.XLinkRestful;
import cn.aldevia.restful.XLinkRestfulError;
import cn.aldevia.restful.api.BaseApiResponse;
import cn.aldevia.restful.api.CommonQuery;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the plugins and routes from the last getFunEntrance response between its registration step
 * and its lookup step, and exposes results and errors to observers.
 */
public class IndexViewModel extends ViewModel {
    /**
     * Filled only by handlePluginRegister, in response order, with plugins whose config and
     * modules list are non-null.
     */
    private List<ModuleIndexApi.Plugin> mPlugins = new ArrayList<>();
    /**
     * Keyed as plugin.id + "." + module.id, so plugin 7 with module 3 gives "7.3". Only modules
     * with a non-empty route path get an entry.
     */
    private Map<String, ModulRoute> mPluginRoutes = new HashMap<>();
    public MutableLiveData<String> httpsError = new MutableLiveData<>();//请求错误
    /**
     * Both request methods post here, so when both are used an observer sees whichever response
     * arrives last.
     */
    public MutableLiveData<List<NodeIndex>> mPluginRouter = new MutableLiveData<>();//路由原始数据
    public MutableLiveData<String> modulTitle = new MutableLiveData<>(); //模块标题

    /**
     * Matches a single app by resources.pluginId when id is given, or else matches by resources.id
     * against applicationID. Every matching record is added, because neither branch stops at the
     * first match.
     */
    public void getNewFunEntrance(final String terminal, final String id, final String applicationID){
        XLinkRestful.getXLinkRetrofit(true).create(ModuleIndexApi.class)
                .getResourcesCorp(null,terminal,null)
                .enqueue(new XLinkCallback<ModuleIndexApi.BastListResponse<ModuleIndexApi.PluginResources>>() {
                    @Override
                    public void onHttpError(Throwable throwable) {
                        httpsError.postValue(throwable.getMessage());
                    }

                    @Override
                    public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
                        httpsError.postValue(error.msg);
                    }

                    @Override
                    public void onSuccess(ModuleIndexApi.BastListResponse<ModuleIndexApi.PluginResources> result) {
                        List<NodeIndex> plugins = new ArrayList<>();
                            for (ModuleIndexApi.PluginResources resources:result.plugins){
                                if(id!=null) {//单个应用
                                    if(id.equals(resources.pluginId)) {
                                        // Records without data or without a route produce no
                                        // entry, so the list can be shorter than the number of
                                        // matches.
                                        if (resources.data != null && resources.data.route != null) {//Route可能为null
                                            NodeIndex nodeIndex = new NodeIndex();
                                            nodeIndex.setName(resources.name);
                                            nodeIndex.setIcon(resources.data.icon);
                                            ModulRoute routes = new ModulRoute();
                                            Map<String, Object> parmeters = new HashMap<>();
                                            // Any casing of "/app/h5" is normalized to "/APP/H5".
                                            // Other paths are copied unchanged.
                                            if ("/app/h5".equalsIgnoreCase(resources.data.route)) {
                                                routes.path = "/APP/H5";
                                            } else {
                                                routes.path = resources.data.route;
                                            }
                                            // The parameter is a JSON string parsed into a map. If
                                            // parsing throws, the exception is swallowed and the
                                            // entry is still added with an empty parameter map.
                                            if (resources.data.parameter != null) {
                                                try {
                                                    Map<String, Object> data = new Gson().fromJson(resources.data.parameter, new TypeToken<Map<String, Object>>() {
                                                    }.getType());
                                                    parmeters.putAll(data);
                                                } catch (Exception e) {

                                                }
                                            }
                                            routes.parameters = parmeters;
                                            nodeIndex.setRoute(routes);
                                            plugins.add(nodeIndex);
                                        }
                                    }
                                }else if(applicationID!=null){//整个项目
                                    // Compares against the record's own id rather than pluginId.
                                    // The route building that follows is the same as in the
                                    // single-app branch.
                                    if(applicationID.equals(resources.id)) {
                                        if (resources.data != null && resources.data.route != null) {//Route可能为null
                                            NodeIndex nodeIndex = new NodeIndex();
                                            nodeIndex.setName(resources.name);
                                            nodeIndex.setIcon(resources.data.icon);
                                            ModulRoute routes = new ModulRoute();
                                            Map<String, Object> parmeters = new HashMap<>();
                                            if ("/app/h5".equalsIgnoreCase(resources.data.route)) {
                                                routes.path = "/APP/H5";
                                            } else {
                                                routes.path = resources.data.route;
                                            }
                                            if (resources.data.parameter != null) {
                                                try {
                                                    Map<String, Object> data = new Gson().fromJson(resources.data.parameter, new TypeToken<Map<String, Object>>() {
                                                    }.getType());
                                                    parmeters.putAll(data);
                                                } catch (Exception e) {

                                                }
                                            }
                                            routes.parameters = parmeters;
                                            nodeIndex.setRoute(routes);
                                            plugins.add(nodeIndex);
                                        }
                                    }
                                }
                            }
                            // Posted even when nothing matched, so observers receive an empty list
                            // rather than no update.
                            mPluginRouter.postValue(plugins);
                    }
                });
    }


    /**
     * Builds one shared success and error handler, then chooses the request by terminal. Terminal
     * "3" needs options to contain a String "projectId"; without it the error is reported right
     * away without any network call.
     */
    public void getFunEntrance(final String terminal, final String id, final String applicationID, Map<String, Object> options){

        XLinkCallback<ModuleIndexApi.BastListResponse<ModuleIndexApi.Plugin>> callback = new XLinkCallback<ModuleIndexApi.BastListResponse<ModuleIndexApi.Plugin>>() {
            @Override
            public void onHttpError(Throwable throwable) {
                httpsError.postValue(throwable.getMessage());
            }

            @Override
            public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
                httpsError.postValue(error.msg);
            }

            @Override
            public void onSuccess(ModuleIndexApi.BastListResponse<ModuleIndexApi.Plugin> result) {
                // Must run before the lookups below, because it clears and refills mPlugins and
                // mPluginRoutes from this response.
                handlePluginRegister(result);
                List<NodeIndex> plugins = new ArrayList<>();
                String tempTitle = null;
                // Only the first plugin whose plugin field equals id is used, because the break at
                // the end stops the scan. Its modules come out in ascending order, since
                // handlePluginRegister sorts them.
                if(id!=null) {//单个应用
                    for (ModuleIndexApi.Plugin plugin : mPlugins) {
                            if(Validations.equalsString(plugin.plugin,id)) {
                                tempTitle = plugin.name;
                                if (plugin.config.modules != null) {
                                    for (ModuleIndexApi.Plugin.Config.Module module : plugin.config.modules) {
                                        // A null result means registration skipped this module for
                                        // lacking a route path, so the module is left out of the
                                        // list.
                                        ModulRoute route = mPluginRoutes.get(plugin.id + "." + module.id);
                                        if (route != null) {
                                            NodeIndex nodeIndex = new NodeIndex();
                                            nodeIndex.setIcon(module.icon);
                                            nodeIndex.setName(module.name);
                                            nodeIndex.setRoute(route);
                                            plugins.add(nodeIndex);
                                        }
                                    }
                                }
                                break;
                        }
                    }
                }else if(applicationID!=null){//整个项目
                    for (ModuleIndexApi.Plugin plugin : mPlugins) {
                        // plugin.config can be read here without a null check, because mPlugins
                        // holds only plugins with a non-null config.
                        if(Validations.equalsString(plugin.config.applicationId,applicationID)) {
                            tempTitle = plugin.name;
                            if (plugin.config.modules != null) {
                                for (ModuleIndexApi.Plugin.Config.Module module : plugin.config.modules) {
                                    ModulRoute route = mPluginRoutes.get(plugin.id + "." + module.id);
                                    if (route != null) {
                                        NodeIndex nodeIndex = new NodeIndex();
                                        nodeIndex.setIcon(module.icon);
                                        nodeIndex.setName(module.name);
                                        nodeIndex.setRoute(route);
                                        plugins.add(nodeIndex);
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
                // Stays null when no plugin matched, so observers can get a null title together
                // with an empty list.
                modulTitle.postValue(tempTitle);
                mPluginRouter.postValue(plugins);
            }
        };

        ModuleIndexApi api = XLinkRestful.getXLinkRetrofit(true).create(ModuleIndexApi.class);
        if("3".equals(terminal)){
            if(options!=null){
                String projectId = (String) options.get("projectId");
                if(projectId!=null){
                    Map<String, String> option = new HashMap<>();
                    option.put("terminal",terminal);
                    // Unwraps the BaseApiResponse and forwards to the shared callback, so both
                    // request paths end in the same success handling.
                    api.getCPluginList(projectId,option).enqueue(new XLinkCallback<BaseApiResponse<ModuleIndexApi.BastListResponse<ModuleIndexApi.Plugin>>>(){
                        @Override
                        public void onHttpError(Throwable throwable) {
                            callback.onHttpError(throwable);
                        }

                        @Override
                        public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
                            callback.onApiError(error);
                        }

                        @Override
                        public void onSuccess(
                                BaseApiResponse<ModuleIndexApi.BastListResponse<ModuleIndexApi.Plugin>> pluginListResponseBaseApiResponse) {
                            if(pluginListResponseBaseApiResponse.data!=null){
                                callback.onSuccess(pluginListResponseBaseApiResponse.data);
                            }else{
                                // A response with null data is reported as an API error with code
                                // -1 instead of reaching the success handler.
                                XLinkRestfulError.ErrorWrapper.Error error = new XLinkRestfulError.ErrorWrapper.Error("数据异常",-1);
                                callback.onApiError(error);
                            }
                        }
                    });
                }else{
                    // A missing projectId is reported synchronously on the calling thread.
                    // postValue still delivers it to observers on the main thread.
                    callback.onApiError(new XLinkRestfulError.ErrorWrapper.Error("projectId 丢失",-1));
                }
            }else{
                callback.onApiError(new XLinkRestfulError.ErrorWrapper.Error("projectId 丢失",-1));
            }
        }else {
            // Any terminal other than "3" asks for the first page of up to 100 plugins (offset 0)
            // that match this terminal, platform_status 2 and enable true.
            CommonQuery.Request request = new CommonQuery.Request();
            request.offset = 0;
            request.limit = 100;
            // Uses double-brace initialization, which creates an anonymous HashMap subclass filled
            // in its instance initializer.
            request.query = new HashMap<String, CommonQuery.Query>() {{
                put("terminal", new CommonQuery.Equal<>(terminal));
                put("platform_status", new CommonQuery.Equal<>(2));
                put("enable", new CommonQuery.Equal<>(true));
            }};
            api.getBPluginList(request).enqueue(callback);
        }
    }

    /**
     * Rebuilds the plugin list and route map from one response and registers a ModulRoute for each
     * module that has a usable route path.
     */
    private void handlePluginRegister(ModuleIndexApi.BastListResponse<ModuleIndexApi.Plugin> result) {
        mPlugins.clear();
        mPluginRoutes.clear();
        // Both collections are cleared before this early return, so an empty or null plugin list
        // leaves no stale entries from an earlier call.
        if (result.plugins == null || result.plugins.isEmpty()) return;
        for (ModuleIndexApi.Plugin plugin : result.plugins) {
            if(plugin.config == null || plugin.config.modules == null) continue;
            if (plugin.config.modules != null && !plugin.config.modules.isEmpty()) {
                // Sorts the response's module list in place by ascending order, so orders 3, 1, 2
                // become 1, 2, 3. Lookups in getFunEntrance walk this same sorted list.
                Collections.sort(plugin.config.modules, (o1, o2) -> o1.order - o2.order);
            }
            for (ModuleIndexApi.Plugin.Config.Module module : plugin.config.modules) {
                if (module.route == null || module.route.path == null || module.route.path.isEmpty()) continue;
                ModulRoute route = new ModulRoute();
                Map<String, Object> parmeters = new HashMap<>();
                if ("/app/h5".equalsIgnoreCase(module.route.path)) {
                    // For H5 routes, "url" is put before the parsed parameters are merged in. A
                    // "url" key in the parameter JSON therefore replaces module.route.url.
                    parmeters.put("url", module.route.url);
                    route.path = "/APP/H5";
                } else {
                    route.path = module.route.path;
                }
                if (module.route.parameter != null) {
                    // If parsing fails, the exception is dropped and the route keeps whatever is
                    // already in the map, such as the H5 url.
                    try {
                        Map<String, Object> parameter = new Gson().fromJson(module.route.parameter, new TypeToken<Map<String, Object>>() {}.getType());
                        parmeters.putAll(parameter);
                    } catch (Exception ex) { }
                }
                route.parameters = parmeters;
                mPluginRoutes.put(plugin.id + "." + module.id, route);
            }
            // A plugin is kept even when none of its modules produced a route. getFunEntrance can
            // then still match it and post its title with an empty list.
            mPlugins.add(plugin);
        }
    }
}
