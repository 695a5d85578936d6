/*
 * Gson maps the platform's snake_case keys onto these fields through @SerializedName. The two enum
 * fields are read by their own adapter classes. With no setters or constructor, the fields are
 * filled only by deserialization and are read-only afterwards.
 */
package cn.aldevia.ipc.player.second.model;

import cn.aldevia.ipc.player.second.model.adapter.PublishSourceAdapter;
import cn.aldevia.ipc.player.second.model.adapter.VideoEventStateAdapter;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * A video event as the platform returns it (times in milliseconds).
 */
public class HistoryPlaybackVideoEventsModel {
    /**
     * The event's id comes from the "id" key.
     */
    @SerializedName("id")
    private String eventId;
    /**
     * A primitive int, so a reply without device_id gives 0, not null.
     */
    @SerializedName("device_id")
    private int deviceId;
    @SerializedName("device_name")
    private String deviceName;
    @SerializedName("product_id")
    private String productId;
    @SerializedName("project_id")
    private String projectId;
    @SerializedName("create_date")
    private Date time;
    @SerializedName("playback_start_time")
    private Date playbackStartTime;
    @SerializedName("playback_end_time")
    private Date playbackEndTime;
    @SerializedName("pic_url")
    private String picUrl;
    @SerializedName("video_url")
    private String videoUrl;
    /**
     * Absent flags read as false.
     */
    @SerializedName("exist_pic")
    private boolean existPic;
    @SerializedName("exist_video")
    private boolean existVideo;
    @SerializedName("event_name")
    private String eventName;
    @SerializedName("event_state")
    @JsonAdapter(VideoEventStateAdapter.class)
    private VideoEventState eventState;
    /**
     * Same as eventState: this adapter, not Gson's default, turns the reply's value into the enum.
     */
    @SerializedName("publish_source")
    @JsonAdapter(PublishSourceAdapter.class)
    private VideoEventPublishSource publishSource;

    public String getEventId() {
        return eventId;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getProductId() {
        return productId;
    }

    public String getProjectId() {
        return projectId;
    }

    public Date getTime() {
        return time;
    }

    public Date getPlaybackStartTime() {
        return playbackStartTime;
    }

    public Date getPlaybackEndTime() {
        return playbackEndTime;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isExistPic() {
        return existPic;
    }

    public boolean isExistVideo() {
        return existVideo;
    }

    public String getEventName() {
        return eventName;
    }

    public VideoEventState getEventState() {
        return eventState;
    }

    public VideoEventPublishSource getPublishSource() {
        return publishSource;
    }
}
