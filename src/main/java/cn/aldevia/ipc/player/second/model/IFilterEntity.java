package cn.aldevia.ipc.player.second.model;

/**
 * A node of a filter tree (a space level): its id, name, parent, root and level type.
 */
public interface IFilterEntity {
    String getId();

    String getName();

    String getParentId();

    String getRootId();

    int getType();
}
