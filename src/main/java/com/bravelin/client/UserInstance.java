/*
 * Keeps one shared holder for the logged-in user, created on first getInstance call. The user is
 * read as JSON from the SPUtil store under "userInfo" on first access and then cached in memory.
 * setUserInfo writes that JSON back each time. The work status is kept per mobile number, and
 * title and map live only in memory because save has no body. On deserialization, readResolve
 * installs the object read as the shared instance.
 */
package com.bravelin.client;

import android.text.TextUtils;

import com.bravelin.client.model.user.UserInfo;
import com.bravelin.client.model.util.SPUtil;
import com.bravelin.client.util.StreamUtil;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.util.SystemConfig;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;

public class UserInstance implements Serializable, Cloneable {

    public static final String TAG = "SaveInstance";
    /**
     * File that StreamUtil writes this object to when setMap receives null.
     */
    private static final String CACHE_PATH = SystemConfig.BASE_CACHE_DIR + "/" + "SaveInstance.AA";
    private UserInfo userInfo;
    private String title;
    private HashMap<String, Object> map;
    private static final long serialVersionUID = -3075640064919662642L;
    private static final String USERINFO = "userInfo";

    private static UserInstance instance;

    public static UserInstance getInstance() {
        if (instance == null) {
            instance = new UserInstance();
        }
        return instance;
    }

    private static final String KEY_WORK_STATUS = "_KEY_WORK_STATUS";

    /**
     * 从本地sp缓存初始化员工工作状态
     */
    public static void initWorkStatusBySpCache() {
        // Skips the load when there is no mobile number, because the key is the mobile plus
        // KEY_WORK_STATUS, e.g. mobile "abc" gives "abc_KEY_WORK_STATUS".
        if (!TextUtils.isEmpty(UserInstance.getInstance().getUserInfo().getMobile())) {
            UserInstance
                    .getInstance()
                    .getUserInfo()
                    .setWorkStatus(
                            SPUtil.getString(
                                    BraveLinApplication.Instance(),
                                    UserInstance.getInstance().getUserInfo().getMobile()
                                            + KEY_WORK_STATUS));
        }
    }

    public static void setWorkStatusAndCache(String workStatus) {
        if (!TextUtils.isEmpty(UserInstance.getInstance().getUserInfo().getMobile())) {
            SPUtil.putString(
                    BraveLinApplication.Instance(),
                    UserInstance.getInstance().getUserInfo().getMobile() + KEY_WORK_STATUS,
                    workStatus);
        }
        // The in-memory status is updated even when there is no mobile number to build a cache key
        // from.
        UserInstance.getInstance().getUserInfo().setWorkStatus(workStatus);
    }

    public UserInfo getUserInfo() {
        if (userInfo != null) {
            return userInfo;
        }
        // Reached only while the field is null; the stored JSON is parsed once and then reused.
        String userInfoString = SPUtil.getString(BraveLinApplication.Instance(), USERINFO);
        userInfo = new Gson().fromJson(userInfoString, UserInfo.class);
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo, boolean save) {
        this.userInfo = userInfo;
        if (save) {
            save();
        }
        // Written whatever the save flag is, so getUserInfo can restore this user in a later
        // process.
        String userInfoString = new Gson().toJson(userInfo, UserInfo.class);
        SPUtil.putString(BraveLinApplication.Instance(), USERINFO, userInfoString);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title, boolean save) {
        this.title = title;
        if (save) {
            save();
        }
    }

    public HashMap<String, Object> getMap() {
        return map;
    }

    public void setMap(HashMap<String, Object> map, boolean save) {
        // The caller's map is never held, since a fresh copy always replaces it; null input leaves
        // an empty map and writes this object to CACHE_PATH instead of calling save.
        this.map = new HashMap<String, Object>();
        if (map == null) {
            StreamUtil.saveObject(CACHE_PATH, this);
            return;
        }

        // For example, an Integer 5 is stored as "5" and a null value as "null".
        for (Map.Entry<String, Object> es : map.entrySet()) {
            // 键和值都以字符串形式保存
            this.map.put(String.valueOf(es.getKey()), String.valueOf(es.getValue()));
        }
        if (save) {
            save();
        }
    }

    public void reset() {
        userInfo = null;
        title = null;
        map = null;
        save();
    }

    /**
     * Has no body, so the save flags and reset only change memory.
     */
    public void save() {
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public UserInstance readResolve() throws ObjectStreamException, CloneNotSupportedException {
        // The clone becomes the shared instance, so the last object read is what getInstance
        // returns.
        instance = (UserInstance) clone();
        return instance;
    }

    private void readObject(ObjectInputStream s) throws IOException,
            ClassNotFoundException {
        s.defaultReadObject();
    }

    public boolean checkInfo() {
        // Reads the field directly and never loads from the store, so it is false until
        // getUserInfo or setUserInfo has filled it.
        if (userInfo != null && !StringUtil.isEmpty(userInfo.getSessionId())) {
            return true;
        }
        return false;
    }
}
