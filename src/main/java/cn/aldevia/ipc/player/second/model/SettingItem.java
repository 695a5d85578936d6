package cn.aldevia.ipc.player.second.model;

/**
 * An entry of the player's option list: its id, icon and name.
 */
public class SettingItem {
    private final int id;
    private final int icon;
    private final String name;

    public SettingItem(int id, int icon, String name) {
        this.id = id;
        this.icon = icon;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
