/*
 * Maps tips message kinds to int codes: the group events use 1 to 12, followed by 50, 51 and 99.
 */
package com.pelreren.im.model;

public enum TipsMessageTypeEnum {
    
    None(-1), GroupCreate(1), GroupInfoChange(2), GroupMemberLeave(3), GroupMemberRemove(4), GroupMemberAddByInvite(5),GroupOwnerChange(6),
    
    GroupManagerAdd(7),GroupManagerRemove(8),GroupMemberInfoChange(9),
    
    GroupMuteChange(10),GroupMemberMuteChange(11),
    
    /**
     * The codes jump from 12 to 50, so values in between have no constant and resolve to None.
     */
    GroupMemberAddByApply(12),GroupDismiss(50), Revoke(51),
    
    Customer(99);
    
    private int value;
    
    private TipsMessageTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
    public static TipsMessageTypeEnum typeOfValue(int value) {
        for (TipsMessageTypeEnum tmte : values()) {
            if (tmte.getValue() == value) {
                return tmte;
            }
        }
        // An unknown code returns None; for example, typeOfValue(13) returns None and
        // typeOfValue(51) returns Revoke.
        return TipsMessageTypeEnum.None;
    }
}
