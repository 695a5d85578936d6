package cn.aldevia.restful;

/**
 * Told by XLinkDataRepo when the signed-in member's ids or tokens change.
 */
public interface XLinkUserInfoListener {
    void onUserInfoChanged(String corpId, String memberId, String accessToken);
}
