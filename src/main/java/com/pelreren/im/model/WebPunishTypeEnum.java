/*
 * Maps punish-list kinds to the int codes 1 to 5, with None as -1.
 */
package com.pelreren.im.model;

public enum WebPunishTypeEnum {

    None(-1), BlackList(1),UserMuteList(2),GroupMuteList(3),GroupDismissList(4),GroupMemberMuteList(5);
    
    private int value;
    
    private WebPunishTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
    
    public static WebPunishTypeEnum typeOfValue(int value) {
        for (WebPunishTypeEnum wpte : values()) {
            if (wpte.getValue() == value) {
                return wpte;
            }
        }
        // Any code outside 1 to 5, for example 0 or 6, returns None, which is also the constant
        // for -1.
        return WebPunishTypeEnum.None;
    }
}
