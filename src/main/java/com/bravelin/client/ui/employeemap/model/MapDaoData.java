package com.bravelin.client.ui.employeemap.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A row of the map cache table that Tables lists at index 6; DatabaseHelper creates every listed
 * table in order, so the class must exist for the tables after it (PtmImageData) to be made.
 */
@DatabaseTable(tableName = "tb_map")
public class MapDaoData {

    @DatabaseField(generatedId = true)
    private int id;

    public int getId() {
        return id;
    }
}
