/*
 * One recording and one row of the record table: SQLiteClient maps fields by name, so add_time and
 * isUpload must match the columns. Serializable so it can travel as the "bean" extra.
 */
package com.fenlanix.hahaertong.bean;

import java.io.Serializable;

public class RecordDataBean implements Serializable {

    private String recordId;
    private String itemName;
    private String filePath;
    private String add_time;
    /**
     * An int so queryForList reads it with getInt; 1 marks an uploaded record in the tests.
     */
    private int isUpload;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getAddTime() {
        return add_time;
    }

    public void setAddTime(String add_time) {
        this.add_time = add_time;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }
}
