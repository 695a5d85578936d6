/*
 * Gives signed codes to system message outcomes: negative values are errors or TickOut, 0 is None,
 * and positive values trace receive, read and revoke steps.
 */
package com.pelreren.im.model;

public enum SystemMessageActionEnum {
    
    /**
     * The constants are declared out of numeric order. The lookup below does not depend on that
     * order, because every code is unique.
     */
    None(0),
    
    ErrorByIllegalSenderId(-10),
    
    ErrorByIllegalSessionId(-9),
    
    ErrorByGroupSendMessage(-8),
    
    ErrorByNoRecord(-7),
    
    ErrorByGroupDismissOrPunish(-6),
    
    ErrorByGroupMemberForbid(-5),
    
    ErrorByGroupForbid(-4),
    
    ErrorByForbid(-3),
    
    ErrorByBlack(-2),
    
    TickOut(-1),
    
    ServerReceive(1),

    ClientReceive(2),

    ClientRead(3),

    ClientRevoke(4),

    RevokeFaild(5),

    RevokeSuccess(6);
    
    private int value;
    
    private SystemMessageActionEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
    
    public static SystemMessageActionEnum typeOfValue(int value) {
        for (SystemMessageActionEnum smae : values()) {
            if (smae.getValue() == value) {
                return smae;
            }
        }
        // An unmatched code falls back to ClientReceive rather than None, so typeOfValue(99)
        // returns ClientReceive while typeOfValue(0) returns None.
        return SystemMessageActionEnum.ClientReceive;
    }
}
