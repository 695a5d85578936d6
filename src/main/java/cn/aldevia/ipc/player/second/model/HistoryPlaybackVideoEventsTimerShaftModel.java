/*
 * Gson model that pairs a timer-shaft string with its list of playback event models, read and
 * written through plain getters and setters.
 */
package cn.aldevia.ipc.player.second.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HistoryPlaybackVideoEventsTimerShaftModel {
    /**
     * Gson fills this field only from the JSON key "timer_shatf", exactly as spelled.
     */
    @SerializedName("timer_shatf")
    private String timerShaft;

    private List<HistoryPlaybackVideoEventsModel> events;

    public String getTimerShaft() {
        return timerShaft;
    }

    public void setTimerShaft(String timerShaft) {
        this.timerShaft = timerShaft;
    }

    public List<HistoryPlaybackVideoEventsModel> getEvents() {
        return events;
    }

    public void setEvents(List<HistoryPlaybackVideoEventsModel> events) {
        this.events = events;
    }


}
