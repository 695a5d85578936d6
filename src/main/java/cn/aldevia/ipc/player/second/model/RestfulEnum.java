package cn.aldevia.ipc.player.second.model;

/**
 * Values of the platform's query language: sort order and the logic joining where clauses.
 */
public class RestfulEnum {
    public enum SortType {
        asc, desc
    }

    public enum Logic {
        $and, $or
    }
}
