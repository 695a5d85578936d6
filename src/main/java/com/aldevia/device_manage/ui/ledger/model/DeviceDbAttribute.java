/*
 * Plain bean for one attribute definition: an id, a name, an int type, int isDict and isEmpty
 * flags and a dictCode, each with a getter and setter. Unlike ScrapDevice.DeviceAttribute, it
 * stores type as an int rather than an AttrType and holds no value.
 */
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

    public void setDictCode(String dictCode) {
        this.dictCode = dictCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDict(int isDict) {
        this.isDict = isDict;
    }

    public void setIsEmpty(int isEmpty) {
        this.isEmpty = isEmpty;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
