/*
 * Route target for /app/h5 that shows no screen of its own. It reads the injected url, turns a
 * relative path into a full URL, opens H5Activity with it and finishes. An empty url only shows a
 * toast before finishing.
 */
package cn.aldevia.h5container;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import cn.aldevia.h5container.common.helper.EnvironmentHelper;
import cn.aldevia.h5container.common.utils.ToastUtil;
import cn.aldevia.h5container.modules.h5.activity.H5Activity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@SuppressWarnings("deprecation")
@Route( path = "/app/h5" )
public class MainActivity extends AppCompatActivity {

    @Autowired(name = "url")
    public String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main__activity_main);
        // Must run before url is read; without it url stays null and the empty-path toast is
        // shown.
        ARouter.getInstance().inject(this);
        String realUrl = url;
        if(TextUtils.isEmpty(realUrl)){
            ToastUtil.getInstance().shortToast("页面路径错误");
        }else{
            // Absolute http, https and file URLs pass through unchanged; anything else is treated
            // as a path on the environment's base URL.
            if(!realUrl.startsWith("http://") && !realUrl.startsWith("https://") && !realUrl.startsWith("file://")) {
                String mainUrl = EnvironmentHelper.getInstance().getBaseUrl();
                if (H5App.isEstateh5app) {
                    // Both branches make /estate-h5-apps appear once. With base X/estate-h5-apps,
                    // both /estate-h5-apps/a and /a become X/estate-h5-apps/a. With base X, /a
                    // also becomes X/estate-h5-apps/a.
                    if (mainUrl.endsWith("/estate-h5-apps")) {
                        //期望是：/estate-h5-apps/xxx/yyy，需要去掉/estate-h5-apps
                        if (realUrl.startsWith("/estate-h5-apps")) {
                            realUrl = mainUrl + url.substring("/estate-h5-apps".length());
                        } else {
                            realUrl = mainUrl + url;
                        }
                    } else {
                        if (realUrl.startsWith("/estate-h5-apps")) {
                            realUrl = mainUrl + url;
                        } else {
                            realUrl = mainUrl + "/estate-h5-apps" + url;
                        }
                    }
                } else {
                    realUrl = mainUrl + url;
                }
            }
            H5Activity.open(this, realUrl);
        }

        // Finishes in every case so this routing activity does not stay on the back stack.
        finish();
    }
}
