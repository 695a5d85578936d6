/*
 * Device query filters and paging; limit starts at 1000 and offset at 0.
 */
package cn.aldevia.ipc.player.second.model.device;

public class DeviceRequece {
    public String name;
    public String groupId;
    public Boolean isOnline;
    public int offset;
    public int limit = 1000;
    public boolean isCall;

}
