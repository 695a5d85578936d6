/*
 * Handling state of a video event, in which each constant has an integer code but is parcelled by
 * ordinal rather than by that code.
 */
package cn.aldevia.ipc.player.second.model;

import android.os.Parcel;
import android.os.Parcelable;

public enum  VideoEventState implements Parcelable {

    UNKNOWN(-1),
    NO_HANDLE(1),
    HANDLING(2),
    HANDLED(3),
    MISSINFO(9);

    final int state;
    VideoEventState(int value) {
          state = value;
    }

      public int getState(){
          return state;
      }
    public static final Parcelable.Creator<VideoEventState> CREATOR = new Parcelable.Creator<VideoEventState>() {
        @Override
        public VideoEventState createFromParcel(Parcel source) {
            // Indexes values() by the ordinal that writeToParcel wrote, so MISSINFO travels as 4
            // while its code is 9, and reordering constants changes what parcels decode to.
            return VideoEventState.values()[source.readInt()];
        }

        @Override
        public VideoEventState[] newArray(int size) {
            return new VideoEventState[size];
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
