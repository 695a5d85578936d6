/*
 * Collect record with its own capture_photo fallback and an isPlayer flag; getDeviceCapture
 * returns the inherited getCapturePhoto value and falls back to capture_photo only when that is
 * null.
 */
package cn.aldevia.ipc.player.second.db.model.item;

import cn.aldevia.ipc.player.second.db.model.Collect;

public class CollectItem extends Collect {
    public String capture_photo;
    private boolean isPlayer;
    public String getCapture_photo() {
        return capture_photo;
    }

    public void setCapture_photo(String capture_photo) {
        this.capture_photo = capture_photo;
    }

    /**
     * If both the inherited photo and capture_photo are null, the result is null.
     */
    public String getDeviceCapture(){
        if(getCapturePhoto()!=null){
            return getCapturePhoto();
        }
        return capture_photo;
    }

    public boolean isPlayer() {
        return isPlayer;
    }

    public void setPlayer(boolean player) {
        isPlayer = player;
    }
}
