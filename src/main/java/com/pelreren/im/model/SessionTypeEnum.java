/*
 * Maps the int session kinds (-1, 1, 2 and 3) to enum constants and back.
 */
package com.pelreren.im.model;

public enum SessionTypeEnum {
    
    None(-1), P2P(1), Group(2),PUBLIC(3);
    
    private int value;

    private SessionTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
    
    public static SessionTypeEnum typeOfValue(int value) {
        for (SessionTypeEnum ste : values()) {
            if (ste.getValue() == value) {
                return ste;
            }
        }
        // An unmatched code falls back to P2P rather than None, so typeOfValue(9) returns P2P
        // while typeOfValue(-1) returns None.
        return SessionTypeEnum.P2P;
    }
}
