/*
 * Provides a button that shows the chosen language's name, and optionally its icon, and opens
 * ActivityLanguagePicker for a result when tapped. Options such as custom languages, auto-detect,
 * language type and prefKey travel as Intent extras along with this view's id. onActivityResult
 * takes back only the result matching request code 180 and that id. The chosen language is then
 * stored, saved as recent when a prefKey exists, and passed to the listener.
 */
package com.calrirel.picodic.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calrirel.picodic.ActivityLanguagePicker;
import com.calrirel.picodic.translate.Language;
import com.calrirel.view.PersianButton;

import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.AppUtils;
import ir.tapsell.plus.LanguageSelectionListener;
import ir.tapsell.plus.LanguageChecker;

import java.util.List;

public class LanguagePickerButton extends PersianButton {
    private Fragment parentFragment;
    private Activity parentActivity;
    /**
     * Shared with LanguagePicker; the ViewID check in onActivityResult keeps the two from taking
     * each other's results.
     */
    private static final int Request_Code = 180;
    /**
     * Sent only while non-null; any language type except 3 clears it.
     */
    private List<Language> customLanguages;

    private boolean showAutoDetect = false;
    /**
     * Read at each selection, so turning it on later shows no icon until the next selection.
     */
    private boolean showLanguageIcon = false;
    private String prefKey;
    LanguageSelectionListener onItemSelectedListener;


    /**
     * Never null, because null selections are ignored, so showPickerLanguage can always call
     * getUniqueCode.
     */
    private Language selectedLanguage = Language.ENGLISH_USA;
    private int showLanguageType ;


    public LanguagePickerButton(@NonNull Context context) {
        this(context, null);
    }

    public LanguagePickerButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LanguagePickerButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable( true );
        setOnClickListener( (v)-> showPickerLanguage());

        // A null tint draws the icon in its own colors, and its size is 18 dp converted to pixels.
        setIconTint(null);
        int size = ErrorLogger.dpToPx(18.0F);
        setIconSize(size);
        setIconGravity(4);
    }


    public void setPrefKey(String prefKey) {
        this.prefKey = prefKey;
    }

    public void setCustomLanguages(List<Language> customLanguages) {
        this.customLanguages = customLanguages;
    }

    public void setShowLanguageType(int showLanguageType) {
        // Set the type before the custom list, since any type other than 3 drops a list set
        // earlier.
        this.showLanguageType = showLanguageType;
        if (showLanguageType!=3)
            customLanguages=null;
    }

    public void setOnItemSelectedListener(LanguageSelectionListener onItemSelectedListener) {

        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setShowAutoDetect(boolean showAutoDetect) {
        this.showAutoDetect = showAutoDetect;
    }
    public void setShowLanguageIcon(boolean showLanguageIcon) {
        this.showLanguageIcon = showLanguageIcon;
    }

    public void setDefaultLanguage() {
        setDefaultLanguage(Language.ENGLISH_USA );
    }

    /**
     * Reads the code saved under prefKey itself, defaulting to the given language's code; if the
     * lookup returns null, the current language is kept.
     */
    public void setDefaultLanguage(Language defaultLanguage) {
        if (!TextUtils.isEmpty(prefKey))
                setSelectedLanguage(LanguageChecker.getLanguageByUniqueCode(AppDbUtils.getPrefString(getContext(), prefKey, defaultLanguage.getUniqueCode())),false);
        else
            setSelectedLanguage(defaultLanguage,false);

    }

    public void setParentFragment(Fragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    public void setParentActivity(Activity parentActivity) {
        this.parentActivity = parentActivity;
    }

    public final void showPickerLanguage() {
        Intent iLanguage = new Intent();
        iLanguage.putExtra("selected",   selectedLanguage.getUniqueCode()  );
        if (customLanguages!= null) {
            iLanguage.putExtra("customLanguages", LanguageChecker.joinUniqueCodes(customLanguages));
        }
        iLanguage.putExtra("showDetect",showAutoDetect  );
        iLanguage.putExtra( "ShowLanguageType", showLanguageType );
        iLanguage.putExtra( "prefKey", prefKey);
        iLanguage.putExtra("ViewID", this.getId());

        // The parent activity takes precedence; with no parent set, a tap does nothing.
        if (parentActivity != null)
            AppUtils.startActivityForResultSafely( parentActivity, ActivityLanguagePicker.class , iLanguage , Request_Code);
        else
        if (parentFragment != null ) {
            // The intent has no target yet, so the class must be set before the fragment launches
            // it.
            iLanguage.setClass(getContext(),ActivityLanguagePicker.class);
            parentFragment.startActivityForResult(iLanguage,Request_Code);
        }
    }

    public Language getSelectedLanguage() {
        return selectedLanguage;
    }
    public void setSelectedLanguage(Language selectedLanguage ) {
        setSelectedLanguage(selectedLanguage,false);
    }

    /**
     * With fromActivityResult false, as in setDefaultLanguage, nothing is saved, but the listener
     * still hears of the change.
     */
    public void setSelectedLanguage(Language selectedLanguage , boolean fromActivityResult) {
        if (selectedLanguage== null ) return;

        this.selectedLanguage = selectedLanguage;
        setText( selectedLanguage.getDisplayName() );
        // With icons off, the icon from an earlier selection is not cleared.
        if (this.showLanguageIcon) {
            setIconResource( this.selectedLanguage.getIcon() );

        }

        if (fromActivityResult &&!TextUtils.isEmpty(prefKey))
            LanguageChecker.saveRecentLanguage( getContext(),selectedLanguage,prefKey);

        if (onItemSelectedListener!= null)
            onItemSelectedListener.onLanguageSelected(this.selectedLanguage,fromActivityResult);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches the ViewID extra against getId(), so only the button that opened the picker
        // applies the result.
        if (requestCode == LanguagePickerButton.Request_Code  && resultCode == Activity.RESULT_OK && data.getIntExtra("ViewID", 0) == getId() && data.hasExtra("selected")) {
            setSelectedLanguage( LanguageChecker.getLanguageByUniqueCode(  data.getStringExtra("selected" )), true);
        }
    }
}
