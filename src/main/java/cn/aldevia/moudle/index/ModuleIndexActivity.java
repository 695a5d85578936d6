/*
 * Shows a module's function entries in a four-column grid and opens the route of the entry that is
 * tapped. The identifier, id, source, extension and name extras are injected into fields and
 * choose what gets loaded. refresh asks IndexViewModel for the entries, and its LiveData then
 * fills the adapter, sets the title or shows errors in a Snackbar. A tap builds a BARouter request
 * from the entry's ModulRoute, first filling H5 URL query placeholders from extension. The grid
 * reloads on a pull to refresh, or on resume while it is still empty.
 */
package cn.aldevia.moudle.index;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.aldevia.base.activity.BaseActivity;
import cn.aldevia.base.util.AntiShakeUtils;
import cn.aldevia.moudle.Constatic;
import cn.aldevia.moudle.index.adapter.IndexItemAdapter;
import cn.aldevia.moudle.index.databinding.ModuleIndexActivityBinding;
import cn.aldevia.moudle.index.entity.ModulRoute;
import cn.aldevia.moudle.index.entity.NodeIndex;
import cn.aldevia.moudle.index.vm.IndexViewModel;
import cn.aldevia.router.BANavigationCallback;
import cn.aldevia.router.BARoute;
import cn.aldevia.router.BARouter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Route(path = "/app/module/index")
public class ModuleIndexActivity extends BaseActivity<ModuleIndexActivityBinding> {
    @Autowired(name = "identifier")
    public String identifier;
    @Autowired(name = "id")
    public String id;
    @Autowired(name = "source")
    public String source;
    @Autowired(name = "extension")
    public HashMap<String, Object> extension;
    @Autowired(name = "name")
    public String name;
    private IndexItemAdapter adapter;


    @Override
    protected void onPrepareData() {
        super.onPrepareData();
        // Fills the @Autowired fields from the Intent extras.
        BARouter.getInstance().inject(this);

    }

    private IndexViewModel indexViewModel;


    @Override
    protected void onCreateViewModel() {
        super.onCreateViewModel();
        indexViewModel = (new ViewModelProvider(this)).get(IndexViewModel.class);
        indexViewModel.httpsError.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                getDataBinding().swipeRefreshLayout.setRefreshing(false);
                Snackbar.make(getDataBinding().recyclerView,message,Snackbar.LENGTH_LONG).show();
            }
        });

        // The view model's title is followed only when no name extra was passed; otherwise
        // onDataBindingCreated sets that name as the title.
        if (name == null) {
            indexViewModel.modulTitle.observe(this, new Observer<String>() {
                @Override
                public void onChanged(String title) {
                    getDataBinding().lyTitle.setTitle(title);
                }
            });
        }
        indexViewModel.mPluginRouter.observe(this, new Observer<List<NodeIndex>>() {
            @Override
            public void onChanged(List<NodeIndex> nodeIndices) {
                getDataBinding().swipeRefreshLayout.setRefreshing(false);
                // An empty list turns the title and a Snackbar into a "no function modules"
                // notice, and the adapter is left untouched.
                if (nodeIndices.size()==0){
                    getDataBinding().lyTitle.setTitle("无功能模块");
                    Snackbar.make(getDataBinding().recyclerView, "无功能模块", Snackbar.LENGTH_LONG).show();
                } else {
                    adapter.addDataList(nodeIndices);
                }
            }
        });
    }

    @Override
    protected void onDataBindingCreated(ModuleIndexActivityBinding binding) {
        if (name != null) {
            binding.lyTitle.setTitle(name);
        }
        binding.lyTitle.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Pulling down runs the same refresh as the first load, which also stops the spinner
        // through the LiveData observers.
        binding.swipeRefreshLayout.setOnRefreshListener(this::refresh);

        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 4));

        adapter = new IndexItemAdapter(this);
        adapter.setItemClickListener((item, position) -> {
            // Clicks that AntiShakeUtils rejects do nothing.
            if (!AntiShakeUtils.isInvalidClick(item)) {
                goPlugin(adapter.getDataList().get(position).getRoute());
            }
        });
        binding.recyclerView.setAdapter(adapter);
        // If the source extra is missing, it defaults to "1", the value refresh then passes to the
        // view model.
        if (source == null) {
            source = "1";
        }
    }

    /**
     * Returns null both when there is no extension map and when the key is absent.
     */
    private Object getExtencps(String key) {
        if (extension != null) {
            return extension.get(key);
        } else return null;
    }

    private void goPlugin(ModulRoute item) {
        BARoute get = BARouter.getInstance()
                .build(item.path);
        if ("/APP/H5".equals(get.getPath())) {
            if (extension != null) {
                Map map = (Map) item.parameters.get("query");
                if (map != null) {
                    String url = (String) item.parameters.get("url");
                    Set<String> keys = map.keySet();
                    StringBuilder sBuilder = new StringBuilder();
                    for (String key : keys) {
                        String exKey = (String) map.get(key);

                        // Only values wrapped in braces count as placeholders. For example, a
                        // query of {"uid": "{userId}"} with extension userId=42 appends "uid=42&".
                        // Plain values, and placeholders with no extension value, are dropped.
                        if (exKey != null && exKey.startsWith("{") && exKey.endsWith("}")) {
                            Object ex1 = getExtencps(exKey.substring(1, exKey.length() - 1));
                            if (ex1 != null) {
                                sBuilder.append(key).append("=").append(ex1.toString()).append("&");
                            }
                        }
                    }
                    // With the builder holding "uid=42&", the URL "x" becomes "x?uid=42" because
                    // the trailing '&' is cut, and "x?a=1" becomes "x?uid=42&a=1". With an empty
                    // builder and no '?', the URL is unchanged.
                    String[] s = url.split("\\?");
                    url = s.length == 1 ? (sBuilder.length() == 0 ? s[0]
                            : s[0] + "?" + sBuilder.substring(0, sBuilder.length() - 1))
                            : s[0] + "?" + sBuilder.toString() + s[1];
                    // item.parameters is changed in place, so a later tap on the same entry finds
                    // no "query" and reuses the rewritten url.
                    item.parameters.remove("query");
                    item.parameters.put("url", url);
                }
            }
        }
        if (item.parameters != null) {
            // Every remaining parameter, including the rewritten url, is passed to the route.
            for (String key : item.parameters.keySet()) {
                get.withParam(key, item.parameters.get(key));
            }
        }
        get.navigation(this, new BANavigationCallback() {
            @Override
            public void onLost(BARoute BARoute) {
                // If no route matches, the module_index_text_0 message is shown; the other
                // callbacks need no action.
                Snackbar.make(getDataBinding().recyclerView, R.string.module_index_text_0, Snackbar.LENGTH_LONG).show();
            }

            @Override
            public void onFound(BARoute BARoute) {

            }

            @Override
            public void onArrival(BARoute BARoute) {

            }

            @Override
            public void onInterrupt(BARoute BARoute) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads only while it is empty, so coming back to the screen keeps the entries
        // already shown.
        if (adapter.getItemCount() == 0) {
            refresh();
        }
    }

    private void refresh() {
        getDataBinding().swipeRefreshLayout.setRefreshing(true);
        // Constatic.isNewFullModel chooses the endpoint, and only the older one also receives
        // extension.
        if (Constatic.isNewFullModel) {
             indexViewModel.getNewFunEntrance(source, identifier, id);
        } else indexViewModel.getFunEntrance(source, identifier, id, extension);

    }

}
