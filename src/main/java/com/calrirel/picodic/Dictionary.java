/*
 * Holds the metadata of one dictionary: identity, caption, language pair, entry count, file name,
 * size, type, content type, display order and an attached download task. Instances are filled
 * either by assign, which also builds the human-readable size, or field by field through setters
 * and fastjson, where "dictype" and "contenttype" map to type and contentType. Equality and
 * hashing rest on id alone, so two objects with the same id count as the same dictionary in sets
 * and maps. Local file paths join the storage helper's database directory with fileName and an
 * extension.
 */
package com.calrirel.picodic;

import android.content.Context;

import com.alibaba.fastjson.annotation.JSONField;


import java.io.Serializable;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import com.liulishuo.filedownloader.BaseDownloadTask;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.SortComparator;
import ir.tapsell.plus.StoragePaths;
import ir.tapsell.plus.LanguageChecker;
import ir.tapsell.plus.FileUtils;

public class Dictionary implements Serializable {
    public static final int Dictionary_EmbedEn = 1;
    public static final int Dictionary_WikiEn = 100;
    public static final int Dictionary_WikiFa = 101;
    public static final int Dictionary_Longman6th = 128;
    public static final int Dictionary_Oald10 = 153;

    /**
     * Values for type; isOnline tests against TYPE_Online and isEmbeded against TYPE_Embed.
     */
    public static final int TYPE_Online = 10;
    public static final int TYPE_Embed = 11;
    public static final int TYPE_Normal = 12;
    public static final int TYPE_Picture = 13;

    private int id;
    private String caption;
    private String description = "";
    private String langFrom;
    private String langTo;
    public int entries;
    private String fileName;
    /**
     * Size in kilobytes, as prepareDesc reads it.
     */
    public float size;
    private boolean active = true;
    private Date dateadded;
    private int order;
    @JSONField(name = "dictype")
    private int type;
    private int hasextradata;
    /**
     * Only prepareDesc sets this, so calling setSize alone leaves it stale.
     */
    private String readableSize;
    public int downloads = 0;
    private String iconurl = "";
    @JSONField(name = "contenttype")
    private int contentType;
    //CONTENT TYPE
    public static final int ContentTYPE_Text = 1;
    public static final int ContentTYPE_HTML = 2;
    public static final int ContentTYPE_Picture = 3;
    public static final int ContentTYPE_Spannable = 4;
    private BaseDownloadTask task;

    /**
     * Each comparator is a SortComparator chosen by its integer code; the ordering itself lives in
     * SortComparator.
     */
    public static Comparator<Dictionary> AlphabeticalDescComparator = new SortComparator(8);
    public static Comparator<Dictionary> AlphabeticalComparator = new SortComparator(9);
    public static Comparator<Dictionary> DownloadAscendingComparator = new SortComparator(10);
    public static Comparator<Dictionary> DownloadDescendingComparator = new SortComparator(11);
    public static Comparator<Dictionary> FileSizeDescendingComparator = new SortComparator(12);
    public static Comparator<Dictionary> EntriesDescendingComparator = new SortComparator(13);
    public static Comparator<Dictionary> RecentComparator = new SortComparator(14);

    /**
     * A no-argument constructor lets fastjson and other reflective readers create an instance
     * before filling its fields.
     */
    public Dictionary() {

    }

    /**
     * Sets every core field in one call and then recomputes readableSize; description, iconurl,
     * downloads and dateadded keep their current values.
     */
    public void assign(int id, String caption, String fileName, String langFrom, String langTo,
                       int entries, float fileSize, int type, int contentype, int order, boolean active, int hasextradata) {
        this.id = id;
        this.caption = caption;
        this.fileName = fileName;
        this.langFrom = langFrom;
        this.langTo = langTo;
        this.entries = entries;
        this.size = fileSize;
        this.active = active;
        this.order = order;
        this.type = type;
        this.contentType = contentype;
        this.hasextradata = hasextradata;

        prepareDesc();
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getHasextradata() {
        return hasextradata;
    }

    public void setHasextradata(short hasextradata) {
        this.hasextradata = hasextradata;
    }

    public boolean isOnline() {
        return type == TYPE_Online;
    }

    public boolean isEmbeded() {
        return type == TYPE_Embed;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getId() {
        return id;
    }

    public void setDownloads(int downloads) {
        this.downloads = downloads;
    }

    public int getDownloads() {
        return downloads;
    }

    public void setDateadded(Date addingDate) {
        this.dateadded = addingDate;
    }

    public Date getDateadded() {
        return this.dateadded;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getLangFrom() {
        return langFrom;
    }

    public void setLangFrom(String langFrom) {
        this.langFrom = langFrom;
    }

    public String getLangTo() {
        return langTo;
    }

    public void setLangTo(String langTo) {
        this.langTo = langTo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String desc) {
        this.description = desc;
    }

    public int getEntries() {
        return entries;
    }

    public void setEntries(int entries) {
        this.entries = entries;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    /**
     * Checks only the uncompressed .db file, not the .ssd one.
     */
    public boolean exists(Context context) {
        return FileUtils.fileExists(getLocalPath(context));
    }

    @Override
    public String toString() {
        return fileName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * getDbDir's result is joined directly with no separator added, so it must already end with
     * one.
     */
    public String getLocalCompressPath(Context context) {
        return StoragePaths.storageHelper.getDbDir(context) + fileName + ".ssd";
    }

    public String getLocalPath(Context context) {
        return StoragePaths.storageHelper.getDbDir(context) + fileName + ".db";
    }

    @Override
    public int hashCode() {
        // Only id is used, matching equals.
        return id;
    }

    /**
     * Strips Persian language-pair suffixes such as "(English to Persian)" from the caption.
     * Surrounding spaces stay, and a null caption throws NullPointerException.
     */
    public String getCaptionNoLang() {
        String temp;
        temp = caption.replace("(انگلیسی به فارسی)", "");
        temp = temp.replace("(انگلیسی به انگلیسی)", "");
        temp = temp.replace("(فارسی به انگلیسی)", "");
        temp = temp.replace("(فارسی به فارسی)", "");
        temp = temp.replace("(عربی به عربی)", "");
        return temp;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     * For order 3 and caption "Oxford", this gives "3.Oxford".
     */
    public String getCaptionWithOrder() {
        return String.valueOf(getOrder())+"."+ getCaption();
    }


    public BaseDownloadTask getTask() {
        return task;
    }

    public void setTask(BaseDownloadTask task) {
        this.task = task;
    }

    public void prepareDesc() {
        try {
            Locale locale = Locale.ENGLISH;
            // size is taken as kilobytes: 512 gives "512.00" with the kilobyte label, and 2048
            // gives "2.00" with the megabyte label. Locale.ENGLISH keeps Latin digits and a period
            // as the decimal point.
            if (size < 1024)
                readableSize = String.format(locale, "%1$.2f %2$s", size, "کیلوبایت");
            else
                readableSize = String.format(locale, "%1$.2f %2$s", size / 1024f, "مگابایت");
        }catch (Exception e){
            e.printStackTrace();
            ErrorLogger.logException("Dic-prepareDesc", e);
        }
    }

    /**
     * Only id is compared, matching hashCode, so dictionaries with different captions or files but
     * the same id are equal.
     */
    public boolean equals(Object other) {
        if (!(other instanceof Dictionary))
            return false;
        if (this.id == ((Dictionary) other).id)
            return true;
        return false;
    }

    /**
     * Builds "Language:" followed by the source and target display names, joined by the Persian
     * word for "to".
     */
    public String getFullLanguages() {
        String str = "زبان:";
        Locale locale = Locale.ENGLISH;
        str += LanguageChecker.getLanguageByShortName(getLangFrom()).getDisplayName() + " به " + LanguageChecker.getLanguageByShortName(getLangTo()).getDisplayName();
        return str;
    }
}
