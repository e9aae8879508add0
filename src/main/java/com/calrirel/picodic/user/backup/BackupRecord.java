/*
 * One backup entry as mapped by fastjson, with device and app metadata and FileData holding a JSON
 * array as text; getFileDataJson parses that text on the first call and caches the result.
 */
package com.calrirel.picodic.user.backup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.annotation.JSONField;

import ir.tapsell.plus.ErrorLogger;

import java.io.Serializable;

public class BackupRecord implements Serializable {

    public long Id;

    public int AutoBackup;
    public String PersianDate;

    public int Api;
    public short AppVersion;
    public String Model;
    public String Brand;

    public String FileData; // JSON format data
    @JSONField(serialize = false, deserialize = false)
    private JSONArray jsonFileData;

    public short Market;

    /**
     * Excluded from JSON mapping so the getter is not treated as a property. When parsing fails it
     * logs the error and returns null, and because the cache stays null, a later call parses
     * again.
     */
    @JSONField(serialize = false, deserialize = false)
    public JSONArray getFileDataJson() {
        if (jsonFileData == null) {
            try {
                jsonFileData = JSON.parseArray(FileData);
            } catch (Throwable e) {
                e.printStackTrace();
                ErrorLogger.logException("BR-getFileDataJson", e);
            }
        }
        return jsonFileData;
    }
}
