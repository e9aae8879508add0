/*
 * Shows a scrollable list of languages grouped into sections, with a side index bar and an
 * optional title. The constructor inflates the layout and fills a fixed default list in
 * createData. It then connects the RecyclerView, its adapter, pinned section headers and the index
 * bar. loadData later replaces that list with one grouped by the first character of each display
 * name and sorted under Persian collation. setSelectedLanguage and scrollToCurrent act on whatever
 * list the adapter holds at that moment.
 */
package com.calrirel.picodic.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.calrirel.picodic.R;
import com.calrirel.picodic.translate.Language;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.LanguageChangeListener;
import ir.tapsell.plus.LanguageChecker;
import ir.tapsell.plus.LanguageDialectAdapter;
import ir.tapsell.plus.LanguageListItem;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeMap;

public class LanguageDialectPicker extends ConstraintLayout {
    LanguageChangeListener selectlistener;
    private RecyclerView rvLanguages;
    IndexBar indexBar;
    /**
     * Section keys in display order, handed to the index bar; both createData and loadData rebuild
     * it.
     */
    public List<String> letters ;
    /**
     * Parallel to letters: entry k holds k, the section's ordinal, not the row position of its
     * header in languages.
     */
    List<Integer> lettersIndex;
    /**
     * Flat adapter rows: each type 1 header is followed by the type 2 rows of its section.
     */
    private List<LanguageListItem> languages;

    LinearLayoutManager layoutManager;
    boolean disableScroll = false;
    public Language selectedLanguage = null;
    public boolean showDialectName = false;
    PersianTextView lblTitle;
    private String prefKey;

    LanguageDialectAdapter languagesAdapter;

    public LanguageDialectPicker(@NonNull Context context) {
        this(context, null);
    }

    public LanguageDialectPicker(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LanguageDialectPicker(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view lets the findViewById calls below find the list, index bar and
        // title, so inflation has to come first.
        inflater.inflate(R.layout.view_language_dialect_picker, this, true);

        // Runs before the adapter and index bar are set up, because both read the languages and
        // letters built here.
        createData();

        rvLanguages = findViewById(R.id.rvLanguages);
        indexBar = findViewById(R.id.indexBar);
        lblTitle = findViewById(R.id.lblTitle);

        layoutManager= new LinearLayoutManager(context);
        rvLanguages.setLayoutManager(layoutManager);
        languagesAdapter = new LanguageDialectAdapter(this,languages);
        rvLanguages.setAdapter(languagesAdapter);
        ( rvLanguages ).addItemDecoration( new PinnedHeaderItemDecoration.Builder( 1 ).setDividerId( R.drawable.pin_section_divider ).enableDivider( true ).create() );
        // Item clicks, index changes and scrolling go to helper listeners that are each given this
        // view.
        languagesAdapter.setOnItemClickListener( new DialectItemClickListener( this ) );

        indexBar.setLetters(   letters );
        indexBar.setOnIndexChangedListener( new DialectIndexChangedListener( this ) );

        rvLanguages.addOnScrollListener( new DialectScrollListener( this ) );
    }


    public Language getSelectedLanguage() {
        return selectedLanguage;
    }

    /**
     * Fills the 17-section default list used until loadData is called, then derives letters and
     * lettersIndex from the header rows.
     */
    private void createData() {
        languages = new ArrayList<>(30);
        letters = new ArrayList<>(30);
        lettersIndex = new ArrayList<>(30);

        // item type 1 is a letter title, 2 is a language row
        languages.add( new LanguageListItem(null, "آ", 1) );
        languages.add(new LanguageListItem(Language.GERMAN, "آ", 2 ) );
        languages.add(new LanguageListItem(Language.Albanian, "آ", 2 ) );

        languages.add( new LanguageListItem(null, "ا", 1) );
        languages.add(new LanguageListItem(Language.SPANISH_Spain, "ا", 2 ) );
        languages.add(new LanguageListItem(Language.SPANISH_Mexico, "ا", 2 ) );
        languages.add(new LanguageListItem(Language.UKRANIAN, "ا", 2 ) );
        languages.add(new LanguageListItem(Language.ENGLISH_USA, "ا", 2 ) );
        languages.add(new LanguageListItem(Language.ENGLISH_UK, "ا", 2 ) );
        languages.add(new LanguageListItem(Language.ENGLISH_India, "ا", 2 ) );
        languages.add(new LanguageListItem(Language.ENGLISH_Canada, "ا", 2 ) );
        languages.add(new LanguageListItem(Language.ENGLISH_Australia, "ا", 2 ) );
        languages.add(new LanguageListItem(Language.ITALIAN, "ا", 2 ) );

        languages.add( new LanguageListItem(null, "ب", 1) );
        languages.add(new LanguageListItem(Language.Bengali, "ب", 2 ) );

        languages.add( new LanguageListItem(null, "پ", 1) );
        languages.add(new LanguageListItem(Language.PORTUGUESE, "پ", 2 ));

        languages.add( new LanguageListItem(null, "ت", 1) );
        languages.add(new LanguageListItem(Language.TURKISH, "ت", 2 ) );
        languages.add(new LanguageListItem(Language.THAI, "ت", 2 ) );

        languages.add( new LanguageListItem(null, "چ", 1) );
        languages.add(new LanguageListItem(Language.ChinsesSimplified, "چ", 2 ) );
        languages.add(new LanguageListItem(Language.ChinsesTraditional, "چ", 2 ) );

        languages.add( new LanguageListItem(null, "ر", 1) );
        languages.add(new LanguageListItem(Language.Russian, "ر", 2 ) );
        languages.add(new LanguageListItem(Language.ROMANIAN, "ر", 2 ) );

        // Sections stay in the order they are written here, since nothing below re-sorts them, so
        // the index bar lists the letters in this order.
        languages.add( new LanguageListItem(null, "د", 1) );
        languages.add(new LanguageListItem(Language.Danish, "د", 2 ) );

        languages.add( new LanguageListItem(null, "ژ", 1) );
        languages.add(new LanguageListItem(Language.JAPANESE, "ژ", 2 ) );

        languages.add( new LanguageListItem(null, "س", 1) );
        languages.add(new LanguageListItem(Language.SWEDISH, "س", 2 ) );

        languages.add( new LanguageListItem(null, "ع", 1) );
        languages.add(new LanguageListItem(Language.ARABIC, "ع", 2 ) );

        languages.add( new LanguageListItem(null, "ف", 1) );
        languages.add(new LanguageListItem(Language.FRENCH_France, "ف", 2 ) );
        languages.add(new LanguageListItem(Language.FRENCH_Canada, "ف", 2 ) );
        languages.add(new LanguageListItem(Language.Finnish, "ف", 2 ) );

        languages.add( new LanguageListItem(null, "ک", 1) );
        languages.add(new LanguageListItem(Language.Croatian, "ک", 2 ) );
        languages.add(new LanguageListItem(Language.KOREAN, "ک", 2 ) );

        languages.add( new LanguageListItem(null, "ل", 1) );
        languages.add(new LanguageListItem(Language.POLISH, "ل", 2 ) );

        languages.add( new LanguageListItem(null, "م", 1) );
        languages.add(new LanguageListItem(Language.Hungarian, "م", 2 ) );

        languages.add( new LanguageListItem(null, "ن", 1) );
        languages.add(new LanguageListItem(Language.Norwegian, "ن", 2 ) );

        languages.add( new LanguageListItem(null, "ه", 1) );
        languages.add(new LanguageListItem(Language.HINDI, "ه", 2 ) );
        languages.add(new LanguageListItem(Language.Dutch, "ه", 2 ) );

        // Counts only header rows, so lettersIndex gets 0 to 16; the second section's header sits
        // at row 3 but is recorded as 1.
        int i=0;
        for ( LanguageListItem entity: languages) {
            if (entity.type== 1 ) {
                letters.add(entity.letter);
                lettersIndex.add(i);
                i++;
            }
        }
    }

    /**
     * Stores the language and rebinds every row, so rows already on screen are drawn again with
     * the new value.
     */
    public void setSelectedLanguage(Language selectedLanguage ) {
        this.selectedLanguage=selectedLanguage;
        languagesAdapter.notifyDataSetChanged();
    }

    public void scrollToCurrent() {
        // The lookup result is cast to Integer and unboxed, so a null result throws
        // NullPointerException; call this only after data containing selectedLanguage is loaded.
        int idx  = (Integer) languagesAdapter.positions.get(selectedLanguage);
        // Puts the row 64 dp below the top of the list rather than flush with it, converting dp to
        // pixels first.
        layoutManager.scrollToPositionWithOffset(idx, ErrorLogger.dpToPx(64.0F) );
    }
    public void setTitle(String title) {
        lblTitle.setText(title);
    }
    public void showTitle(boolean show) {
        // GONE also frees the title's space in the layout, which INVISIBLE would keep.
        if (show)
            lblTitle.setVisibility(VISIBLE);
        else
            lblTitle.setVisibility(GONE);
    }
    public void setShowDialectName(boolean showDialectName) {
        // Only stores the flag; unlike setSelectedLanguage, it does not notify the adapter.
        this.showDialectName = showDialectName;

    }
    /**
     * Rebuilds the list from the given languages, with a "#" group for AutoDetect, recent picks
     * and AllLanguages; showIndex decides whether header rows and the index bar appear.
     */
    public void loadData( List<Language> languages,boolean showDetect,String prefKey,boolean showIndex ) {
        this.prefKey = prefKey;

        // These new lists replace the ones the adapter received in the constructor, so the
        // setNewData call below is what puts them on screen.
        this.languages = new ArrayList<>(languages.size());
        letters = new ArrayList<>(languages.size());
        lettersIndex = new ArrayList<>(languages.size());
        //convert list to treemap
        TreeMap<String, List<Language>> treeMap = new TreeMap<>() ;


        // The "#" group starts with AutoDetect, so it comes ahead of the recent languages.
        if (showDetect) {
            List<Language> list = new ArrayList<>();
            list.add( Language.AutoDetect );
            treeMap.put( "#" , list );
        }

        if (!TextUtils.isEmpty(prefKey)) {
            // Recent picks are read from prefKey plus "_recentv2" as unique codes separated by
            // tabs; a missing value gives an empty string.
            String recentData = AppDbUtils.getPrefString(getContext(), prefKey+"_recentv2", "");
            String[] recentArray = recentData.split("\t");
            List<Language> recentlist = new ArrayList<>();
            for ( String c: recentArray) {
                // Skips empty pieces: "A\t\tB" splits into "A", "" and "B", and an empty stored
                // value splits into one empty string.
                if (!TextUtils.isEmpty(c))
                recentlist.add( LanguageChecker.getLanguageByUniqueCode(  c  ) );
            }

            if (recentlist.size()> 0 ) {
                // Recent languages follow AutoDetect when that group exists; otherwise they start
                // a new "#" list, which is why the put below is needed.
                List<Language> list = treeMap.get("#");
                if (list !=null) {
                    list.addAll(recentlist);
                }else {
                    list = new ArrayList<>();
                    list.addAll(recentlist);
                }
                treeMap.put("#",list );
            }
        }

        for (Language l: languages)  {
            // A display name of length zero would throw StringIndexOutOfBoundsException here. A
            // recent language is also added to its letter group, so it can appear twice.
            String key = l.getDisplayName().substring( 0,1); //first letter of language
            // AllLanguages goes after any AutoDetect and recent entries already in "#".
            if (l== Language.AllLanguages) key= "#";
            List<Language> list = treeMap.get(key);
            if (list!=null) {
                list.add(l);
                treeMap.put(key,list);
            }else {
                list = new ArrayList<>();
                list.add(l);
                treeMap.put(key,list);
            }
        }

        Set<String> keyValues = treeMap.keySet();
        ArrayList<String> sortedKey = new ArrayList<>(  keyValues);
        // TreeMap orders keys by UTF-16 code, which is not Persian alphabetical order, so the keys
        // are sorted again with a Persian collator.
        Collections.sort( sortedKey, Collator.getInstance(new Locale("fa", "IR")) );

        int i=0;
        for ( String entity: sortedKey) {
            List<Language> currentLanguage = treeMap.get(entity);
            // Without the index, no header rows are added, but letters and lettersIndex are still
            // filled, each key getting its ordinal i.
            if (showIndex)
                this.languages.add( new LanguageListItem(null, entity, 1 ) );

            letters.add(entity );
            lettersIndex.add(i );
            i++;
            // Each row carries its group key as its letter, including rows under "#".
            for (Language l: currentLanguage) {
                this.languages.add( new LanguageListItem(l, entity, 2));
            }
        }

        languagesAdapter.setNewData( this.languages  );

        // A hidden bar is INVISIBLE rather than GONE, so it keeps its layout space and the letters
        // it already had.
        if (showIndex)
            indexBar.setLetters(   letters );
        else
            indexBar.setVisibility( INVISIBLE );

    }

    public void setLanguageDialectSelectListener(LanguageChangeListener selectlistener) {
        this.selectlistener = selectlistener;
    }
}
