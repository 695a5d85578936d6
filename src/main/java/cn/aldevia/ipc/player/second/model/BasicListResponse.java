package cn.aldevia.ipc.player.second.model;

import java.util.List;

/**
 * One page of a list: the total count and the items.
 */
public class BasicListResponse<T> {
    public int count;
    public List<T> list;
}
