package com.aldevia.device_manage.ui.ledger.model;

public class DeviceDbAttribute {
    public int type;
    public String dictCode;
    public String id;
    public int isDict;
    public int isEmpty;
    public String name;

    public String getDictCode() {
        return dictCode;
    }

    public String getId() {
        return id;
    }

    public int getIsDict() {
        return isDict;
    }

    public int getIsEmpty() {
        return isEmpty;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setDictCode(String a) {
        this.dictCode = a;
    }

    public void setId(String a) {
        this.id = a;
    }

    public void setIsDict(int a) {
        this.isDict = a;
    }

    public void setIsEmpty(int a) {
        this.isEmpty = a;
    }

    public void setName(String a) {
        this.name = a;
    }

    public void setType(int a) {
        this.type = a;
    }
}
