/*
 * Parcelable carrier for two values, an int offset and a HistoryPlaybackVideoPart, so they can
 * travel between components. writeToParcel and the Parcel constructor must keep the same field
 * order, because a Parcel is read back by position. CREATOR is what the platform calls to rebuild
 * instances from a Parcel.
 */
package cn.aldevia.ipc.player.second.videoevent.contract.result;

import android.os.Parcel;
import android.os.Parcelable;

import cn.aldevia.ipc.player.second.model.HistoryPlaybackVideoPart;

/**
 * @description 历史播放更多返回结果
 */
public class HistoryPlaybackMoreResult implements Parcelable {
    private int offset;
    private HistoryPlaybackVideoPart videoPart;

    public HistoryPlaybackMoreResult() {
    }

    public HistoryPlaybackMoreResult(int offset, HistoryPlaybackVideoPart videoPart) {
        this.offset = offset;
        this.videoPart = videoPart;
    }

    protected HistoryPlaybackMoreResult(Parcel in) {
        offset = in.readInt();
        // Reads in the order writeToParcel wrote, offset first. The class loader of
        // HistoryPlaybackVideoPart lets the nested parcelable be resolved.
        videoPart = in.readParcelable(HistoryPlaybackVideoPart.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(offset);
        // A null video part is written by writeParcelable as a null marker and reads back as null.
        dest.writeParcelable(videoPart, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HistoryPlaybackMoreResult> CREATOR = new Creator<HistoryPlaybackMoreResult>() {
        @Override
        public HistoryPlaybackMoreResult createFromParcel(Parcel in) {
            return new HistoryPlaybackMoreResult(in);
        }

        @Override
        public HistoryPlaybackMoreResult[] newArray(int size) {
            return new HistoryPlaybackMoreResult[size];
        }
    };

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public HistoryPlaybackVideoPart getVideoPart() {
        return videoPart;
    }

    public void setVideoPart(HistoryPlaybackVideoPart videoPart) {
        this.videoPart = videoPart;
    }
}
