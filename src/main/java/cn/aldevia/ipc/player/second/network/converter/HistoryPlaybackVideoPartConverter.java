/*
 * Copies the fields of one playback event model into a HistoryPlaybackVideoPart, field for field.
 * The three timestamps are unwrapped through getTime() and stored as that value, while every other
 * field is passed through unchanged.
 */
package cn.aldevia.ipc.player.second.network.converter;

import cn.aldevia.ipc.player.second.model.HistoryPlaybackVideoEventsModel;
import cn.aldevia.ipc.player.second.model.HistoryPlaybackVideoPart;

public class HistoryPlaybackVideoPartConverter extends EntityConverter<HistoryPlaybackVideoEventsModel, HistoryPlaybackVideoPart> {
    @Override
    public HistoryPlaybackVideoPart convert(HistoryPlaybackVideoEventsModel originalEntity) {
        HistoryPlaybackVideoPart videoPart = new HistoryPlaybackVideoPart();
        videoPart.setEventId(originalEntity.getEventId());
        videoPart.setDeviceId(originalEntity.getDeviceId());
        videoPart.setDeviceName(originalEntity.getDeviceName());
        videoPart.setProjectId(originalEntity.getProjectId());
        videoPart.setProductId(originalEntity.getProductId());
        // A timestamp is copied only when present. A null one leaves the part's field at whatever
        // default HistoryPlaybackVideoPart gives it instead of throwing.
        if (originalEntity.getTime() != null) {
            videoPart.setTime(originalEntity.getTime().getTime());
        }
        // Playback start and end map to the part's startTime and endTime, which differ from the
        // event's own time set above.
        if (originalEntity.getPlaybackStartTime() != null) {
            videoPart.setStartTime(originalEntity.getPlaybackStartTime().getTime());
        }
        if (originalEntity.getPlaybackEndTime() != null) {
            videoPart.setEndTime(originalEntity.getPlaybackEndTime().getTime());
        }
        videoPart.setPicUrl(originalEntity.getPicUrl());
        videoPart.setVideoUrl(originalEntity.getVideoUrl());
        videoPart.setExistPic(originalEntity.isExistPic());
        videoPart.setExistVideo(originalEntity.isExistVideo());
        videoPart.setEventName(originalEntity.getEventName());
        videoPart.setEventState(originalEntity.getEventState());
        videoPart.setPublishSource(originalEntity.getPublishSource());
        return videoPart;
    }
}
