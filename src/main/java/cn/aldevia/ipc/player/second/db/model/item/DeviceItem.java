/*
 * NewDevice record with an isPlayer flag and a capture_photo fallback; getDeviceCapture returns
 * getPicUrl when it is non-null and otherwise capture_photo.
 */
package cn.aldevia.ipc.player.second.db.model.item;

import cn.aldevia.ipc.player.second.db.model.NewDevice;

public class DeviceItem extends NewDevice{
    private boolean isPlayer;
    public boolean isPlayer() {
        return isPlayer;
    }

    public void setPlayer(boolean player) {
        isPlayer = player;
    }
    public String capture_photo;

    public String getCapture_photo() {
        return capture_photo;
    }

    public void setCapture_photo(String capture_photo) {
        this.capture_photo = capture_photo;
    }

    /**
     * If both getPicUrl and capture_photo are null, the result is null.
     */
    public String getDeviceCapture(){
        if(getPicUrl()!=null){
            return getPicUrl();
        }
        return capture_photo;
    }
}
