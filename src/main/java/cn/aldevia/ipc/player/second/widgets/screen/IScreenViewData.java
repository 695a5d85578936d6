package cn.aldevia.ipc.player.second.widgets.screen;

/**
 * An entry of the two-column screening list: its text and whether it is picked.
 */
public interface IScreenViewData {
    String getScreenViewText();

    boolean isSelected();

    void setSelected(boolean selected);
}
