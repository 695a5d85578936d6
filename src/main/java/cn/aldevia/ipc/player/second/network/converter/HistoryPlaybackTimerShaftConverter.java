/*
 * Turns a timer-shaft playback model into a HistoryPlaybackVideoEvents object that keeps the
 * model's timer shaft value. Each event is converted into a video part by the separately
 * registered HistoryPlaybackVideoPartConverter, and null results are skipped.
 */
package cn.aldevia.ipc.player.second.network.converter;

import cn.aldevia.ipc.player.second.model.HistoryPlaybackVideoEvents;
import cn.aldevia.ipc.player.second.model.HistoryPlaybackVideoEventsModel;
import cn.aldevia.ipc.player.second.model.HistoryPlaybackVideoEventsTimerShaftModel;
import cn.aldevia.ipc.player.second.model.HistoryPlaybackVideoPart;

import java.util.ArrayList;
import java.util.List;

public class HistoryPlaybackTimerShaftConverter extends EntityConverter<HistoryPlaybackVideoEventsTimerShaftModel, HistoryPlaybackVideoEvents> {
    @Override
    public HistoryPlaybackVideoEvents convert(HistoryPlaybackVideoEventsTimerShaftModel originalEntity) {
        // HistoryPlaybackVideoPartConverter must already be registered, otherwise getConverter
        // throws and no events are produced.
        HistoryPlaybackVideoPartConverter converter = getConverter(HistoryPlaybackVideoPartConverter.class);
        HistoryPlaybackVideoEvents videoEvents = new HistoryPlaybackVideoEvents(originalEntity.getTimerShaft());
        List<HistoryPlaybackVideoPart> videoPartList = new ArrayList<>();
        for (HistoryPlaybackVideoEventsModel eventsModel : originalEntity.getEvents()) {
            HistoryPlaybackVideoPart videoPart = converter.convert(eventsModel);
            if (videoPart != null) {
                videoPartList.add(videoPart);
            }
        }
        // Parts keep the order of getEvents(), minus any that converted to null.
        videoEvents.setVideoPartList(videoPartList);
        return videoEvents;
    }
}
