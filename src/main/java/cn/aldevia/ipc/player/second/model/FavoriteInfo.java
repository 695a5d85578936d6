/*
 * Plain holder of an id and a name, with no behaviour.
 */
package cn.aldevia.ipc.player.second.model;

/**
 * 收藏
 */
public class FavoriteInfo {
    public String id;
    public String name;
}
