/*
 * Describes a text-entry screen (title, hint, word limits, button text, a class name, a code and a
 * picture flag) and can be passed in a Parcel. The nine instance fields are written and read in
 * one fixed order. The callback lives in a static field instead, so it is not parceled, and every
 * instance, including one rebuilt from a Parcel, returns whichever listener was last given to the
 * first constructor.
 */
package com.bravelin.client.ui.houseguaranteeland.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravelin.client.ui.houseguaranteeland.HouseGuarantDetailFinshActivity;

/**
 * 参数
 */

public class GuaranteeDataPublicEditFinshModel implements Parcelable {

    /**
     * Static, so every instance shares one listener and each call to the first constructor
     * replaces it; it is null until that constructor has run.
     */
    private static HouseGuarantDetailFinshActivity.PublicLister publicLister;

    private String title;//标题
    private String hint;//提示
    private int allWordNumber = 0;//字数限制
    private int presentWordNumber = 0;//当前字数
    private String buttonText;//按钮文字
    private int atLastWordNumber = 0;//至少多少字
    /**
     * Starts as an empty string; the Class constructor sets it to a full class name.
     */
    private String className = ""; //实现类全类名
    private int code; //编码识别
    private int picture = 0; //图片标识

    /**
     * 构造
     * 编码与回调
     *
     * @param code
     * @param lister
     */
    public GuaranteeDataPublicEditFinshModel(int code, HouseGuarantDetailFinshActivity.PublicLister lister) {
        this.code = code;
        // Stores the listener in the shared static field, not on this instance.
        publicLister = lister;
    }

    public GuaranteeDataPublicEditFinshModel(Class loginActivityClass) {
        // Records only the class name; code stays 0 and the shared listener is left as it was.
        this.className = loginActivityClass.getName();
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or moving a field in
     * one method but not the other shifts every later value.
     */
    protected GuaranteeDataPublicEditFinshModel(Parcel in) {
        title = in.readString();
        hint = in.readString();
        allWordNumber = in.readInt();
        presentWordNumber = in.readInt();
        buttonText = in.readString();
        atLastWordNumber = in.readInt();
        className = in.readString();
        code = in.readInt();
        picture = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(hint);
        dest.writeInt(allWordNumber);
        dest.writeInt(presentWordNumber);
        dest.writeString(buttonText);
        dest.writeInt(atLastWordNumber);
        dest.writeString(className);
        dest.writeInt(code);
        dest.writeInt(picture);
    }

    @Override
    public int describeContents() {
        // 0 because none of the parceled values is a file descriptor.
        return 0;
    }

    /**
     * Parcelable requires this field; Android uses it to rebuild instances through the Parcel
     * constructor.
     */
    public static final Creator<GuaranteeDataPublicEditFinshModel> CREATOR = new Creator<GuaranteeDataPublicEditFinshModel>() {
        @Override
        public GuaranteeDataPublicEditFinshModel createFromParcel(Parcel in) {
            return new GuaranteeDataPublicEditFinshModel(in);
        }

        @Override
        public GuaranteeDataPublicEditFinshModel[] newArray(int size) {
            return new GuaranteeDataPublicEditFinshModel[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public int getAllWordNumber() {
        return allWordNumber;
    }

    public void setAllWordNumber(int allWordNumber) {
        this.allWordNumber = allWordNumber;
    }

    public int getPresentWordNumber() {
        return presentWordNumber;
    }

    public void setPresentWordNumber(int presentWordNumber) {
        this.presentWordNumber = presentWordNumber;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public int getAtLastWordNumber() {
        return atLastWordNumber;
    }

    public void setAtLastWordNumber(int atLastWordNumber) {
        this.atLastWordNumber = atLastWordNumber;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * Returns the shared static listener, whichever instance it is called on.
     */
    public HouseGuarantDetailFinshActivity.PublicLister getPublicLister() {
        return publicLister;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getPicture() {
        return picture;
    }

    public void setPicture(int picture) {
        this.picture = picture;
    }
}
