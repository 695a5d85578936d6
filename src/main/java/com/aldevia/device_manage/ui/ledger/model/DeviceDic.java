/*
 * Holds a heading together with its DeviceDictionary entries, as a plain mutable pair with no
 * behaviour of its own.
 */
package com.aldevia.device_manage.ui.ledger.model;

import java.util.List;

public class DeviceDic{
    private String         title;

    private List<DeviceDictionary> dictionaries;

    /**
     * Stores the list reference as given, so later changes to the caller's list show through
     * getDictionaries.
     */
    public DeviceDic(String title, List<DeviceDictionary> dictionaries) {
        this.title = title;
        this.dictionaries = dictionaries;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<DeviceDictionary> getDictionaries() {
        return dictionaries;
    }

    public void setDictionaries(List<DeviceDictionary> dictionaries) {
        this.dictionaries = dictionaries;
    }
}
