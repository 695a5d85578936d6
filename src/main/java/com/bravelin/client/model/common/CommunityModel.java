/*
 * Serializable record of one community: its code, name, short name, address and a houseType flag.
 * It also carries keyWord, pageNo and pageSize. All fields are Strings, a boolean or ints, so the
 * whole object can be written with Java serialization.
 */
package com.bravelin.client.model.common;

import java.io.Serializable;

public class CommunityModel  implements Serializable {

    private String code;
    private String name;
    private String shortName;
    private String address;
    /**
     * houseType is a primitive boolean, so it is false until set and cannot express "unknown".
     */
    private boolean houseType;
    private String keyWord;
    /**
     * pageNo and pageSize default to 0 when never set.
     */
    private int pageNo;
    private int pageSize;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isHouseType() {
        return houseType;
    }

    public void setHouseType(boolean houseType) {
        this.houseType = houseType;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
