package cn.aldevia.restful;

/**
 * Told by XLinkDataRepo when the IoT platform refuses the stored access token (the host app logs
 * in again).
 */
public interface XLinkReauthorizeListener {
    void onReauthorization();
}
