package cn.aldevia.restful;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the signed-in member of the IoT platform (corp id, member id, access and refresh token,
 * kept in SharedPreferences across starts), the app's access key and the platform addresses, and
 * hands the token to the interceptors.
 */
public class XLinkDataRepo implements XLinkAuthProvider {

    /** The IoT platform API root the host app passes to XLinkRestful.init (a setting may point it elsewhere). */
    public static String API_BASE_URL = "https://iot-api.estate-group.example/";
    /** The root the H5 pages' paths are joined to. */
    public static String H5_BASE_URL = "https://staff.estate-group.example";

    private static final String SP_NAME = "xlink_data_repo";
    private static final String KEY_CORP_ID = "corp_id";
    private static final String KEY_MEMBER_ID = "member_id";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";

    private static final XLinkDataRepo INSTANCE = new XLinkDataRepo();

    private Context context;
    private String accessKey;
    private XLinkReauthorizeListener reauthorizeListener;
    private XLinkUserInfoListener userInfoListener;

    private XLinkDataRepo() {
    }

    public static XLinkDataRepo getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String accessKey, XLinkReauthorizeListener reauthorizeListener) {
        init(context, accessKey, reauthorizeListener, null);
    }

    public static void init(Context context, String accessKey, XLinkReauthorizeListener reauthorizeListener, XLinkUserInfoListener userInfoListener) {
        INSTANCE.context = context.getApplicationContext();
        INSTANCE.accessKey = accessKey;
        INSTANCE.reauthorizeListener = reauthorizeListener;
        INSTANCE.userInfoListener = userInfoListener;
    }

    public Context getContext() {
        return context;
    }

    public String getH5BaseUrl() {
        return H5_BASE_URL;
    }

    @Override
    public String getAccessKey() {
        return accessKey == null ? "" : accessKey;
    }

    @Override
    public String getAccessToken() {
        return get(KEY_ACCESS_TOKEN);
    }

    public String getRefreshToken() {
        return get(KEY_REFRESH_TOKEN);
    }

    public String getCorpId() {
        return get(KEY_CORP_ID);
    }

    public String getMemberId() {
        return get(KEY_MEMBER_ID);
    }

    public void setAccessToken(String accessToken) {
        put(KEY_ACCESS_TOKEN, accessToken);
    }

    public void setRefreshToken(String refreshToken) {
        put(KEY_REFRESH_TOKEN, refreshToken);
    }

    public void setCorpId(String corpId) {
        put(KEY_CORP_ID, corpId);
    }

    public void setMemberId(String memberId) {
        put(KEY_MEMBER_ID, memberId);
    }

    /** The platform refused the token: the host app is told so it can sign in again. */
    @Override
    public void onReauthorization() {
        if (reauthorizeListener != null) {
            reauthorizeListener.onReauthorization();
        }
    }

    /** Forgets the signed-in member (logout). */
    public void clear() {
        if (context != null) {
            sp().edit().clear().apply();
        }
        changed();
    }

    private String get(String key) {
        return context == null ? "" : sp().getString(key, "");
    }

    private void put(String key, String value) {
        if (context != null) {
            sp().edit().putString(key, value == null ? "" : value).apply();
        }
        changed();
    }

    private void changed() {
        if (userInfoListener != null) {
            userInfoListener.onUserInfoChanged(getCorpId(), getMemberId(), getAccessToken());
        }
    }

    private SharedPreferences sp() {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
