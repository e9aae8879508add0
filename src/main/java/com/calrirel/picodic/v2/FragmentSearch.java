/*
 * Runs the dictionary search screen. onViewCreated wires the search box, result list, suggestion
 * strip, speech and OCR buttons and a native ad banner, then builds a SearchTextWatcher2 over
 * txtSearch and the result adapter and keeps it as searchWrapper, which doSearch calls. The result
 * adapter type comes from a preference and is rebuilt when the settings screen returns with a
 * different type. Text reaches the box from the clipboard, speech recognition, or text recognised
 * in a cropped image, through onViewCreated and onActivityResult. Online spelling suggestions are
 * fetched separately in doSuggest.
 */
package com.calrirel.picodic.v2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Transition;
import androidx.transition.TransitionInflater;

import com.calrirel.animations.Techniques;
import com.calrirel.animations.YoYo;
import com.calrirel.picodic.ActivityWordMean;
import com.calrirel.picodic.DictionaryEntry;
import com.calrirel.picodic.R;
import com.calrirel.picodic.adapter.SearchWordAdapterBase;
import com.calrirel.picodic.translate.Language;
import com.calrirel.picodic.view.AVLoadingIndicatorView;
import com.calrirel.picodic.view.decoration.SpaceItemDecoration;
import com.calrirel.utils.decorations.BottomPaddingDecoration;
import com.calrirel.view.PersianButton;
import com.calrirel.view.PersianTextView;
import com.theartofdev.edmodo.cropper.CropImage;

import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.CardSearchResultAdapter;
import ir.tapsell.plus.CenterButtonsAnimListener;
import ir.tapsell.plus.ConnectionCallbacks;
import ir.tapsell.plus.DialogFactory;
import ir.tapsell.plus.DialogUtils;
import ir.tapsell.plus.DictionaryDao;
import ir.tapsell.plus.DispatchTask;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.FontLoader;
import ir.tapsell.plus.FormResponseCallback;
import ir.tapsell.plus.FragmentSearchClickListener;
import ir.tapsell.plus.KeyboardHideEditorListener;
import ir.tapsell.plus.LanguageChecker;
import ir.tapsell.plus.MixedHolder;
import ir.tapsell.plus.NetworkManager;
import ir.tapsell.plus.OcrButtonClickListener;
import ir.tapsell.plus.Preconditions2;
import ir.tapsell.plus.SearchCenterButtonClickListener;
import ir.tapsell.plus.SearchItemClickListener;
import ir.tapsell.plus.SearchBackClickListener;
import ir.tapsell.plus.SearchResponseCallback;
import ir.tapsell.plus.SearchResultAdapter;
import ir.tapsell.plus.SearchSortClickListener;
import ir.tapsell.plus.SearchScrollListener;
import ir.tapsell.plus.SearchTextWatcher2;
import ir.tapsell.plus.ServiceInitializer;
import ir.tapsell.plus.SharedTransitionListener;
import ir.tapsell.plus.SpeakEnClickListener;
import ir.tapsell.plus.SpeakOtherClickListener;
import ir.tapsell.plus.SpeechRecognizerHelper;
import ir.tapsell.plus.SuggestionsAdapter;
import ir.tapsell.plus.Sy;
import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerViewManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentSearch extends BaseNavigationFragment {

    AppCompatImageButton btnSetting;
    public AVLoadingIndicatorView indicatorView;
    public List<String> speechLangCaptions;
    public List<Language> speechLangs;
    public View cardSuggestion;
    public SuggestionsAdapter suggestionsAdapter;
    public SearchWordAdapterBase searchResultAdapter;
    public ConnectionCallbacks searchWrapper;
    /**
     * Result type last applied: 1 builds a SearchResultAdapter and 0 builds a
     * CardSearchResultAdapter.
     */
    public int currentSearchType;
    public View lytCenterButtons;
    public AutoCompleteTextView txtSearch;

    /**
     * Matched in onActivityResult without a result code check, so any return from this request
     * rereads the settings.
     */
    public int requestCode_Setting = 502;
    public boolean enableSuggestion = true;
    /**
     * Read from pref_setting_show_suggestion, defaulting to true, in onViewCreated and again after
     * settings return.
     */
    public boolean showSuggestion = false;

    /**
     * Clipboard text is auto-pasted only when it is shorter than this, so 19 characters is the
     * longest text accepted.
     */
    private static final int ValidTextLength = 20;

    private ImageButton btnBack, btnOcr;
    private TapsellNativeBannerViewManager nativeBannerViewManager;

    private PersianTextView lblword;
    private View lytEmptyOffline;
    private View btnClear;
    private ImageButton btnSpeak;
    private RecyclerView rvSearchResults;
    private PersianButton btnFilter2;
    private PersianButton btnSort;
    private ViewGroup adParent;
    /**
     * Saved in onSaveInstanceState and put back into the box in onViewCreated. Auto-paste skips
     * clipboard text equal to it.
     */
    private String lastSearchedText = "";

    private int requestCode_Speech = 501;

    /**
     * Type 2 reaches ActionClickListener's default branch, which hides the keyboard and then posts
     * a delayed task.
     */
    private View.OnClickListener btnFilter_onClick = new ActionClickListener(this, 2);


    private View.OnClickListener btnSpeak_onClick = new FragmentSearchClickListener(this, 0);


    private View.OnClickListener btnClear_onClick = new FragmentSearchClickListener(this, 1);


    /**
     * True only between onAttach and onDetach.
     */
    private boolean isEnabled = false;
    private boolean inTutorialMode = false;


    /**
     * Main-looper handler for delayed UI tasks, used here for the keyboard-on-start task and by
     * ActionClickListener.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Copies the first clipboard item into the search box when auto-paste is on (default true).
     * The text must not be an email address, URL or phone number, must be shorter than
     * ValidTextLength, must differ from lastSearchedText, and must differ, ignoring case, from the
     * last pasted text kept under the LSC preference. Returns true only when it pastes. Example: a
     * 12-character word copied once is pasted and stored, and reopening the screen with the same
     * clipboard pastes nothing.
     */
    private boolean checkAutoPaste() {
        if (AppDbUtils.getPrefBoolean(getActivity(), "pref_auto_paste_clipboard", true) == true) {
            ClipData clip = ((ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
            // coerceToText turns a non-text item such as a URI into text. An empty clip gives
            // null, which the isEmpty check rejects.
            CharSequence txt = clip != null && clip.getItemCount() > 0 ? clip.getItemAt(0).coerceToText(getActivity()) : null;
            if (TextUtils.isEmpty(txt) == false) {
                boolean isTxtMailFlag = false;
                // matches() tests the whole text, so only text that is entirely an address, URL or
                // number is rejected, not a word that merely contains one.
                if (Patterns.EMAIL_ADDRESS.matcher(txt).matches() == true) {
                    isTxtMailFlag = true;
                }
                boolean isUrlFlag = false;
                if (Patterns.WEB_URL.matcher(txt).matches() == true) {
                    isUrlFlag = true;
                }

                boolean isPhoneFlag = false;
                if (Patterns.PHONE.matcher(txt).matches() == true) {
                    isPhoneFlag = true;
                }
                if (isTxtMailFlag == false) { // is not email
                    if (isUrlFlag == false) { // is not url
                        if (isPhoneFlag == false) // is not phone
                        {
                            if (txt.length() < ValidTextLength) {
                                if (txt.equals(lastSearchedText) == false) // and not last one
                                {
                                    // should search txt
                                    String str = txt.toString();
                                    // Storing the pasted value under LSC stops the same clipboard
                                    // text from being pasted again on later visits.
                                    if (str.equalsIgnoreCase(getLastSavedClipboard()) == false) {
                                        txtSearch.setText(str);
                                        AppDbUtils.putPrefString(getActivity(), "LSC", str);
                                        return true;
                                    }
                                }

                            }
                        }
                    }
                }


            }
        }
        return false;
    }

    /**
     * Replaces the result adapter. The old one is cleared and dropped, and a new one is built for
     * the type: 1 gives a list adapter whose flag comes from the showtype preference, and 0 gives
     * a card adapter. The new adapter is animated and bound to rvSearchResults. The watcher keeps
     * its own adapter reference, so callers after onViewCreated must repoint
     * searchWrapper.adapter, as onActivityResult does.
     */
    public final void createSearchResultAdapter(int selectedSearchType) {
        if (searchResultAdapter != null) {
            searchResultAdapter.clear();
            searchResultAdapter = null;
        }

        if (selectedSearchType == 1) {
            // The same showtype test of 1 feeds setMustExpandAll when settings return.
            searchResultAdapter = new SearchResultAdapter(this, rvSearchResults, Integer.parseInt(AppDbUtils.getPrefString(getActivity(), "pref_setting_dic_search_result_showtype", "0")) == 1);
        } else if (selectedSearchType == 0)
            searchResultAdapter = new CardSearchResultAdapter(this);

        searchResultAdapter.openLoadAnimation(3);
        searchResultAdapter.bindToRecyclerView(rvSearchResults);

        rvSearchResults.setAdapter(searchResultAdapter);
    }

    /**
     * Searches the current box text through the watcher. Does nothing before onViewCreated has
     * created the watcher, or when the box is empty.
     */
    public final void doSearch() {
        if (searchWrapper != null && TextUtils.isEmpty(txtSearch.getText()) == false) {
            searchWrapper.search(txtSearch.getText().toString());
        }

    }

    /**
     * Fetches English spelling suggestions for txt from a public autocomplete endpoint, with the
     * text URL-encoded as UTF-8 and a desktop browser User-Agent header. The response reaches a
     * SearchResponseCallback of kind 0 wrapped in a FormResponseCallback of kind 1. With no
     * network, or for null or blank text, the suggestion card is hidden and no request is made.
     */
    public final void doSuggest(String txt) {
        if (Preconditions2.isNetworkAvailable(getActivity()) == false) {
            cardSuggestion.setVisibility(View.GONE);
            return;
        }

        if (txt == null || txt.trim().isEmpty()) {
            cardSuggestion.setVisibility(View.GONE);
            return;
        }
        SearchResponseCallback callback = new SearchResponseCallback(this, 0);
        try {
            String urlBase = "https://spell.wordreference.com/spell/spellAC.php?dict=en&w=";
            String url = urlBase + URLEncoder.encode(txt.toString(), "UTF-8");
            HashMap<String, String> headers = new HashMap<>();
            String userAgent = "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/63.0.3239.132 Safari/537.36";
            headers.put("User-Agent", userAgent);
            NetworkManager.getInstance().get(url, headers, null, true, new FormResponseCallback(1, callback));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }

    /**
     * Builds parallel lists of languages and display names from the codes
     * DictionaryDao.getLanguages returns, indexed alike so that a caption's position picks its
     * language. The other-language speech button and its label show only if some code besides en
     * and fa is present. For example, en and fa hide them, while en, fa and de show them. Needs
     * getView() to be set, so it is called from onViewCreated.
     */
    public final void fillSpeechLangs() {
        ArrayList<String> langs = DictionaryDao.getLanguages(getActivity());
        speechLangs = new ArrayList<>();
        speechLangCaptions = new ArrayList<>();
        boolean flag = false;
        for (String e : langs) {
            Language lang = LanguageChecker.getLanguageByShortName(e);
            speechLangs.add(lang);
            speechLangCaptions.add(lang.getDisplayName());
            // English and Persian have their own speak buttons, so they do not count toward
            // showing the other-language button.
            if (lang.getShortName().equalsIgnoreCase("en") || lang.getShortName().equalsIgnoreCase("fa")) continue;
            flag = true;

        }
        if (flag == false) {
            getView().findViewById(R.id.btnSpeakOther).setVisibility(View.GONE);
            getView().findViewById(R.id.lblSpeakOther).setVisibility(View.GONE);
        } else {
            getView().findViewById(R.id.btnSpeakOther).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.lblSpeakOther).setVisibility(View.VISIBLE);
        }
    }

    private String getLastSavedClipboard() {
        return AppDbUtils.getPrefString(getActivity(), "LSC", "");
    }

    public final void hideBanner() {
        adParent.setVisibility(View.GONE);
    }

    /**
     * Inflates the mini banner template into adParent. setBanner later binds an ad response into
     * this manager.
     */
    private void initTapsellNative(View view) {
        nativeBannerViewManager = new TapsellNativeBannerManager.Builder().setParentView((ViewGroup) view.findViewById(R.id.adParent)).setContentViewTemplate(R.layout.tapsell_banner_mini).inflateTemplate(getActivity());
    }

    /**
     * Toggles the centre button panel with a 300 ms fade: in when it is not visible, out
     * otherwise. CenterButtonsAnimListener kind 0 or 1 is attached to the matching animation.
     */
    public final void onSpeakButtonClick() {
        if (lytCenterButtons.getVisibility() != View.VISIBLE) {
            YoYo.with(Techniques.FadeIn, lytCenterButtons).duration(300).withListener(new CenterButtonsAnimListener(this, 0)).play();
        } else
            YoYo.with(Techniques.FadeOut, lytCenterButtons).duration(300).withListener(new CenterButtonsAnimListener(this, 1)).play();
    }

    /**
     * Starts with the banner hidden, then shows one only for non-premium users with a network
     * connection. If adParent already has children it is only made visible. Otherwise an ad is
     * requested; on success it is bound on the UI thread, and on error the banner is hidden again.
     * Exceptions before the request are logged under FrSearch-SetBanner.
     */
    public final void setBanner() {
        hideBanner();

        // Returns when detached, since every check below needs an activity.
        if (getActivity() == null) return;
        try {
            if (Sy.isPremiumAvailable(getActivity())) return;
            if (Preconditions2.isNetworkAvailable(getActivity()) == false) return;

            if (adParent.getChildCount() > 0) {
                adParent.setVisibility(View.VISIBLE);
            } else {
                TapsellNativeBannerManager.getAd(getActivity(), "YOUR_TAPSELL_ZONE_ID", new TapsellAdRequestListener() {
                    @Override
                    public void onAdAvailable(String adResponse) {
                        try {
                            // Views may only be changed on the UI thread. If the fragment has
                            // detached by now, getActivity() is null, and the resulting exception
                            // is caught and printed.
                            getActivity().runOnUiThread(() -> {
                                adParent.setVisibility(View.VISIBLE);
                                TapsellNativeBannerManager.bindAd(getActivity(), nativeBannerViewManager, "YOUR_TAPSELL_ZONE_ID", adResponse);
                            });
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        try {
                            getActivity().runOnUiThread(new HideBannerTask(FragmentSearch.this));
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            ErrorLogger.logException("FrSearch-SetBanner", e);
            e.printStackTrace();
        }

    }

    public final void setEmptyViewVisible(boolean EmptyVisible) {
        int i;
        if (EmptyVisible == true) {
            i = View.VISIBLE;
        } else {
            i = View.GONE;
        }
        lytEmptyOffline.setVisibility(i);
    }

    private void setShowFilterBar(boolean show) {
        if (show == false) {
            btnFilter2.setVisibility(View.GONE);
            btnSort.setVisibility(View.GONE);
            btnSetting.setVisibility(View.GONE);
        } else {
            btnFilter2.setVisibility(View.VISIBLE);
            btnSort.setVisibility(View.VISIBLE);
            btnSetting.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Swaps the buttons on the search box. With text, only the clear button shows and the left
     * padding is removed. Without text, OCR and speak show and the box gets 48 dp of left padding.
     * INVISIBLE rather than GONE keeps each button's space in the layout.
     */
    public final void showClearButton(boolean show) {

        if (show == false) {
            btnOcr.setVisibility(View.VISIBLE);
            btnSpeak.setVisibility(View.VISIBLE);
            btnClear.setVisibility(View.INVISIBLE);
            txtSearch.setPadding(ErrorLogger.dpToPx(48), 0, 0, 0);
        } else {
            btnOcr.setVisibility(View.INVISIBLE);
            btnSpeak.setVisibility(View.INVISIBLE);
            btnClear.setVisibility(View.VISIBLE);
            txtSearch.setPadding(0, 0, 0, 0);
        }

    }

    /**
     * Posts task kind 26 after 200 ms on the main handler. This is skipped when the fragment is
     * detached.
     */
    public final void showKeybboardOnStart() {
        if (getActivity() == null) return;

        handler.postDelayed(new DispatchTask(26, this), 200);
    }

    /**
     * Hides the keyboard, records the entry in word history, then opens the meaning screen for it.
     */
    public final void showSearchResult(DictionaryEntry dicEntry) {
        Preconditions2.hideKeyboard(getActivity(), txtSearch);
        ServiceInitializer.saveWordHistory(getActivity(), dicEntry);
        ActivityWordMean.show(getActivity(), dicEntry);

    }

    /**
     * Routes each returned request. Speech results go to a choice dialog, and settings reload the
     * suggestion flag, result type and expand mode. Request 1230 supplies recognised text for the
     * box. Requests 1231 and 1232 carry an image URI, from getData and from the uri extra
     * respectively, which is sent to cropping. A crop result goes to text recognition.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(resultCode, resultCode, data);

        // -1 is Activity.RESULT_OK.
        if (requestCode == requestCode_Speech && resultCode == -1) {
            ArrayList<String> thingsYouSaid = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // An empty list shows no dialog. The chosen word is handled by MixedHolder kind 7,
            // which holds the list.
            if (thingsYouSaid.size() > 0) {
                DialogFactory.showChoiceDialog(getActivity(), "واژه مناسب را انتخاب نمایید", thingsYouSaid, new MixedHolder(7, this, thingsYouSaid));
            }
        } else if (requestCode == requestCode_Setting) {
            showSuggestion = AppDbUtils.getPrefBoolean(getActivity(), "pref_setting_show_suggestion", true);
            int searchType = Integer.parseInt(AppDbUtils.getPrefString(getActivity(),
                    "pref_setting_dic_search_result_type", "0"));
            // The adapter is rebuilt only when the type changed, and the watcher is pointed at the
            // new adapter before the current text is searched again. Example: a change from 0 to 1
            // replaces the card adapter with a list adapter and reruns the search.
            if (searchType != currentSearchType) {
                currentSearchType = searchType;
                createSearchResultAdapter(currentSearchType);

                if (searchWrapper != null) searchWrapper.adapter = searchResultAdapter;
                doSearch();
            }

            // Applied even without a type change, so changing only the showtype preference still
            // takes effect.
            searchResultAdapter.setMustExpandAll(Integer.parseInt(AppDbUtils.getPrefString(
                    getActivity(), "pref_setting_dic_search_result_showtype", "0")) == 1);
        } else if (requestCode == 1230 && resultCode == Activity.RESULT_OK) {
            String parsedText = data.getStringExtra("ParsedText");
            // CR LF pairs are removed without adding a space, so "line one\r\nline two" becomes
            // "line oneline two".
            txtSearch.setText(parsedText.replace("\r\n", ""));
        } else if (requestCode == 1231 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            DialogUtils.startImageCrop(this, uri, false, null);
        } else if (requestCode == 1232 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getParcelableExtra("uri");
            DialogUtils.startImageCrop(this, uri, false, null);
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data.hasExtra(CropImage.CROP_IMAGE_EXTRA_RESULT)) {
                CropImage.ActivityResult result = data.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_RESULT);
                // The language stored in the crop result intent selects the recognition language,
                // and SearchResponseCallback kind 1 receives the recognised text.
                Language lng = (Language) data.getSerializableExtra("lng");
                DialogUtils.recognizeText(getActivity(), result.getUri(), lng, false, 0, new SearchResponseCallback(this, 1));
            }
        }
    }

    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        isEnabled = true;
    }

    /**
     * Sets a shared-element enter transition inflated from the movesearch resource, with a
     * SharedTransitionListener on this fragment.
     */
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Transition transition = TransitionInflater.from(getContext()).inflateTransition(R.transition.movesearch);
        transition.addListener(new SharedTransitionListener(this));
        setSharedElementEnterTransition(transition);
    }

    /**
     * Cancels the watcher's timer if the watcher exists, then closes the databases held by the
     * shared cache.
     */
    public void onDestroy() {
        super.onDestroy();
        if (searchWrapper != null) {
            searchWrapper.timer.cancel();
        }
        MixedHolder.getDatabaseCache().closeDatabases();
    }

    public void onDetach() {
        super.onDetach();
        isEnabled = false;

    }

    /**
     * Keeps lastSearchedText across recreation so onViewCreated can put it back into the box.
     */
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("lastSearchedText", lastSearchedText);
    }

    public void onStart() {
        super.onStart();
    }

    /**
     * Order matters here. Views are looked up before use, fillSpeechLangs needs the view in place,
     * and the result adapter must exist before SearchTextWatcher2 is built with it.
     */
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // getString gives null when the key is missing, which the check before restoring the
            // text covers.
            lastSearchedText = savedInstanceState.getString("lastSearchedText");
        }

        txtSearch = view.findViewById(R.id.txtword);
        lblword = view.findViewById(R.id.lblword);
        btnClear = view.findViewById(R.id.btnClear);
        btnSpeak = view.findViewById(R.id.btnSpeak);
        RecyclerView sugRecyclerView = view.findViewById(R.id.rvSuggestions);
        cardSuggestion = view.findViewById(R.id.cardSuggestion);
        suggestionsAdapter = new SuggestionsAdapter(R.layout.list_item_suggestion_item);
        sugRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        sugRecyclerView.setAdapter(suggestionsAdapter);
        sugRecyclerView.addItemDecoration(new SpaceItemDecoration(ErrorLogger.dpToPx(8)));
        suggestionsAdapter.setOnItemClickListener(new SearchItemClickListener(this));
        btnSetting = view.findViewById(R.id.btnSetting);
        AppCompatImageButton appCompatImageButton = this.btnSetting;
        appCompatImageButton.setOnClickListener(new FragmentSearchClickListener(this, 2));
        lytEmptyOffline = view.findViewById(R.id.lytEmptyOffline);
        rvSearchResults = view.findViewById(R.id.rvSearchResults);
        indicatorView = view.findViewById(R.id.indicatorView);
        btnFilter2 = view.findViewById(R.id.btnFilter2);
        btnSort = view.findViewById(R.id.btnSort);
        adParent = view.findViewById(R.id.adParent);
        lytCenterButtons = view.findViewById(R.id.lytCenterButtons);
        btnSort.setOnClickListener(new SearchSortClickListener(this));
        btnFilter2.setOnClickListener(btnFilter_onClick);

        btnOcr = view.findViewById(R.id.btnOcr);
        btnBack = view.findViewById(R.id.btnBack);

        btnBack.setOnClickListener(new SearchBackClickListener(this));

        btnOcr.setOnClickListener(new OcrButtonClickListener(this));

        Typeface typeface = FontLoader.getTypeface(getActivity(), 14);
        txtSearch.setTypeface(typeface);

        fillSpeechLangs();

        btnClear.setVisibility(View.INVISIBLE);
        btnClear.setOnClickListener(btnClear_onClick);
        btnSpeak.setOnClickListener(btnSpeak_onClick);
        txtSearch.setDropDownAnchor(R.id.cardSearch);

        view.findViewById(R.id.btnSpeakEn).setOnClickListener(new SpeakEnClickListener(this));
        view.findViewById(R.id.btnSpeakFa).setOnClickListener(new SearchCenterButtonClickListener(this));
        view.findViewById(R.id.btnSpeakOther).setOnClickListener(new SpeakOtherClickListener(this));


        // The type is stored as a string preference and parsed here, so a non-numeric value would
        // throw NumberFormatException.
        currentSearchType = Integer.parseInt(AppDbUtils.getPrefString(getActivity(), "pref_setting_dic_search_result_type", "0"));
        rvSearchResults.setLayoutManager(new LinearLayoutManager(getActivity()));
        createSearchResultAdapter(currentSearchType);
        rvSearchResults.addOnScrollListener(new SearchScrollListener(this));
        rvSearchResults.addItemDecoration(new BottomPaddingDecoration(ErrorLogger.dpToPx(48)));
        txtSearch.setOnEditorActionListener(new KeyboardHideEditorListener(1, this));

        btnFilter2.setVisibility(View.GONE);
        btnSort.setVisibility(View.GONE);
        btnSetting.setVisibility(View.GONE);
        if (lastSearchedText != null && lastSearchedText.isEmpty() == false) {
            txtSearch.setText(lastSearchedText);
        }
        // Sets the buttons to match any restored text. For example, restored text shows only the
        // clear button.
        showClearButton(TextUtils.isEmpty(txtSearch.getText()) == false);
        setShowFilterBar(true);

        // Built after the adapter exists, so the watcher starts with the current adapter
        // reference.
        searchWrapper = new SearchTextWatcher2(this, getActivity(), this.searchResultAdapter, this.txtSearch);
        showSuggestion = AppDbUtils.getPrefBoolean(getActivity(), "pref_setting_show_suggestion", true);

        initTapsellNative(view);

        checkAutoPaste();

    }

    /**
     * Launches a speech recognizer for the language code. Results come back to onActivityResult
     * under requestCode_Speech. A device without a recognizer gets a dialog instead.
     */
    public void speech(String lng) {
        try {
            Intent i = SpeechRecognizerHelper.buildRecognizerIntent(getActivity(), lng);
            startActivityForResult(i, requestCode_Speech);
        } catch (ActivityNotFoundException e) {
            SpeechRecognizerHelper.showNoRecognizerDialog(getActivity(), null, null);
        }
    }

    public int getLayout() {
        return R.layout.fragment_search;
    }
}
