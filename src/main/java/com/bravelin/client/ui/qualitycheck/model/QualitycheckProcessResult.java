/*
 * Response model for a check schedule: a list of QualitycheckProcessInfo entries, each pairing an
 * option id with its check id, service and status. Both the outer result and each entry implement
 * Parcelable. Each class has a CREATOR that rebuilds instances through its protected Parcel
 * constructor. Entries are written and read field by field in one fixed order.
 */
package com.bravelin.client.ui.qualitycheck.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravelin.client.model.base.BaseResultModel;

import java.util.List;

public class QualitycheckProcessResult extends BaseResultModel implements Parcelable {


    private List<QualitycheckProcessInfo> result;

    protected QualitycheckProcessResult(Parcel in) {
    }

    public static final Creator<QualitycheckProcessResult> CREATOR = new Creator<QualitycheckProcessResult>() {
        @Override
        public QualitycheckProcessResult createFromParcel(Parcel in) {
            return new QualitycheckProcessResult(in);
        }

        @Override
        public QualitycheckProcessResult[] newArray(int size) {
            return new QualitycheckProcessResult[size];
        }
    };

    public List<QualitycheckProcessInfo> getResult() {
        return result;
    }

    public void setResult(List<QualitycheckProcessInfo> result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * This is a static nested class, unlike the detail and search info classes, so it can be built
     * without an outer instance.
     */
    public static class QualitycheckProcessInfo implements Parcelable {
        private int optionId;
        private String checkId;
        private String service;
        private String status;


        /**
         * Reads in the same order writeToParcel writes: the int optionId, then checkId, service
         * and status as strings. Changing either side alone shifts every later field.
         */
        protected QualitycheckProcessInfo(Parcel in) {
            optionId = in.readInt();
            checkId = in.readString();
            service = in.readString();
            status = in.readString();
        }

        /**
         * Android finds this field by its exact name when rebuilding entries from a Parcel.
         */
        public static final Creator<QualitycheckProcessInfo> CREATOR = new Creator<QualitycheckProcessInfo>() {
            @Override
            public QualitycheckProcessInfo createFromParcel(Parcel in) {
                return new QualitycheckProcessInfo(in);
            }

            @Override
            public QualitycheckProcessInfo[] newArray(int size) {
                return new QualitycheckProcessInfo[size];
            }
        };

        public int getOptionId() {
            return optionId;
        }

        public void setOptionId(int optionId) {
            this.optionId = optionId;
        }

        public String getCheckId() {
            return checkId;
        }

        public void setCheckId(String checkId) {
            this.checkId = checkId;
        }

        public String getService() {
            return service;
        }

        public void setService(String service) {
            this.service = service;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order must stay in step with the Parcel constructor. For example, adding a
            // field between checkId and service means inserting its read at the same spot there.
            dest.writeInt(optionId);
            dest.writeString(checkId);
            dest.writeString(service);
            dest.writeString(status);
        }
    }

}
