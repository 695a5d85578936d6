/*
 * A contact entry that can be passed between components as a Parcelable. It holds five strings: a
 * type, a relation code, a user name, a mobile number and a relation description. writeToParcel
 * writes them in a fixed order, and the protected constructor reads them back in that same order.
 * CREATOR is the hook Android uses to rebuild entries, for example when PhoneLinkDialogFragment
 * reads its arguments. describeContents returns 0 because no file descriptors are stored. The
 * getters and setters only read and write the fields.
 */
package com.bravelin.client.ui.warningremingd.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CallPhoneListModel implements Parcelable {

    private String jmsType;
    private String relationType;
    private String userName;
    private String mobile;
    private String relationTypeDesc;

    /**
     * The reads must follow exactly the write order in writeToParcel. Swapping userName and mobile
     * here, for example, would show the phone number as the name and dial the name.
     */
    protected CallPhoneListModel(Parcel in) {
        jmsType = in.readString();
        relationType = in.readString();
        userName = in.readString();
        mobile = in.readString();
        relationTypeDesc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jmsType);
        dest.writeString(relationType);
        dest.writeString(userName);
        dest.writeString(mobile);
        dest.writeString(relationTypeDesc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcel looks up this public static field by name to recreate objects and typed
     * arrays of this class.
     */
    public static final Creator<CallPhoneListModel> CREATOR = new Creator<CallPhoneListModel>() {
        @Override
        public CallPhoneListModel createFromParcel(Parcel in) {
            return new CallPhoneListModel(in);
        }

        @Override
        public CallPhoneListModel[] newArray(int size) {
            return new CallPhoneListModel[size];
        }
    };

    public String getJmsType() {
        return jmsType;
    }

    public void setJmsType(String jmsType) {
        this.jmsType = jmsType;
    }

    public String getRelationType() {
        return relationType;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRelationTypeDesc() {
        return relationTypeDesc;
    }

    public void setRelationTypeDesc(String relationTypeDesc) {
        this.relationTypeDesc = relationTypeDesc;
    }
}
