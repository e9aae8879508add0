/*
 * Static helpers that read and write the app's "Main" SharedPreferences and a SQLite store in
 * which tblbase holds card content and tblleitner holds Leitner box state, with a card's two rows
 * linked by sequenceId. getReadableDatabase2 and getWritableDatabase2 build a new DatabaseHelper
 * on each call. Every method here that opens a writable connection closes it when done, while
 * insertCard and existsInDatabase work on a connection the caller owns. insertCard writes the
 * tblleitner row first and reuses its id as the sequenceId of the tblbase row. deactivateCard and
 * the category mode of deactivateCardsByOptions flag tblleitner rows (isActive 0, IsDeleted 1) but
 * delete tblbase rows outright.
 */
package ir.tapsell.plus;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.content.ContentValuesKt;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.calrirel.picodic.DictionaryEntry;
import com.calrirel.picodic.PicodicApp;
import com.calrirel.picodic.flashcard.entity.Deck;
import com.calrirel.picodic.leitner.ActivityEditCard;
import com.calrirel.picodic.leitner.entity.BookLeitnerRecord;
import com.calrirel.picodic.leitner.entity.Category;
import com.calrirel.picodic.leitner.entity.DictionaryLeitnerRecord;
import com.calrirel.picodic.leitner.entity.LeitnerRecord;
import com.calrirel.picodic.leitner.entity.TranslateLeitnerRecord;
import com.calrirel.picodic.leitner.utils.CardListOptions;
import com.calrirel.picodic.translate.TranslateResult;

import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.CancellationException;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Only hashCode and toString read the type code, and they change behaviour for type 10; the
 * callback hooks do nothing and never ask for a retry unless a subclass overrides them.
 */
public abstract class AppDbUtils {
    public final int type;
    /**
     * Null until isWatchDevice first runs; after that the static holds the answer for the rest of
     * the process.
     */
    public static Boolean watchFeature;
    public static Boolean googleFeature;

    public static Boolean cachedFlagH;
    public static Boolean cachedFlagI;
    public AppDbUtils(int type) {
        this.type = type;
    }

    public void onStatus(int code, String message, boolean flag) {
    }

    public void onResult(JSONObject result) {
    }

    public void onError(Exception error) {
    }

    public boolean shouldRetry(int executionCount) {
        return false;
    }


    /**
     * Asks PackageManager once and caches the answer in watchFeature; with no synchronization, two
     * threads racing the first call may both query, each storing the same answer.
     */
    public static boolean isWatchDevice(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Boolean isWatch = watchFeature;
        if (isWatch == null) {
            isWatch = packageManager.hasSystemFeature("android.hardware.type.watch");
            watchFeature = isWatch;
        }

        return isWatch;
    }

    /**
     * Builds the same key as markActivityShown: the class's simple name, plus "_" and the index
     * only when the index is positive. For a class named Foo, index 2 reads "isfirstact_Foo_2",
     * while index 0 or -1 reads "isfirstact_Foo". A key that was never set defaults to true.
     */
    public static boolean isFirstActivity(Context context, Class activityClass, int index) {
        if (index > 0) {
            return getPrefBoolean(context, ("isfirstact_" + activityClass.getSimpleName()) + "_" + index, true);
        }

        return getPrefBoolean(context, "isfirstact_" + activityClass.getSimpleName(), true);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * following getPrefBoolean already sees the value.
     */
    public static void putPrefBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Takes the value before the key, unlike the other putters; getPrefInt keeps the same order.
     */
    public static void putPrefInt(Context context, int value, String key) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * The boxed value is unboxed for putLong, so passing null throws NullPointerException.
     */
    public static void putPrefLong(Context context, String key, Long value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void putPrefString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Writing false makes later isFirstActivity calls with the same class and index return false.
     */
    public static void markActivityShown(Context context, Class activityClass, int index) {
        if (index > 0) {
            putPrefBoolean(context, ("isfirstact_" + activityClass.getSimpleName()) + "_" + index, false);
            return;
        }

        putPrefBoolean(context, "isfirstact_" + activityClass.getSimpleName(), false);
    }

    /**
     * Rewrites only the tblbase row whose sequenceId matches the card and closes the connection.
     * It then copies the new values into the card object, including the alias fields that
     * cursorToRecord fills.
     */
    public static void updateCard(ActivityEditCard activity, LeitnerRecord card, String contentText, String translateText, int catId, String extraData) {
        Intrinsics.checkNotNullParameter(card, "card");
        SQLiteDatabase database = getWritableDatabase2(activity);
        ContentValues values = new ContentValues();
        values.put("contentText", contentText);
        values.put("translateText", translateText);
        values.put("catid", (int) catId);
        // Null or empty extraData leaves the stored column untouched, so this method cannot clear
        // it.
        if (TextUtils.isEmpty(extraData) == false) {
            values.put("extraData", extraData);
        }

        String[] whereArgs = new String[]{String.valueOf(card.sequenceId)};
        database.update("tblbase", values, "sequenceId=?", whereArgs);
        database.close();
        card.translateText = translateText;
        card.contentText = contentText;
        card.catId = catId;
        if (TextUtils.isEmpty(extraData) == false) {
            card.extraData = extraData;
            card.translation = extraData;
        }
        card.text = translateText;
        card.categoryId = catId;

    }

    /**
     * Bytes are signed, so values above -65 are 0x00–0x7F and 0xC0–0xFF, the bytes that begin a
     * UTF-8 character; continuation bytes 0x80–0xBF (-128 to -65) give false. Example: 0xC3 is -61
     * and returns true, while 0xA9 is -87 and returns false.
     */
    public static boolean isUtf8CharStart(byte value) {
        if (value > -65) {
            return true;
        }

        return false;
    }

    /**
     * A null closeable is ignored. Without a cause, any failure from close propagates through
     * sneakyThrow, checked exceptions included. With a cause, a close failure is attached to it as
     * suppressed and not thrown, so the cause stays the primary error.
     */
    public static final void closeQuietly(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close();
                } else {
                    try {
                        closeable.close();
                    } catch (Throwable closeError) {
                        cause.addSuppressed(closeError);
                    }
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw never runs; the method's return type only
            // lets the call be written as a throw statement.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs from 0 to target over duration milliseconds with ease-in-out timing, and the listener
     * reads each Integer step from getAnimatedValue. ValueAnimator needs a thread with a Looper.
     */
    public static void animateInt(int duration, int target, ValueAnimator.AnimatorUpdateListener listener) {
        ValueAnimator animator = ValueAnimator.ofInt(0, target);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(listener);
        animator.setEvaluator(new IntEvaluator());
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * Expects the column order of the select in getCardRecords: 0 leitner id, 1 CardId, 2 DeckId,
     * 3–5 next-learn, created and learned dates, 6 source type, 7 box, 8 sequenceId, and, with
     * withContent, 9–16, 18 and 19; column 17 is never read. Source type 1 gives a book record, 2
     * a dictionary record, 3 a translate record, and any other value a plain LeitnerRecord.
     */
    public static LeitnerRecord cursorToRecord(Cursor cursor, boolean withContent) {
        int sourceType = cursor.getInt(6);
        LeitnerRecord record = null;
        if (sourceType != 1) {
            if (sourceType != 2) {
                if (sourceType != 3) {
                    if (sourceType != 4) {
                        record = new LeitnerRecord();
                    } else {
                        record = new LeitnerRecord();
                    }

                } else {
                    record = new TranslateLeitnerRecord();
                }

            } else {
                record = new DictionaryLeitnerRecord();
            }

        } else {
            BookLeitnerRecord bookRecord = new BookLeitnerRecord();
            record = bookRecord;
            bookRecord.dictionaryLoaded = false;
            bookRecord.dictionary = null;
        }

        record.id = cursor.getInt(0);
        record.cardId = cursor.getLong(1);
        record.deckId = cursor.getInt(2);
        record.sourceType = cursor.getInt(6);
        record.boxNumber = cursor.getInt(7);
        record.sequenceId = cursor.getLong(8);
        // Dates are stored as text in TimeUtil.timestampFormat, and NULL columns become null. A
        // parse failure is only printed, and the dates after the failing one in this block are not
        // read.
        try {
            if (cursor.isNull(3)) {
                record.nextLearnDate = null;
            } else {
                String dateText = cursor.getString(3);
                record.nextLearnDate = TimeUtil.timestampFormat.parse(dateText);
            }

            if (cursor.isNull(4)) {
                record.createdDate = null;
            } else {
                String dateText = cursor.getString(4);
                record.createdDate = TimeUtil.timestampFormat.parse(dateText);
            }

            if (cursor.isNull(5)) {
                record.learnedDate = null;
            } else {
                String dateText = cursor.getString(5);
                record.learnedDate = TimeUtil.timestampFormat.parse(dateText);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // When withContent is false, the cursor needs only columns 0–8.
        if (withContent) {
            record.contentText = cursor.getString(9);
            record.translateText = cursor.getString(10);
            record.langFrom = cursor.getString(11);
            record.langTo = cursor.getString(12);
            record.deckTitle = cursor.getString(13);
            record.pronounce1 = cursor.getString(14);
            record.pronounce2 = cursor.getString(15);
            record.extraData = cursor.getString(16);
            boolean active = cursor.getInt(18) == 1;
            record.isActive = active;
            record.catId = cursor.getInt(19);
            // the card views and the edit screen read these names
            record.text = record.translateText;
            record.title = record.langFrom;
            record.subtitle = record.langTo;
            record.categoryId = record.catId;
            record.translation = record.extraData;
            record.note = record.pronounce1;
            record.extraText = record.pronounce2;
        }
        return record;
    }

    /**
     * Soft-deletes matching tblleitner rows; a mode other than 1 or 2 changes nothing.
     */
    public static void deactivateCardsByOptions(Context context, CardListOptions options) {
        Intrinsics.checkNotNullParameter(options, "options");
        SQLiteDatabase database = getWritableDatabase2(context);
        ContentValues values = new ContentValues();
        values.put("isActive", Integer.valueOf(0));
        values.put("IsDeleted", Integer.valueOf(1));
        int mode = options.mode;
        if (mode == 1) {
            int maxBox = Settings2.getMaxBoxNumber(context);
            // In mode 1, startIndex is a box number. When it equals the configured maximum, every
            // box from the maximum up matches, which also catches rows stored above it. With a
            // maximum of 5, startIndex 5 hits boxes 5, 6, 7 and so on, while startIndex 3 hits box
            // 3 only.
            int box = options.startIndex;
            if (box == maxBox) {
                database.update("tblleitner", values, "isActive=1 and BoxNumber>=?", new String[]{String.valueOf(box)});
            } else {
                String[] whereArgs = new String[]{String.valueOf(box)};
                database.update("tblleitner", values, "isActive=1 and BoxNumber=?", whereArgs);
            }
        } else if (mode == 2) {
            // Category mode needs options.category set. Besides flagging the leitner rows, it
            // deletes the category's tblbase rows outright.
            String[] whereArgs = new String[]{String.valueOf(options.category.id)};
            database.update("tblleitner", values, "isActive=1 and catid=?", whereArgs);
            whereArgs = new String[]{String.valueOf(options.category.id)};
            database.delete("tblbase", "catid=?", whereArgs);
        }

        database.close();
    }

    /**
     * Finds the card's sequenceId by CardId and DeckId, ignoring sourceType and IsDeleted and
     * taking at most one row. A result of -1 means no match and leaves both tables untouched; a
     * match flags the tblleitner row and deletes the tblbase row.
     */
    public static void deactivateCard(Context context, HierarchicalItem card) {
        Intrinsics.checkNotNullParameter(card, "card");
        SQLiteDatabase database = getWritableDatabase2(context);
        String[] columns = new String[]{"sequenceId"};
        String[] selectionArgs = new String[]{String.valueOf(card.getID()), String.valueOf(card.getParentID())};
        Cursor cursor = database.query("tblbase", columns, "CardId=? and DeckId=?", selectionArgs, null, null, null, " 1");
        long sequenceId = -1;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            sequenceId = cursor.getLong(0);
            cursor.close();
        }

        if (sequenceId != -1) {
            ContentValues values = new ContentValues();
            values.put("isActive", Integer.valueOf(0));
            values.put("IsDeleted", Integer.valueOf(1));
            String[] whereArgs = new String[]{String.valueOf(sequenceId)};
            database.update("tblleitner", values, "sequenceId=?", whereArgs);
            whereArgs = new String[]{String.valueOf(sequenceId)};
            database.delete("tblbase", "sequenceId=?", whereArgs);
        }

        database.close();
    }

    /**
     * Moves only tblbase rows with sourceType 1, which cursorToRecord maps to book cards, from
     * oldDeck to newDeck.
     */
    public static void moveCardsToDeck(PicodicApp app, Deck oldDeck, Deck newDeck) {
        Intrinsics.checkNotNullParameter(oldDeck, "oldDeck");
        Intrinsics.checkNotNullParameter(newDeck, "newDeck");
        SQLiteDatabase database = getWritableDatabase2(app);
        ContentValues values = new ContentValues();
        values.put("DeckId", (int) newDeck.Id);
        String[] whereArgs = new String[]{"1", String.valueOf(oldDeck.Id)};
        database.update("tblbase", values, "sourceType=? and DeckId=?", whereArgs);
        database.close();
    }

    public static boolean hasCard(Context context, HierarchicalItem card) {
        Intrinsics.checkNotNullParameter(card, "card");
        return existsInDatabase(getReadableDatabase2(context), card);
    }

    /**
     * A match needs CardId, DeckId and sourceType all equal and IsDeleted 0. The caller owns the
     * database; only the cursor is closed here.
     */
    public static boolean existsInDatabase(SQLiteDatabase database, HierarchicalItem item) {
        String[] selectionArgs = new String[]{String.valueOf(item.getID()), String.valueOf(item.getParentID()), String.valueOf(item.getSourceType())};
        Cursor cursor = database.query("tblbase", new String[]{"sequenceid"}, "CardId=? and DeckId=? and sourceType=? and IsDeleted=0", selectionArgs, null, null, null);
        int count = cursor.getCount();
        boolean exists = true;
        if (count <= 0) {
            exists = false;
        }
        cursor.close();
        return exists;
    }

    /**
     * Translate results are matched by content, not by CardId: deck, source type, input and output
     * text, and both languages must all equal a non-deleted row.
     */
    public static boolean translateCardExists(FragmentActivity activity, TranslateResult translateCard) {
        Intrinsics.checkNotNullParameter(translateCard, "translateCard");
        SQLiteDatabase database = getReadableDatabase2(activity);
        String[] selectionArgs = new String[]{String.valueOf(translateCard.getParentID()), String.valueOf(translateCard.getSourceType()), translateCard.inputText, translateCard.outputText, translateCard.getComputedSrcLang(), translateCard.destLang};
        Cursor cursor = database.query("tblbase", new String[]{"sequenceid"}, "DeckId=? and sourceType=? and contentText=? and translateText=? and langfrom=? and langto=? and IsDeleted=0", selectionArgs, null, null, null);
        int count = cursor.getCount();
        boolean exists = true;
        if (count <= 0) {
            exists = false;
        }
        cursor.close();
        return exists;
    }

    public static boolean getPrefBoolean(Context context, String key, boolean defaultValue) {
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    /**
     * Lists categories whose IsDeleted is 0 or NULL, in ascending id order. With withCounts, each
     * category gets totalCount (its active, non-deleted cards), learnedCount (those in box maxBox
     * or higher) and dueCount, a box-weighted sum. Example with maxBox 5 and cards 3 in box 1, 2
     * in box 2 and 4 in box 5: the inner sum is 3·1 + 2·2 = 7, learnedCount is 4, dueCount is 4·5
     * + 7 = 27, and totalCount is 9.
     */
    public static ArrayList getCategories(Context context, boolean withCounts, boolean withAllItem) {
        SQLiteDatabase database = getReadableDatabase2(context);
        ArrayList list = new ArrayList();
        int maxBox = Settings2.getMaxBoxNumber(context);
        String[] columns = new String[]{"id", "name"};
        Cursor cursor = database.query("tblcategory", columns, "IsDeleted=0 or IsDeleted is null", null, null, null, "id asc");
        while (cursor.moveToNext()) {
            int categoryId = cursor.getInt(0);
            Category category = new Category(categoryId, cursor.getString(1));
            if (withCounts) {
                String[] args = new String[]{String.valueOf(maxBox), String.valueOf(categoryId)};
                category.dueCount = SchemaHelper.queryInt(database, "select sum(ct) from (select count(id)*boxnumber as ct from tblleitner where IsDeleted=0 and isActive=1 and BoxNumber<? and catid=? group by boxnumber)", args);
                category.totalCount = SchemaHelper.queryInt(database, "select count(id) from tblleitner where IsDeleted=0 and isActive=1 and catid=?", new String[]{String.valueOf(categoryId)});
                args = new String[]{String.valueOf(maxBox), String.valueOf(categoryId)};
                category.learnedCount = SchemaHelper.queryInt(database, "select count(id)  from tblleitner where  IsDeleted=0 and isActive=1 and BoxNumber>=? and  catid=?", args);
                // Overwrites the inner sum stored above with the final weighted total.
                category.dueCount = category.learnedCount * maxBox + category.dueCount;
            }
            list.add(category);
        }

        // The aggregate item is inserted at index 0. Its total and learned counts add up the
        // listed categories. Its dueCount, however, is queried with no catid filter, so it can
        // include cards whose catid matches no listed category.
        if (withAllItem) {
            // "All Categories"
            Category allCategory = new Category(-1000, "\u0647\u0645\u0647 \u062f\u0633\u062a\u0647 \u0647\u0627");
            for (Category item : (ArrayList<Category>) list) {
                allCategory.totalCount += item.totalCount;
                allCategory.learnedCount += item.learnedCount;
            }

            String[] args = new String[]{String.valueOf(maxBox)};

            int boxSum = SchemaHelper.queryInt(database, "select sum(ct) from (select count(id)*boxnumber as ct from tblleitner where IsDeleted=0 and isActive=1 and BoxNumber<? group by boxnumber)", args);
            allCategory.dueCount = allCategory.learnedCount * maxBox + boxSum;
            list.add(0, allCategory);
        }

        // The cursor and the database stay open until here because the aggregate query reuses the
        // connection.
        cursor.close();
        database.close();
        return list;
    }

    public static int getPrefInt(Context context, int defaultValue, String key) {
        return getPrefs(context).getInt(key, defaultValue);
    }

    /**
     * Joins each active, non-deleted tblleitner row to its tblbase row by sequenceId for the given
     * card, deck and source type. Results come newest leitner id first, and the columns are
     * selected in the order cursorToRecord reads them.
     */
    public static ArrayList getCardRecords(FragmentActivity activity, HierarchicalItem entry) {
        Intrinsics.checkNotNullParameter(entry, "entry");
        ArrayList list = new ArrayList();
        String query = "select l.id,b.CardId,b.DeckId,l.NextLearnDate,b.CreatedDate,l.LearnedDate,b.sourcetype,l.BoxNumber,b.sequenceId,b.contentText,b.translateText,b.langfrom,b.langto,b.deckTitle,b.pronounce1,b.pronounce2,b.extraData,l.iscompleted,l.isActive,l.catid " +
                "from tblleitner l inner join tblbase b on l.sequenceId=b.sequenceId  " +
                "where l.IsDeleted=0 and l.isActive=1 and b.CardId=? and b.DeckId=? " +
                "and b.sourceType=? order by id desc ";

        String[] selectionArgs = new String[]{String.valueOf(entry.getID()), String.valueOf(entry.getParentID()), String.valueOf(entry.getSourceType())};

        Cursor cursor = getReadableDatabase2((Context) activity).rawQuery(query, selectionArgs);
        Intrinsics.checkNotNull(cursor);
        int maxBox = Settings2.getMaxBoxNumber((Context) activity);
        while (cursor.moveToNext()) {
            LeitnerRecord record = AppDbUtils.cursorToRecord(cursor, true);
            // Clamps only the in-memory box: with a maximum of 5, a stored box 7 shows as 5 while
            // the row keeps 7.
            if (record.boxNumber > maxBox) {
                record.boxNumber = maxBox;
            }

            list.add(record);
        }

        cursor.close();
        return list;
    }

    public static String getPhraseInstallDir(Context context) {
        return getPrefString(context, "pref_phrase_installeddir", "");
    }

    /**
     * A null context falls back to PicodicApp.instance; mode 0 is Context.MODE_PRIVATE.
     */
    public static SharedPreferences getPrefs(Context context) {
        if (context == null) {
            context = PicodicApp.instance;
        }

        return context.getSharedPreferences("Main", 0);
    }

    /**
     * Each call builds a new helper and returns its connection, which the caller must close.
     */
    public static SQLiteDatabase getReadableDatabase2(Context context) {
        SQLiteDatabase readableDatabase = new DatabaseHelper(context, 1).getReadableDatabase();
        Intrinsics.checkNotNullExpressionValue(readableDatabase, "getReadableDatabase(...)");
        return readableDatabase;
    }

    public static String getPrefString(Context context, String key, String defaultValue) {
        return getPrefs(context).getString(key, defaultValue);
    }

    public static Charset utf8Charset() {
        Charset utf8CharsetVal = StandardCharsets.UTF_8;
        Intrinsics.checkNotNullExpressionValue(utf8CharsetVal, "UTF_8");
        return utf8CharsetVal;
    }

    /**
     * Produces "PICoDIC/<versionName> (Android <SDK_INT>; <device model>)".
     */
    public static final String getUserAgent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String deviceInfo = Settings2.getDeviceModel();
        return new StringBuilder("PICoDIC/").append(TextActionHelper.getVersionName(context)).append(" (Android ").append(Build.VERSION.SDK_INT).append("; ")
                .append(deviceInfo).append(')').toString();
    }

    public static SQLiteDatabase getWritableDatabase2(Context context) {
        SQLiteDatabase writableDatabase = new DatabaseHelper(context, 1).getWritableDatabase();
        Intrinsics.checkNotNullExpressionValue(writableDatabase, "getWritableDatabase(...)");
        return writableDatabase;
    }

    /**
     * Returns -2 when checkExisting finds a live duplicate; otherwise it returns the new
     * sequenceId. The card is stored as source type 2, a dictionary card in cursorToRecord's
     * mapping, and starts in box 1 with its next review date computed by LeitnerUtils for box 1
     * from now. extraData holds only the CustomTranslate flag as JSON. The caller owns the
     * database, and nothing here closes it or opens a transaction.
     */
    public static long insertCard(FragmentActivity activity, SQLiteDatabase database, DictionaryEntry entry, boolean checkExisting, String contentText, String translateText, int catId, boolean customTranslate) {
        if (checkExisting && AppDbUtils.existsInDatabase(database, entry)) {
            return -2;
        }

        ContentValues leitnerValues = new ContentValues();
        ContentValues baseValues = new ContentValues();
        baseValues.put("CardId", Long.valueOf(entry.entryId));
        baseValues.put("DeckId", Integer.valueOf(entry.dictionaryId));
        baseValues.put("SourceType", 2);
        baseValues.put("CreatedDate", TimeUtil.currentMinuteTimestamp());
        baseValues.put("IsDeleted", 0);
        baseValues.put("contentText", contentText);
        baseValues.put("translateText", translateText);
        baseValues.put("langfrom", entry.getDictionary().getLangFrom());
        baseValues.put("langto", entry.getDictionary().getLangTo());
        baseValues.put("deckTitle", entry.getDictionary().getCaption());
        baseValues.put("pronounce1", entry.audioPath);
        baseValues.put("pronounce2", entry.romanization);
        JSONObject extraData = new JSONObject();
        extraData.put("CustomTranslate", customTranslate);
        baseValues.put("extraData", extraData.toJSONString());
        baseValues.put("catid", catId);
        leitnerValues.put("BoxNumber", 1);
        Date nextLearnDate = LeitnerUtils.getNextReviewDate(activity, 1, Calendar.getInstance());
        leitnerValues.put("NextLearnDate", TimeUtil.timestampFormat.format(nextLearnDate));
        leitnerValues.put("isActive", 1);
        leitnerValues.put("IsDeleted", 0);
        leitnerValues.put("catid", catId);
        Long sequenceId = Long.valueOf(database.insert("tblleitner", null, leitnerValues));
        // The new leitner row id doubles as the sequence id linking both tables
        database.update("tblleitner", ContentValuesKt.contentValuesOf(new Pair<>("sequenceId", sequenceId)), "id=?", new String[]{String.valueOf(sequenceId)});
        // The base row is written last so it carries the id already set on the leitner row above.
        baseValues.put("sequenceId", sequenceId);
        database.insert("tblbase", null, baseValues);
        return sequenceId;
    }

    /**
     * For type 10 the hash comes from toString, that is, from the simple class name, so every
     * type-10 instance of one subclass hashes alike; other types keep the identity hash.
     */
    @Override
    public int hashCode() {
        switch(this.type) {
            case 10: {
                return this.toString().hashCode();
            }
        }

        return super.hashCode();
    }

    /**
     * Type 10 returns the simple class name obtained through Kotlin reflection; any other type
     * uses Object's default text.
     */
    @Override
    public String toString() {
        switch(this.type) {
            case 10: {
                String name = Reflection.getOrCreateKotlinClass(this.getClass()).getSimpleName();
                Intrinsics.checkNotNull(name);
                return name;
            }
        }

        return super.toString();
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
