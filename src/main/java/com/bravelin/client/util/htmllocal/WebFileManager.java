/*
 * Keeps downloaded web-page bundles in the app's external files directory and records which bundle
 * of each type is installed. checkHtmlUpdate posts to the update endpoint and drops type "06"
 * entries. On a background thread it either downloads every usable bundle or checks each entry: it
 * deletes the unusable ones and compares versions for the rest. It downloads everything when the
 * SPUtil record is empty or the LocalHtml folder is missing. Each download goes through
 * OkHttpUtils into the LocalHtml folder, is unzipped there and the zip is removed. The bean, with
 * its computed local page path, is then written back into the JSON record stored under the key
 * LocalHtml, and getlocalUrl reads that record to build a file URI for a type. Read-modify-write
 * of that record is done under a lock on the class object.
 */
package com.bravelin.client.util.htmllocal;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.bravelin.client.model.config.ServerConfig;
import com.bravelin.client.model.http.HttpClient;
import com.bravelin.client.model.http.SimpleHttpListener;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.model.util.SPUtil;
import com.bravelin.client.util.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 用户管理本地网页文件
 */

public class WebFileManager {
    private static final String TAG = "WebFileManager";
    private static final String DIR_NAME = "webLocalDemo";
    /**
     * Used both as the name of the bundle subfolder and as the SPUtil key holding the
     * installed-bundle record as JSON.
     */
    private static final String LOCALHTML = "LocalHtml";

    /**
     * Type codes are two-digit strings, and type matching uses exact string equality, so the
     * leading zero matters.
     */
    public final static String EnjoyHomeMall = "01";
    /**
     * 生活服务商城
     ***/
    public final static String LIFESERVICEMALL = "02";
    /**
     * 社区团购
     ***/
    public final static String CommunityMall = "03";
    public final static String Sip = "04";
    /**
     * 投票表决
     **/
    public final static String VOTE = "05";
    /**
     * 汽车服务
     **/
    public final static String CARPART = "08";
    /**
     * 积分商城
     ***/
    public final static String IntergralMall = "07";
    /**
     * The endpoint is chosen once, when the class is loaded, from ServerConfig.isDebugRequestUrl.
     */
    private static final String CHECNKUPDATEURL = ServerConfig.isDebugRequestUrl
            ? "https://pos-st.service.example/api/ghome/checkUpdatePackage"
            : "https://pos.service.example/api/ghome/checkUpdatePackage";

    /**
     * 得到本地网页资源文件所在文件夹，文件夹存于 /mnt/sdcard/Android/data/packagename/files目录下，卸载app，文件夹自动删除
     *
     * @return 返回文件夹的路径
     */
    public static String getPageRootPath(Context context) {
        File extre = context.getExternalFilesDir(null);
        // The path built here looks like "<external files dir>/webLocalDemo".
        String path = String.format(Locale.US, "%s/%s", extre.getPath(), DIR_NAME);
        File file = new File(path);
        // mkdir creates only the last level, and a failure is only logged, so the path is returned
        // even when the folder does not exist.
        if (!file.exists()) {
            //创建所需文件夹
            boolean isSuccess = file.mkdir();
            if (!isSuccess) {
                Log.e(TAG, "create web dir faild!");
            }
        }
        return path;

    }

    /**
     * Works like the method above but uses the caller's subfolder, since the parameter shadows the
     * constant. With "" the path is the files directory plus a trailing slash.
     */
    public static String getPageRootPath(Context context, String DIR_NAME) {
        File extre = context.getExternalFilesDir(null);
        String path = String.format(Locale.US, "%s/%s", extre.getPath(), DIR_NAME);
        File file = new File(path);
        if (!file.exists()) {
            //创建所需文件夹
            boolean isSuccess = file.mkdir();
            if (!isSuccess) {
                Log.e(TAG, "create web dir faild!");
            }
        }
        return path;

    }

    public static String getPageURL(Context cotext, String pageName) {
        String root = getPageRootPath(cotext);
        return String.format(Locale.US, "file://%s/%s", root, pageName);
    }

    /**
     * 得到网页文件夹的版本号，存于网页文件夹下的package.json中
     */
    public static String getPageVersion(Context context) {
        String path = getPageRootPath(context);
        String pkgFile = String.format(Locale.US, "%s/%s", path, "package.json");
        File file = new File(pkgFile);
        // A missing package.json gives the default version "1.0.0".
        if (!file.exists()) {
            //返回默认版本：1.0.0
            return "1.0.0";
        }

        try {
            FileInputStream is = new FileInputStream(file);
            // The buffer is sized by available() and filled with a single read of the whole file.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // Bytes are decoded with the platform default charset.
            String str = new String(buffer);

            //前解析
            return praseJson(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "1.0.0";
    }

    private static String praseJson(String data) {
        String version = "";
        try {
            JSONObject jsonObject = new JSONObject(data);
            // The cast means a numeric version value throws ClassCastException, which is caught
            // and leaves "".
            version = (String) jsonObject.get("version");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    @SuppressWarnings("unused")
    @Deprecated
    private static HashMap<String, Object> prase(String str) {
        // Newlines are stripped first so values split across lines join up.
        str = str.replace("\n", "");
        String[] kvs = str.split(";");
        HashMap<String, Object> map = new HashMap<>();
        if (kvs.length == 0) {
            return map;
        }

        for (int i = 0; i < kvs.length; i++) {
            String s = kvs[i];
            String[] kv = s.split(":");
            // A pair that does not split into exactly two parts ends parsing, returning only the
            // pairs read so far.
            if (kv.length != 2) {
                return map;
            }

            String key = kv[0];
            String value = kv[1];
            char[] c = new char[2];
            value.getChars(0, 1, c, 0);//获取首位字符
            value.getChars(value.length() - 1, value.length(), c, 1);//获取尾位字符

            // A value wrapped in double quotes is stored as a string with its quotes. Otherwise a
            // dot selects Double and anything else Integer.
            if (c[0] == '\"' && c[1] == '\"') {
                map.put(key, value);
            } else {
                if (value.contains(".")) {
                    double v = Double.valueOf(value);
                    map.put(key, v);
                } else {
                    int v = Integer.valueOf(value);
                    map.put(key, v);
                }
            }
        }

        return map;
    }

    /**
     * Downloads any zip URL into the files directory as web.zip, unzips it there and removes the
     * zip; it writes no SPUtil record.
     */
    public static void downAndUnzip(final Context context, String downurl) {
        String[] sList = downurl.split("/");
        String fileStr = sList[sList.length - 1];
        String[] strings = null;
        if (fileStr.contains("zip")) {
            strings = fileStr.split("zip");
            strings[0].substring(0, strings[0].length() - 1);
        }


        // getPageRootPath with "" ends in a slash, so zipPath contains "//", which java.io.File
        // reduces to one separator.
        String zipPath = String.format(Locale.US, "%s/%s", getPageRootPath(context, ""), "web.zip");
        final String webPath = getPageRootPath(context, "");

        OkHttpUtils
                .get()
                .url(downurl)
                .build()
                .execute(new FileCallBack(webPath, "web.zip")//
                {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d(TAG, e.toString());
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        Log.d(TAG, "down success");

                        try {
                            //解压包到指定目录
                            File file = new File(webPath);

                            //待解压缩文件
                            ZipControl.UnZipFolder(zipPath, webPath);

                            File zipFile = new File(zipPath);
                            if (zipFile.exists()) {
                                //解压完成，删除压缩包
                                zipFile.delete();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        Log.e("TAG", "progress:" + progress);
                    }
                });
    }

    /**
     * The request body is an empty parameter map.
     */
    public static void checkHtmlUpdate(final Context context) {
        HashMap<String, Object> param = new HashMap<>();

        HttpClient.post(CHECNKUPDATEURL, param, false, false, new SimpleHttpListener<CheckHtmlUpdateResponse>() {
            @Override
            public void onSucceed(CheckHtmlUpdateResponse response) {
                // With a null response or empty data nothing happens, so local bundles stay as
                // they are.
                if (response != null && null != response.getData() && response.getData().size() > 0) {
                    final List<CheckHtmlUpdateResponse.DataBean> list = new ArrayList<>();
                    for (CheckHtmlUpdateResponse.DataBean dataBean : response.getData()) {
                        // Type "06" entries are left out of all later steps: they are neither
                        // downloaded nor deleted.
                        if (!dataBean.getType().equals("06")) {
                            list.add(dataBean);
                        }
                    }
                    // The checks run on a new thread because they touch files and the SPUtil
                    // record.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            String resultStr = SPUtil.getString(context, LOCALHTML);
                            String path = getPageRootPath(context, LOCALHTML);
                            File file = new File(path);
                            // A full download happens when the record is empty or the LocalHtml
                            // folder is gone, whatever versions are on disk.
                            if (resultStr != null && !"".equals(resultStr)) {
                                if (!file.exists()) {
                                    downAll(context, list);
                                    return;
                                }
                            } else {
                                downAll(context, list);
                                return;
                            }


                            for (CheckHtmlUpdateResponse.DataBean dataBean : list) {

                                // usable other than 1 means the bundle was withdrawn: its folder
                                // and its record entry are removed.
                                if (dataBean.getUsable() != 1) {//删除资源文件夹 ，删除sp保存的资源版本
                                    delLocalFile(context, dataBean);
                                    continue;
                                }

                                compareVersion(context, dataBean);

                            }
                        }
                    }).start();

                }
            }

            @Override
            public void onFailed(CheckHtmlUpdateResponse response) {
                LogUtil.e("checkHtmlUpdate:" + response.getDesc());

            }
        });


    }

    /*
    检查服务器资源版本号 跟本地资源版本号
     */
    private static void compareVersion(Context context, CheckHtmlUpdateResponse.DataBean dataBean) {
        String resultStr = SPUtil.getString(context, LOCALHTML);
        CheckHtmlUpdateResponse responset = GsonUtil.jsonToObj(resultStr, CheckHtmlUpdateResponse.class);
        boolean select = false;

        // Only the first local entry of the same type is checked, because of the break below.
        for (CheckHtmlUpdateResponse.DataBean localBean : responset.getData()) {
            if (!localBean.getType().equals(dataBean.getType())) {
                continue;
            }
            select = true;
            // Versions are compared with String.compareTo. A negative result counts as the server
            // being newer, and then the old folder and entry are removed before the download.
            if (localBean.getVersion().compareTo(dataBean.getVersion()) < 0) {//服务器版本大于本地应用版本 删除旧资源
                delLocalFile(context, dataBean);
                downAndUnzip(context, dataBean);

            }
            break;
        }

        // A type missing from the record is downloaded as new.
        if (!select) {
            downAndUnzip(context, dataBean);
        }
    }

    /**
     * Removes a bundle's folder under LocalHtml and its entry in the record.
     */
    private static void delLocalFile(Context context, CheckHtmlUpdateResponse.DataBean dataBean) {
        String downurl = dataBean.getName();
        String dirName;
        // The folder name is the name cut before the first "zip", minus one more character, e.g.
        // "vote.zip" gives "vote". Names without "zip" return early, skipping the record cleanup
        // as well.
        if (downurl.contains("zip")) {
            String[] strings = downurl.split("zip");
            dirName = strings[0].substring(0, strings[0].length() - 1);
        } else {
            return;
        }
        String path = getPageRootPath(context, LOCALHTML) + "/" + dirName;
        File file = new File(path);
        if (file.exists()) {
            deleteDir(file);
        }

        // The record is re-read inside the lock so a concurrent download callback's write is not
        // overwritten with stale data.
        synchronized (WebFileManager.class) {
        String resultStr = SPUtil.getString(context, LOCALHTML);
        CheckHtmlUpdateResponse response = GsonUtil.jsonToObj(resultStr, CheckHtmlUpdateResponse.class);
        for (CheckHtmlUpdateResponse.DataBean localBean : response.getData()) {
            if (localBean.getType().equals(dataBean.getType())) {
                // Breaking right after remove keeps the for-each loop from continuing over the
                // changed list.
                response.getData().remove(localBean);
                break;
            }
        }
        // The record is written back even when no entry matched.
        SPUtil.putString(context, LOCALHTML, GsonUtil.objToString(response));
        }
    }

    private static void deleteDir(File file) {
        // listFiles returns null for a plain file, so the recursion stops there. Children are
        // deleted first so each directory is empty when it is deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        file.delete();
    }

    /**
     * Downloads every entry whose usable is 1 and skips the rest.
     */
    private static void downAll(Context context, List<CheckHtmlUpdateResponse.DataBean> list) {
        for (CheckHtmlUpdateResponse.DataBean dataBean : list) {
            if (dataBean.getUsable() != 1) {
                continue;
            }
            downAndUnzip(context, dataBean);
        }
    }

    /**
     * Downloads one bundle into LocalHtml, unzips it there, then stores the bean with its local
     * page path in the record.
     */
    private static void downAndUnzip(final Context context, final CheckHtmlUpdateResponse.DataBean bean) {

        final String downurl = bean.getName();
        File rootDir = new File(getPageRootPath(context, LOCALHTML));
        if (!rootDir.exists()) {
            rootDir.mkdir();
        }
        String[] strings = null;
        if (downurl.contains("zip")) {
            strings = downurl.split("zip");
        } else {
            return;
        }
        // The folder name comes from the same rule as in delLocalFile, so deletion and lookup
        // point at the same folder.
        final String dirName = strings[0].substring(0, strings[0].length() - 1);


        // The zip is stored under the bean's own name inside LocalHtml, which is the name
        // FileCallBack writes below.
        final String zipPath = String.format(Locale.US, "%s/" + bean.getName(), getPageRootPath(context, LOCALHTML));
        final String webPath = getPageRootPath(context, LOCALHTML);

        OkHttpUtils
                .get()
                .url(bean.getDownloadUrl())
                .build()
                .execute(new FileCallBack(webPath, bean.getName())//
                {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d(TAG, e.toString());
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        Log.d(TAG, "down success");

                        try {

                            //解压包到指定目录
                            File file = new File(webPath);

                            //待解压缩文件
                            ZipControl.UnZipFolder(zipPath, webPath);

                            File zipFile = new File(zipPath);
                            if (zipFile.exists()) {
                                //解压完成，删除压缩包
                                zipFile.delete();
                            }

                            //保存数据

                            synchronized (WebFileManager.class) {
                            String resultStr = SPUtil.getString(context, LOCALHTML);
                            CheckHtmlUpdateResponse checkHtmlUpdateResponse = null;
                            // This assumes the zip unpacks into a folder named dirName that
                            // contains openPage, e.g. ".../LocalHtml/vote/index.html".
                            bean.setLocalUrl(webPath + "/" + dirName + "/" + bean.getOpenPage());
                            if (resultStr != null && !"".equals(resultStr)) {
                                checkHtmlUpdateResponse = GsonUtil.jsonToObj(resultStr, CheckHtmlUpdateResponse.class);

                                boolean select = false;
                                // Any existing entry of the same type is replaced by the new bean,
                                // which goes to the end of the list, so this path keeps one entry
                                // per type.
                                for (CheckHtmlUpdateResponse.DataBean dataBean : checkHtmlUpdateResponse.getData()) {
                                    if (dataBean.getType().equals(bean.getType())) {
                                        checkHtmlUpdateResponse.getData().remove(dataBean);
                                        checkHtmlUpdateResponse.getData().add(bean);
                                        select = true;
                                        break;
                                    }
                                }

                                if (!select) {
                                    checkHtmlUpdateResponse.getData().add(bean);
                                }

                            } else {
                                // With no stored record, a new one is created holding only this
                                // bean.
                                checkHtmlUpdateResponse = new CheckHtmlUpdateResponse();
                                List<CheckHtmlUpdateResponse.DataBean> dataBeanList = new ArrayList<CheckHtmlUpdateResponse.DataBean>();
                                dataBeanList.add(bean);
                                checkHtmlUpdateResponse.setData(dataBeanList);
                            }

                            //保存sp
                            String str = GsonUtil.objToString(checkHtmlUpdateResponse);
                            // Writing inside the lock keeps callbacks that finish together from
                            // losing each other's entries.
                            SPUtil.putString(context, LOCALHTML, str);
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        Log.e("TAG", "progress:" + progress);
                    }
                });

    }


    /**
     * Returns true only when serverSide is higher at the first differing numeric segment.
     */
    public static boolean checkVersion(String osSystem, String serverSide) {
        String[] osSplit = osSystem.split("\\.");
        String[] serverSplit = serverSide.split("\\.");
        // A shorter osSystem is padded with ".0", e.g. "1.2" vs "1.2.1" becomes "1.2.0", and 1 > 0
        // gives true. If serverSide is shorter, the extra osSystem segments are ignored, so
        // "1.2.5" vs "1.2" gives false.
        if (osSplit.length < serverSplit.length) {
            int num = serverSplit.length - osSplit.length;
            for (int i = 0; i < num; i++) {
                osSystem += ".0";
            }
            osSplit = osSystem.split("\\.");
        }
        try {
            for (int i = 0; i < serverSplit.length; i++) {
                if (Integer.parseInt(serverSplit[i]) > Integer.parseInt(osSplit[i])) {
                    return true;
                }
                if (Integer.parseInt(serverSplit[i]) < Integer.parseInt(osSplit[i])) {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns a file URI for the stored page of type proId, or "" when there is no record or no
     * matching entry.
     */
    public static String getlocalUrl(Context context, String proId) {
        String resultStr = SPUtil.getString(context, LOCALHTML);
        CheckHtmlUpdateResponse checkHtmlUpdateResponse = GsonUtil.jsonToObj(resultStr, CheckHtmlUpdateResponse.class);

        if (checkHtmlUpdateResponse == null) {
            return "";
        }
        if (checkHtmlUpdateResponse.getData() == null) {
            return "";
        }
        for (CheckHtmlUpdateResponse.DataBean dataBean : checkHtmlUpdateResponse.getData()) {
            if (dataBean.getType().equals(proId)) {
                String localUrl = dataBean.getLocalUrl();
                Uri uri = Uri.fromFile(new File(localUrl));
                return uri.toString();
            }
        }

        return "";
    }

}
