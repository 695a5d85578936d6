/*
 * Parcelable settings for a shared text-edit screen: title, input hint, total and current word
 * counts, button text, an icon int, a code telling which kind of model it is, and a class name to
 * pass back. writeToParcel and the Parcel constructor move the same nine fields in the same order.
 * The listener lives in a static field, so it is never parceled and every instance returns
 * whichever listener was given last.
 */
package com.bravelin.client.ui.houseguaranteeland.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravelin.client.ui.houseguaranteeland.GuaranteeDataPublicEditActivity;

public class GuaranteeDataPublicEditModel implements Parcelable {

    private String title;//标题
    private String hint;//输入框提示框
    private int allWordNumber = 0;//总字数
    private int presentWordNumber = 0;//当前字数
    private String buttonText;//按钮文字
    private int atLastWordNumber = 0;


    /**
     * Starts as "" and is filled from Class.getName() by the Class constructor, or from
     * setClassName.
     */
    private String className = "";//回传代码

    private int code;//判断是什么样子的model

    public GuaranteeDataPublicEditModel(int code, GuaranteeDataPublicEditActivity.PublicLister publicLister) {
        this.code = code;
        // Assigns the static field, so building a second model with another listener replaces the
        // one the first model returns.
        GuaranteeDataPublicEditModel.publicLister = publicLister;
    }


    /**
     * Not written to the Parcel; a copy rebuilt by CREATOR can reach a listener only through this
     * shared static.
     */
    private static GuaranteeDataPublicEditActivity.PublicLister publicLister;

    private int picture = 0;//图标


    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field in one method without the other shifts every later value into the wrong field.
     */
    protected GuaranteeDataPublicEditModel(Parcel in) {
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

    public static final Creator<GuaranteeDataPublicEditModel> CREATOR = new Creator<GuaranteeDataPublicEditModel>() {
        @Override
        public GuaranteeDataPublicEditModel createFromParcel(Parcel in) {
            return new GuaranteeDataPublicEditModel(in);
        }

        @Override
        public GuaranteeDataPublicEditModel[] newArray(int size) {
            return new GuaranteeDataPublicEditModel[size];
        }
    };

    /**
     * Sets only className, so code stays 0 and title, hint and buttonText stay null until their
     * setters run.
     */
    public GuaranteeDataPublicEditModel(Class className) {//回传代码
        this.className = className.getName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order must match the Parcel constructor's read order.
        parcel.writeString(title);
        parcel.writeString(hint);
        parcel.writeInt(allWordNumber);
        parcel.writeInt(presentWordNumber);
        parcel.writeString(buttonText);
        parcel.writeInt(atLastWordNumber);
        parcel.writeString(className);
        parcel.writeInt(code);
        parcel.writeInt(picture);
    }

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
     * Has no setter; the value comes only from the two-argument constructor.
     */
    public GuaranteeDataPublicEditActivity.PublicLister getPublicLister() {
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
