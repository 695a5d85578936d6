/*
 * Holds one history playback record for a device: event identity, device and project fields, time
 * bounds, picture and video links with presence flags, and an event state and publish source. It
 * travels between Android components as a Parcelable, where the Parcel constructor reads fields in
 * the same order writeToParcel writes them. The two enum fields are nested through their own
 * Parcelable creators. equals and hashCode use the same set of fields, which leaves out time and
 * productId, and the remaining members are plain accessors.
 */
package cn.aldevia.ipc.player.second.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class HistoryPlaybackVideoPart implements Parcelable{

    private String eventId;
    private int deviceId;
    private String deviceName;
    private String productId;
    private String projectId;
    private long time;
    private long startTime;
    private long endTime;
    private String picUrl;
    private String videoUrl;
    private boolean existPic;
    private boolean existVideo;

    private String eventName;
    private VideoEventState eventState;
    private VideoEventPublishSource publishSource;

    public HistoryPlaybackVideoPart() {
    }


    /**
     * Parcel has no field names, so each read must match the type and position of its write; one
     * mismatch shifts every later value.
     */
    protected HistoryPlaybackVideoPart(Parcel in) {
        eventId = in.readString();
        deviceId = in.readInt();
        deviceName = in.readString();
        // projectId is read before productId, unlike the declaration order, because writeToParcel
        // writes them in that order.
        projectId = in.readString();
        productId = in.readString();
        time = in.readLong();
        startTime = in.readLong();
        endTime = in.readLong();
        picUrl = in.readString();
        videoUrl = in.readString();
        // Each boolean travels as one byte, and any non-zero byte reads back as true, matching the
        // 1 or 0 written below.
        existPic = in.readByte() != 0;
        existVideo = in.readByte() != 0;
        eventName = in.readString();
        // The enum's own class loader lets the framework find its CREATOR; each enum encodes
        // itself as an ordinal int.
        eventState = in.readParcelable(VideoEventState.class.getClassLoader());
        publishSource = in.readParcelable(VideoEventPublishSource.class.getClassLoader());
    }

    /**
     * Writes every field, time and productId included, at the position the Parcel constructor
     * reads it, so a new field must be added at the same place in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eventId);
        dest.writeInt(deviceId);
        dest.writeString(deviceName);
        dest.writeString(projectId);
        dest.writeString(productId);
        dest.writeLong(time);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeString(picUrl);
        dest.writeString(videoUrl);
        dest.writeByte((byte) (existPic ? 1 : 0));
        dest.writeByte((byte) (existVideo ? 1 : 0));
        dest.writeString(eventName);
        dest.writeParcelable(eventState, flags);
        dest.writeParcelable(publishSource, flags);
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this creator for the framework to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<HistoryPlaybackVideoPart> CREATOR = new Creator<HistoryPlaybackVideoPart>() {
        @Override
        public HistoryPlaybackVideoPart createFromParcel(Parcel in) {
            return new HistoryPlaybackVideoPart(in);
        }

        @Override
        public HistoryPlaybackVideoPart[] newArray(int size) {
            return new HistoryPlaybackVideoPart[size];
        }
    };

    /**
     * Two parts are equal when deviceId, both times, both flags, the six string fields and both
     * enums match; time and productId are not compared, so parts that differ only there are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || this.getClass() != o.getClass()) return false;
        HistoryPlaybackVideoPart part = (HistoryPlaybackVideoPart)o;
        // Each nested ternary returns false at the first differing field; strings go through
        // null-tolerant TextUtils.equals and enums are compared by identity.
        return this.deviceId != part.deviceId ?  false : (this.startTime != part.startTime ? false : (this.endTime != part.endTime ? false : (this.existPic != part.existPic ? false : (this.existVideo != part.existVideo ? false : (!TextUtils.equals(this.eventId,part.eventId) ? false : (!TextUtils.equals(this.deviceName,part.deviceName) ? false : (!TextUtils.equals(this.projectId,part.projectId) ? false : (!TextUtils.equals(this.picUrl,part.picUrl) ? false : (!TextUtils.equals(this.videoUrl,part.videoUrl) ? false : (!TextUtils.equals(this.eventName,part.eventName) ? false : (this.eventState != part.eventState ? false : this.publishSource == part.publishSource)))))))))));
    }

    /**
     * Mixes the same fields that equals checks, multiplying by 31 at each step with null counting
     * as 0, so equal parts get equal hashes.
     */
    @Override
    public int hashCode() {
        int result = this.eventId != null ? this.eventId.hashCode() : 0;
        result = 31 * result + this.deviceId;
        result = 31 * result + (this.deviceName != null ? this.deviceName.hashCode() : 0);
        result = 31 * result + (this.projectId != null ? this.projectId.hashCode() : 0);
        long start = this.startTime;
        long end = this.endTime;
        // Since >>> binds tighter than ^, this folds the upper 32 bits into the lower; for
        // 0x100000001 that gives 0x100000001 ^ 1 = 0x100000000, which truncates to 0.
        result = 31 * result + (int)(start ^ start >>> 32);
        result = 31 * result + (int)(end ^ end >>> 32);
        result = 31 * result + (this.picUrl != null ? this.picUrl.hashCode() : 0);
        result = 31 * result + (this.videoUrl != null ? this.videoUrl.hashCode() : 0);
        result = 31 * result + (this.existPic ? 1 : 0);
        result = 31 * result + (this.existVideo ? 1 : 0);
        result = 31 * result + (this.eventName != null ? this.eventName.hashCode() : 0);
        // Enum hashCode is identity-based, so this value can change between runs while still
        // agreeing with the identity check in equals.
        result = 31 * result + (this.eventState != null ? this.eventState.hashCode() : 0);
        result = 31 * result + (this.publishSource != null ? this.publishSource.hashCode() : 0);
        return result;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public boolean isExistPic() {
        return existPic;
    }

    public void setExistPic(boolean existPic) {
        this.existPic = existPic;
    }

    public boolean isExistVideo() {
        return existVideo;
    }

    public void setExistVideo(boolean existVideo) {
        this.existVideo = existVideo;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public VideoEventState getEventState() {
        return eventState;
    }

    public void setEventState(VideoEventState eventState) {
        this.eventState = eventState;
    }

    public VideoEventPublishSource getPublishSource() {
        return publishSource;
    }

    public void setPublishSource(VideoEventPublishSource publishSource) {
        this.publishSource = publishSource;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
