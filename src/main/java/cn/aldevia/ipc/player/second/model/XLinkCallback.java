package cn.aldevia.ipc.player.second.model;

/**
 * The module's name for the REST client's callback (cn.aldevia.restful.XLinkCallback): a transport
 * failure, an error reply of the platform, or success.
 */
public abstract class XLinkCallback<T> extends cn.aldevia.restful.XLinkCallback<T> {
}
