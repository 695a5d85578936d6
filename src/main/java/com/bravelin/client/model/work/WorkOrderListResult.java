/*
 * Wraps a list of WorkOrderList rows under BaseResultModel. Each row is a bean of nine String
 * fields and one boolean, cheak, and implements Parcelable by hand. writeToParcel and the Parcel
 * constructor must visit the same fields in the same order. CREATOR is what Android calls to
 * rebuild one row, or an array of rows, from a Parcel.
 */
package com.bravelin.client.model.work;

import com.bravelin.client.model.base.BaseResultModel;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WorkOrderListResult extends BaseResultModel {
    /**
     * Starts null and stays null until setResult is called, so callers must tell a missing list
     * from an empty one.
     */
    private List<WorkOrderListResult.WorkOrderList> result;

    public List<WorkOrderListResult.WorkOrderList> getResult() {
        return result;
    }

    public void setResult(List<WorkOrderListResult.WorkOrderList> result) {
        this.result = result;
    }

    /** Parcelable: the work-order picker hands the chosen orders back to the chat as a list extra. */
    public static class WorkOrderList implements Parcelable {
        private String source;
        private String workorderId;
        private String content;
        private String address;
        private String createDate;
        private String status;
        /**
         * The only non-String field; it defaults to false on a new row.
         */
        private boolean cheak;
        private String abbreviation;
        private String appointmentBeginTime;
        private String appointmentEndTime;

        public WorkOrderList() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
         * names, so adding, removing or swapping a read here without the matching change there
         * shifts every later value into the wrong field.
         */
        protected WorkOrderList(Parcel in) {
            source = in.readString();
            workorderId = in.readString();
            content = in.readString();
            address = in.readString();
            createDate = in.readString();
            status = in.readString();
            abbreviation = in.readString();
            appointmentBeginTime = in.readString();
            appointmentEndTime = in.readString();
            // cheak is declared seventh but travels last, as one byte: true is written as 1 and
            // read back as 1 != 0, which is true. The Parcel layout follows the write calls, not
            // the field declaration order.
            cheak = in.readByte() != 0;
        }

        /**
         * A null String is written with a null marker and comes back null from readString, so
         * unset fields survive the round trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(source);
            dest.writeString(workorderId);
            dest.writeString(content);
            dest.writeString(address);
            dest.writeString(createDate);
            dest.writeString(status);
            dest.writeString(abbreviation);
            dest.writeString(appointmentBeginTime);
            dest.writeString(appointmentEndTime);
            dest.writeByte((byte) (cheak ? 1 : 0));
        }

        @Override
        public int describeContents() {
            // Returns 0 because a row holds no file descriptors, only strings and a byte.
            return 0;
        }

        /**
         * Android needs a public static CREATOR on a Parcelable to unparcel it; createFromParcel
         * delegates to the protected Parcel constructor.
         */
        public static final Creator<WorkOrderList> CREATOR = new Creator<WorkOrderList>() {
            @Override
            public WorkOrderList createFromParcel(Parcel in) {
                return new WorkOrderList(in);
            }

            @Override
            public WorkOrderList[] newArray(int size) {
                // Returns an array of the requested size with every slot null, for the caller to
                // fill.
                return new WorkOrderList[size];
            }
        };

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getWorkorderId() {
            return workorderId;
        }

        public void setWorkorderId(String workorderId) {
            this.workorderId = workorderId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public boolean isCheak() {
            return cheak;
        }

        public void setCheak(boolean cheak) {
            this.cheak = cheak;
        }

        public String getAbbreviation() {
            return abbreviation;
        }

        public void setAbbreviation(String abbreviation) {
            this.abbreviation = abbreviation;
        }

        public String getAppointmentBeginTime() {
            return appointmentBeginTime;
        }

        public void setAppointmentBeginTime(String appointmentBeginTime) {
            this.appointmentBeginTime = appointmentBeginTime;
        }

        public String getAppointmentEndTime() {
            return appointmentEndTime;
        }

        public void setAppointmentEndTime(String appointmentEndTime) {
            this.appointmentEndTime = appointmentEndTime;
        }
    }
}
