package cn.aldevia.h5container.common.manager;

import cn.aldevia.restful.XLinkDataRepo;
import cn.aldevia.restful.api.app.UserAuthApi;

import java.util.HashMap;
import java.util.Map;

/**
 * The account the host app hands to the H5 container after login (access_token, refresh_token,
 * expire_in in seconds, corp_id, member_id ...): given to the pages as it is, and written through
 * to XLinkDataRepo so the REST clients sign their calls with the same token.
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    private final Map<String, Object> accountInfo = new HashMap<>();
    /** When the token expires (ms since epoch); 0 = not known. */
    private long tokenExpireAt;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /** A copy of the account info (empty when the host gave none). */
    public synchronized Map<String, Object> getAccountInfo() {
        return new HashMap<>(accountInfo);
    }

    public synchronized void updateAccountInfo(Map<String, Object> infoMap) {
        accountInfo.clear();
        if (infoMap != null) {
            updateTokenInfoMap(infoMap);
        }
    }

    public synchronized void updateTokenInfoMap(Map<String, Object> tokenMap) {
        accountInfo.putAll(tokenMap);
        XLinkDataRepo repo = XLinkDataRepo.getInstance();
        if (tokenMap.get("access_token") != null) {
            repo.setAccessToken(String.valueOf(tokenMap.get("access_token")));
        }
        if (tokenMap.get("refresh_token") != null) {
            repo.setRefreshToken(String.valueOf(tokenMap.get("refresh_token")));
        }
        if (tokenMap.get("corp_id") != null) {
            repo.setCorpId(String.valueOf(tokenMap.get("corp_id")));
        }
        if (tokenMap.get("member_id") != null) {
            repo.setMemberId(String.valueOf(tokenMap.get("member_id")));
        }
        Object expireIn = tokenMap.get("expire_in");
        tokenExpireAt = expireIn instanceof Number
                ? System.currentTimeMillis() + ((Number) expireIn).longValue() * 1000 : 0;
    }

    public void updateTokenInfo(UserAuthApi.TokenRefreshResponse response) {
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", response.accessToken);
        map.put("refresh_token", response.refreshToken);
        map.put("expire_in", response.expireIn);
        updateTokenInfoMap(map);
    }

    /** No token, or its lifetime is over. */
    public synchronized boolean isTokenInvalid() {
        return XLinkDataRepo.getInstance().getAccessToken().isEmpty()
                || (tokenExpireAt != 0 && System.currentTimeMillis() >= tokenExpireAt);
    }

    public String getRefreshToken() {
        return XLinkDataRepo.getInstance().getRefreshToken();
    }

    public String getCorpId() {
        return XLinkDataRepo.getInstance().getCorpId();
    }
}
