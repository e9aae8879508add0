/*
 * Builds a serializable snapshot of the app state for backup: the installed dictionaries,
 * top-level deck ids, Leitner card preferences, three file sections and device and usage details.
 * fillData reads the live values from preferences, databases and the device, and assign copies
 * another snapshot into this one field by field. BooksData, CommonData and LeitnerData each hold a
 * database version, file size and file name for one section. The constructor creates those section
 * objects and bookList so that both fillData and assign can write into them directly, while
 * dictionaryList stays null until one of them sets it.
 */
package com.calrirel.picodic.user.backup;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.calrirel.picodic.Dictionary;
import com.calrirel.picodic.flashcard.entity.Deck;
import com.calrirel.picodic.leitner.utils.CardListOptions;

import ir.tapsell.plus.DatabaseHelper;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.SchemaHelper;
import ir.tapsell.plus.DictionaryDao;
import ir.tapsell.plus.LeitnerUtils;
import ir.tapsell.plus.DeckDao;
import ir.tapsell.plus.TextActionHelper;
import ir.tapsell.plus.Settings2;
import ir.tapsell.plus.Market;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppSettings implements Serializable {

    public boolean phrasebook_installed;
    /**
     * Null after construction; fillData replaces it with a new list, and assign fills it in place.
     */
    public List<DictionaryBrief> dictionaryList;
    public boolean intelli_service_active;
    public boolean float_service_active;

    /**
     * After fillData, a deck whose parent deck is also listed has been removed, so only the
     * topmost selected decks remain.
     */
    public List<Integer> bookList; // decks

    // section for usage statistics
    public int appVersionCode;
    /**
     * fillData takes this from Market.getCurrentMarket(), and takes api and brand from the Build
     * constants.
     */
    public int marketId;
    public String userId;
    public int api;
    public String brand;
    public String deviceModel;

    // section for books
    public BooksData booksData;

    /**
     * fillData sets the name "mydecks" and version 1 but does not set fileSize.
     */
    public class BooksData implements Serializable {
        public int dbVersion;
        public long fileSize;
        public String fileName;

        /**
         * Plain field copy; a null inp throws NullPointerException.
         */
        public void assign(BooksData inp) {
            dbVersion = inp.dbVersion;
            fileSize = inp.fileSize;
            fileName = inp.fileName;
        }
    }

    // section for common data
    public CommonData commonData;

    public class CommonData implements Serializable {
        public int dbVersion;
        public long fileSize;
        public String fileName;

        public void assign(CommonData inp) {
            dbVersion = inp.dbVersion;
            fileSize = inp.fileSize;
            fileName = inp.fileName;
        }
    }

    // section for cards
    public LeitnerData leitnerData;

    public class LeitnerData implements Serializable {

        public boolean leitner_randomshow;
        public boolean leitner_falsecard;
        public boolean leitner_reminder;
        /**
         * Kept as text; fillData falls back to "10:00" when the preference is missing.
         */
        public String leitner_reminder_time;
        public String leitner_dialect_english;
        /**
         * Read through Settings2.getBoxCount, but restoreSettings writes it back as a string under
         * "leitner_boxcounts".
         */
        public int leitner_boxcounts;
        public int leitner_box6_interval;
        public int leitner_box7_interval;
        public int leitner_box8_interval;

        public int dbVersion;
        public long fileSize;
        public String fileName;
        public int totalCards;

        public void assign(LeitnerData inp) {
            leitner_randomshow = inp.leitner_randomshow;
            leitner_falsecard = inp.leitner_falsecard;
            leitner_reminder = inp.leitner_reminder;
            leitner_reminder_time = inp.leitner_reminder_time;
            leitner_dialect_english = inp.leitner_dialect_english;
            leitner_boxcounts = inp.leitner_boxcounts;
            leitner_box6_interval = inp.leitner_box6_interval;
            leitner_box7_interval = inp.leitner_box7_interval;
            leitner_box8_interval = inp.leitner_box8_interval;
            dbVersion = inp.dbVersion;
            fileSize = inp.fileSize;
            fileName = inp.fileName;
            totalCards = inp.totalCards;
        }
    }

    /**
     * Only bookList and the three section objects are created here.
     */
    public AppSettings() {
        bookList = new ArrayList<>();
        leitnerData = new LeitnerData();
        booksData = new BooksData();
        commonData = new CommonData();
    }

    /**
     * Builds one brief per dictionary, in the same order, in a list sized up front; a null list
     * throws NullPointerException.
     */
    public static List<DictionaryBrief> convertDictionary(List<Dictionary> dictionaryList) {
        ArrayList<DictionaryBrief> result = new ArrayList<>(dictionaryList.size());

        for (Dictionary d : dictionaryList) {
            result.add(new DictionaryBrief(d));
        }

        return result;
    }

    /**
     * The lists are cleared and refilled rather than replaced, and the sections are assigned in
     * place, so existing references to them stay valid; a null inp.dictionaryList or inp.bookList
     * makes addAll throw. Strings are shared by reference.
     */
    public void assign(AppSettings inp) {
        if (dictionaryList == null) {
            dictionaryList = new ArrayList<>();
        } else {
            dictionaryList.clear();
        }
        dictionaryList.addAll(inp.dictionaryList);

        if (bookList == null) {
            bookList = new ArrayList<>();
        } else {
            bookList.clear();
        }
        bookList.addAll(inp.bookList);

        leitnerData.assign(inp.leitnerData);
        booksData.assign(inp.booksData);
        commonData.assign(inp.commonData);

        intelli_service_active = inp.intelli_service_active;
        float_service_active = inp.float_service_active;
        phrasebook_installed = inp.phrasebook_installed;
        appVersionCode = inp.appVersionCode;
        marketId = inp.marketId;
        userId = inp.userId;
        api = inp.api;
        brand = inp.brand;
        deviceModel = inp.deviceModel;
    }

    /**
     * The dictionary table is refreshed first when it is not valid, so the list read next reflects
     * it. bookList is appended to without being cleared, so a second call on the same object adds
     * the ids again.
     */
    public void fillData(Context context) {
        if (!DictionaryDao.isValidDb(context)) {
            DictionaryDao.refreshList(context, true);
        }

        dictionaryList = convertDictionary(DictionaryDao.getAll(context, false));

        // When unset, random show defaults to true and the false-card and reminder flags default
        // to false.
        leitnerData.leitner_randomshow = Settings2.getBoolean(context, "leitner_randomshow", true);
        leitnerData.leitner_falsecard = Settings2.getPreferences(context).getBoolean("leitner_falsecard", false);
        leitnerData.leitner_reminder = Settings2.getPreferences(context).getBoolean("leitner_reminder", false);
        leitnerData.leitner_reminder_time = Settings2.getPreferences(context).getString("leitner_reminder_time", "10:00");
        leitnerData.leitner_dialect_english = AppDbUtils.getPrefString(context, "pref_dialect_english", "uk");
        leitnerData.leitner_boxcounts = Settings2.getBoxCount(context);
        leitnerData.leitner_box6_interval = Settings2.getPreferences(context).getInt("leitner_box6_interval", 32);
        leitnerData.leitner_box7_interval = Settings2.getPreferences(context).getInt("leitner_box7_interval", 64);
        leitnerData.leitner_box8_interval = Settings2.getPreferences(context).getInt("leitner_box8_interval", 128);

        leitnerData.dbVersion = 5;
        CardListOptions option = new CardListOptions();
        option.mode = 4;
        long def[] = LeitnerUtils.BOX_INTERVALS;
        // totalCards is the integer result of the query that LeitnerUtils builds from the mode 4
        // options, run on a readable database from DatabaseHelper.
        SQLiteDatabase db = new DatabaseHelper(context, 1).getReadableDatabase();
        String s = LeitnerUtils.buildQuery(context, option, true);
        leitnerData.totalCards = SchemaHelper.queryInt(db, s, null);

        booksData.dbVersion = 1;
        commonData.dbVersion = 6;

        String phraseDbPath = AppDbUtils.getPhraseInstallDir(context);
        File f = new File(phraseDbPath, "phrase.db");
        // True only when phrase.db exists in the phrase install directory.
        phrasebook_installed = f.exists();

        booksData.fileName = "mydecks";

        leitnerData.fileName = "leitner";

        commonData.fileName = "history";


        // Key "ISA2" feeds the intelli flag and "ISA" feeds the float flag.
        intelli_service_active = AppDbUtils.getPrefBoolean(context, "ISA2", false);
        float_service_active = AppDbUtils.getPrefBoolean(context, "ISA", false);
        appVersionCode = TextActionHelper.getVersionCode(context);
        marketId = Market.getCurrentMarket().marketId;
        userId = ErrorLogger.getUserId(context);
        api = Build.VERSION.SDK_INT;
        brand = Build.MANUFACTURER;
        deviceModel = Settings2.getDeviceModel();

        // The cast assumes getAllDecks returns an ArrayList; any other List type throws
        // ClassCastException.
        ArrayList<Deck> decks = (ArrayList<Deck>) DeckDao.getAllDecks(context);
        for (Deck d : decks) {
            bookList.add(d.Id);
        }
        // in the case of existence both parent & child, remove child
        for (int i = bookList.size() - 1; i >= 0; i--) {
            // The loop walks backwards so that removing an entry does not shift entries still to
            // be visited.
            Integer deckId = bookList.get(i);
            Deck model = DeckDao.getDeck(deckId);
            if (model.ParentDeckId > -1 && bookList.contains(model.ParentDeckId)) {
                // Because deckId is an Integer, remove(Object) is used, which removes by value and
                // not by index. For example, with [3, 7] where deck 7 has parent 3, index 1
                // removes 7 and leaves [3].
                bookList.remove(deckId);
            }
        }

    }

}
