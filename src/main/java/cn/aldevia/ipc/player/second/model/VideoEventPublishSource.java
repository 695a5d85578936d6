/*
 * Publish source of a video event, in which each constant carries an integer code but is parcelled
 * by its ordinal, not by that code.
 */
package cn.aldevia.ipc.player.second.model;

import android.os.Parcel;
import android.os.Parcelable;

public enum  VideoEventPublishSource implements Parcelable{
    UNKNOWN(-1),
    AUTO(1),
    MANUAL(2);

    final int source;
    VideoEventPublishSource(int value) {
          source = value;
    }

      public int getSource(){
          return source;
      }

    public static final Parcelable.Creator<VideoEventPublishSource> CREATOR = new Parcelable.Creator<VideoEventPublishSource>() {
        @Override
        public VideoEventPublishSource createFromParcel(Parcel source) {
            // Indexes values() by the parcelled ordinal, so UNKNOWN travels as 0 despite its code
            // -1, reordering constants changes how parcels decode, and an out-of-range int throws
            // ArrayIndexOutOfBoundsException.
            return VideoEventPublishSource.values()[source.readInt()];
        }

        @Override
        public VideoEventPublishSource[] newArray(int size) {
            return new VideoEventPublishSource[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}
