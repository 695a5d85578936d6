/*
 * Pairs a day label with the video parts recorded that day. The three constructors let callers
 * supply the day, both values, or neither and fill them later through the setters.
 */
package cn.aldevia.ipc.player.second.model;

import java.util.List;

public class HistoryPlaybackVideoEvents {
    private String day;
    /**
     * Stays null unless the two-argument constructor or setVideoPartList sets it.
     */
    private List<HistoryPlaybackVideoPart> videoPartList;

    public HistoryPlaybackVideoEvents() {
    }

    public HistoryPlaybackVideoEvents(String day) {
        this.day = day;
    }

    public HistoryPlaybackVideoEvents(String day, List<HistoryPlaybackVideoPart> videoPartList) {
        this.day = day;
        this.videoPartList = videoPartList;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public List<HistoryPlaybackVideoPart> getVideoPartList() {
        return videoPartList;
    }

    public void setVideoPartList(List<HistoryPlaybackVideoPart> videoPartList) {
        this.videoPartList = videoPartList;
    }
}
