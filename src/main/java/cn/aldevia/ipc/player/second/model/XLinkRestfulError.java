package cn.aldevia.ipc.player.second.model;

/**
 * The module's name for the REST client's error reply (cn.aldevia.restful.XLinkRestfulError);
 * its ErrorWrapper.Error is the one the callbacks hand over.
 */
public class XLinkRestfulError extends cn.aldevia.restful.XLinkRestfulError {
}
