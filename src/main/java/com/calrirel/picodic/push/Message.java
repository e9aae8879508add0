/*
 * Holds one push message as it moves through the app: carried in broadcasts and intent extras,
 * stored in the messages table, and shown in lists and notifications. The Action constants are the
 * ActionType values that PushBroadcastReceiver branches on. The helpers derive display text with
 * Persian digits, database values, and paths to images stored under the app data directory's
 * pushimages folder.
 */
package com.calrirel.picodic.push;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.TextUtils;

import ir.tapsell.plus.FileUtils;
import ir.tapsell.plus.ServiceInitializer;

import java.io.Serializable;

public class Message implements Serializable, Cloneable {
    public static final int Action_None = 0;
    public static final int Action_ViewAppInBazaar = 2;
    public static final int Action_ViewAppInMarket = 5;
    public static final int Action_ViewAppInMyket = 3;
    public static final int Action_ViewContent = 40;
    public static final int Action_ViewSite = 1;
    public static final int Action_ViewSiteInternal = 30;
    public static final int Action_View_InApp = 10;
    public static final int Action_View_Telegram = 20;
    private static final int MAX_CHARSEQUENCE_LENGTH = 256;
    /**
     * Kept fixed so Message objects passed in intents still deserialize after compatible field
     * changes.
     */
    private static final long serialVersionUID = 6529685098267757690L;
    public int ActionType;
    public String ActionUrl;
    public String Category;
    public String Content;
    public String IconLink;
    public int Id;
    public String ImageContent;
    public boolean IsHtml;
    public int Market;
    public String MsgContent;
    public int MsgContentType;
    public boolean Opened;
    public String ShDate;
    public String Summary;
    public String Title;
    public String Version;

    /**
     * Returns null unchanged and cuts longer text to its first 256 characters. For example, 300
     * characters become indices 0 to 255, and exactly 256 are returned as is.
     */
    private static CharSequence limitCharSequenceLength(CharSequence src) {
        if (src == null) {
            return src;
        }
        if (src.length() > 256) {
            return src.subSequence(0, 256);
        }
        return src;
    }

    /**
     * Prefers Summary with its digits converted, and falls back to the length-limited Content.
     * Returns null when both are null or empty.
     */
    public CharSequence getContentBrief() {
        if (!TextUtils.isEmpty(this.Summary)) {
            return ServiceInitializer.stringToPersianDigits(this.Summary);
        }
        if (!TextUtils.isEmpty(this.Content)) {
            return ServiceInitializer.toPersianDigits(getContentLimit());
        }
        return null;
    }

    /**
     * When IsHtml is set, HTML is parsed before the cut, so the 256 limit counts rendered
     * characters rather than markup.
     */
    public CharSequence getContentLimit() {
        if (this.IsHtml) {
            return limitCharSequenceLength(Html.fromHtml(ServiceInitializer.stringToPersianDigits(this.Content)));
        }
        return limitCharSequenceLength(ServiceInitializer.stringToPersianDigits(this.Content));
    }

    /**
     * Builds a new Message field by field; MessageItemClickListener broadcasts this copy instead
     * of the list item.
     */
    public Message copy() {
        Message newMsg = new Message();
        newMsg.ShDate = this.ShDate;
        newMsg.MsgContent = this.MsgContent;
        newMsg.MsgContentType = this.MsgContentType;
        newMsg.Category = this.Category;
        newMsg.Opened = this.Opened;
        newMsg.ImageContent = this.ImageContent;
        newMsg.IconLink = this.IconLink;
        newMsg.ActionUrl = this.ActionUrl;
        newMsg.IsHtml = this.IsHtml;
        newMsg.Title = this.Title;
        newMsg.Content = this.Content;
        newMsg.Id = this.Id;
        newMsg.ActionType = this.ActionType;
        newMsg.Market = this.Market;
        newMsg.Summary = this.Summary;
        newMsg.Version = this.Version;
        return newMsg;
    }

    /**
     * The keys match the columns ActivityMessageList reads, with ishtml stored as 1 or 0. Market
     * and Version are not written.
     */
    public ContentValues getContentValues() {
        ContentValues cv = new ContentValues();
        cv.put("id", Integer.valueOf(this.Id));
        cv.put("title", this.Title);
        cv.put("content", this.Content);
        cv.put("summary", this.Summary);
        cv.put("iconlink", this.IconLink);
        cv.put("imagecontent", this.ImageContent);
        cv.put("ishtml", Integer.valueOf(this.IsHtml ? 1 : 0));
        cv.put("actiontype", Integer.valueOf(this.ActionType));
        cv.put("actionurl", this.ActionUrl);
        cv.put("shdate", this.ShDate);
        cv.put("opened", Boolean.valueOf(this.Opened));
        cv.put("msgcontent", this.MsgContent);
        cv.put("msgcontenttype", Integer.valueOf(this.MsgContentType));
        cv.put("category", this.Category);
        return cv;
    }

    /**
     * The path helpers take the file name from the URL and place it under pushimages in the app
     * data directory; getIcon and getImage decode those files.
     */
    public Bitmap getIcon(Context context) {
        return BitmapFactory.decodeFile(getLocalIconPath(context));
    }

    public Bitmap getImage(Context context) {
        return BitmapFactory.decodeFile(getLocalImagePath(context));
    }

    public String getLocalIconPath(Context context) {
        String file = FileUtils.getFileName(this.IconLink);
        return FileUtils.joinPath(FileUtils.joinPath(context.getApplicationInfo().dataDir, "pushimages"), file);
    }

    public String getLocalImagePath(Context context) {
        String file = FileUtils.getFileName(this.ImageContent);
        return FileUtils.joinPath(FileUtils.joinPath(context.getApplicationInfo().dataDir, "pushimages"), file);
    }
}
