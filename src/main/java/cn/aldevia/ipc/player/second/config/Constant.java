package cn.aldevia.ipc.player.second.config;

/**
 * Playback speeds: scaleArray for the video-link domain model, oldScaleArray for the older
 * service; index 1 is normal speed in both.
 */
public class Constant {
    public static final float[] scaleArray = {0.5f, 1f, 2f, 4f};
    public static final float[] oldScaleArray = {0.5f, 1f, 2f};

    public static float getScaleArray(int index) {
        float[] array = IPCPlayConfig.isVideoLinkDomainModel() ? scaleArray : oldScaleArray;
        return array[Math.max(0, Math.min(index, array.length - 1))];
    }
}
