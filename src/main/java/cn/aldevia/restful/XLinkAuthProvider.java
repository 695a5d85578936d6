package cn.aldevia.restful;

/**
 * What the interceptors ask for: the access key of the app (sent on the calls made without a
 * user token), the user's access token, and what to do when the server says it is no longer valid.
 */
public interface XLinkAuthProvider {
    String getAccessKey();

    String getAccessToken();

    void onReauthorization();
}
