/*
 * Robolectric tests of the dictionaries screen from home card 3, the download screen it opens and
 * the extra-data screen. They download, fail, install, turn off, delete, reorder and search
 * dictionaries against a local web service. Tests that download run firstRunThatDownloads first;
 * tests that need a service without files build one with serviceWithoutFiles and stop it in
 * finally. Screens are passed along by intents taken from Robolectric's started-activity queue,
 * and every asynchronous result is polled with LocalService.await before the assertion.
 */
package com.calrirel.picodic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.calrirel.picodic.adapter.SearchWordAdapterBase;
import com.calrirel.picodic.dictionary.v2.VerticalDictionariesAdapter;
import com.calrirel.picodic.v2.FragmentSearch;
import com.calrirel.picodic.view.LanguagePickerButton;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import example.service.WebService;
import ir.tapsell.plus.DictionaryDao;
import ir.tapsell.plus.EntryItem;
import ir.tapsell.plus.LanguageChecker;
import ir.tapsell.plus.StoragePaths;
import ir.tapsell.plus.WebServiceUtils;

/**
 * The dictionaries screens from the home tab: the installed ones, and the ones that the web
 * service (its stand-in on this machine) offers, downloaded, installed and searched.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityManageDictionariesTest {
    /**
     * Ids of two dictionaries in the service's list: FRENCH installs as en_fr.db, and GERMAN opens
     * the extra-data screen instead of a download dialog.
     */
    private static final int FRENCH = 201, GERMAN = 202;

    /**
     * Rule running the default local service for each test.
     */
    @Rule
    public LocalService service = new LocalService();

    /**
     * Application context used for the DAO and file checks.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Kept by openDownloads so a result can later be delivered back to the dictionaries screen for
     * that same intent.
     */
    private Intent downloadsIntent;

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    /** The download screen as the dictionaries screen opens it, once its list has come. */
    private ActivityDownloadDictionary3 openDownloads(ActivityManageDictionaries manage) throws Exception {
        // The install button starts the download screen; its intent is captured and used to build
        // it.
        manage.btnInstall.performClick();
        downloadsIntent = Shadows.shadowOf(manage).getNextStartedActivity();
        ActivityDownloadDictionary3 downloads = Robolectric.buildActivity(ActivityDownloadDictionary3.class, downloadsIntent).setup().get();
        RecyclerView offered = downloads.findViewById(R.id.rvAllDicts);
        // The offered list arrives from the service asynchronously.
        LocalService.await(() -> offered.getAdapter().getItemCount() > 0);
        return downloads;
    }

    /** Taps an offered dictionary: its dialog, or the extra-data screen for one that has some. */
    private void tapOffered(ActivityDownloadDictionary3 downloads, int dicId) {
        VerticalDictionariesAdapter offered = (VerticalDictionariesAdapter) ((RecyclerView) downloads.findViewById(R.id.rvAllDicts)).getAdapter();
        for (int i = 0; i < offered.getItemCount(); i++) {
            if (offered.getItem(i).getId() == dicId) {
                // Calls the click listener directly with a null view, as the adapter's item click
                // would.
                offered.getOnItemClickListener().onItemClick(offered, null, i);
                return;
            }
        }
        // Fails the test when the id is not offered at all.
        throw new AssertionError("not offered: " + dicId);
    }

    private ActivityManageDictionaries openManage() {
        return Robolectric.buildActivity(ActivityManageDictionaries.class).setup().get();
    }

    private static List<Integer> ids(ActivityManageDictionaries manage) {
        List<Integer> ids = new ArrayList<>();
        // Ids in adapter order, so tests can assert order as well as content.
        for (Dictionary dic : manage.adp.getData()) {
            ids.add(dic.getId());
        }
        return ids;
    }

    /** Downloads the English-French dictionary from the download screen's dialog. */
    private void downloadFrench(ActivityDownloadDictionary3 downloads) throws Exception {
        tapOffered(downloads, FRENCH);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDownload).performClick();
        // getLatestToast is null until a toast is shown, so it is checked before the text is read.
        LocalService.await(() -> ShadowToast.getLatestToast() != null
                && toast().equals(downloads.getString(R.string.dicInstalled)));
    }

    /** A service that lists the dictionaries but no longer has their files, nor so their dates. */
    private static WebService serviceWithoutFiles() throws Exception {
        // A fresh temp directory with only dics.json and an empty dics folder: the list is served,
        // but no dictionary file exists.
        Path data = Files.createTempDirectory("service-data");
        Path source = Paths.get("stubs/example/service/data");
        Files.createDirectories(data.resolve("dics"));
        Files.copy(source.resolve("dics.json"), data.resolve("dics.json"));
        // The property is set only around the constructor and cleared right after, so it reaches
        // no later service.
        System.setProperty("picodic.service.data", data.toString());
        WebService service = new WebService(0);
        System.clearProperty("picodic.service.data");
        // Points the app at this service instead of the rule's; the caller must stop it.
        WebServiceUtils.baseUrlOverride = service.url();
        return service;
    }

    private void firstRunThatDownloads() throws Exception {
        FirstRun.install(200L << 20);
        // Prepares the device for downloading and marks it paid, as the download tests here
        // require.
        DownloadingDevice.prepare();
        DownloadingDevice.paid();
    }

    @Test
    public void downloadedDictionaryIsInstalledAndItsWordsFound() throws Exception {
        firstRunThatDownloads();
        ActivityHub hub = Robolectric.buildActivity(ActivityHub.class).setup().get();
        Intent intent = HomeCards.open(hub, 3);
        ActivityManageDictionaries manage = Robolectric.buildActivity(ActivityManageDictionaries.class, intent).setup().get();
        // A first run leaves dictionaries 1 and 2 installed, in that order.
        assertEquals(List.of(1, 2), ids(manage));

        ActivityDownloadDictionary3 downloads = openDownloads(manage);
        downloadFrench(downloads);
        // The database row must exist and its file must be on disk.
        assertTrue(DictionaryDao.exists(context, FRENCH));
        assertTrue(new File(DictionaryDao.getById(context, FRENCH).getLocalPath(context)).isFile());

        // back on the dictionaries screen the new one is listed
        Shadows.shadowOf(manage).receiveResult(downloadsIntent, Activity.RESULT_OK, null);
        // Returning RESULT_OK for the captured intent makes the screen reload, and the French
        // dictionary is appended last.
        LocalService.await(() -> manage.adp.getItemCount() == 3);
        assertEquals(List.of(1, 2, FRENCH), ids(manage));

        // and the search tab finds its words
        FragmentSearch search = SearchTab.open(hub);
        ((EditText) search.getView().findViewById(R.id.txtword)).setText("app");
        // The search for "app" must list "apple" from the newly installed dictionary.
        RecyclerView results = search.getView().findViewById(R.id.rvSearchResults);
        LocalService.await(() -> found(results, "apple"));
        assertTrue(found(results, "apple"));
    }

    @Test
    public void languagesChosenInARowKeepEveryDownloadTab() throws Exception {
        firstRunThatDownloads();
        // A served list without files, so no dictionary has a date.
        WebService service = serviceWithoutFiles();
        try {
            ActivityDownloadDictionary3 downloads = openDownloads(openManage());
            TabLayout tabs = downloads.findViewById(R.id.tabs);
            // no dictionary is recent, so that tab went when the list came; the others stay
            assertEquals(3, tabs.getTabCount());
            LanguagePickerButton language = downloads.findViewById(R.id.btnLang);
            // Choosing two languages one after the other must not remove any more tabs.
            language.setSelectedLanguage(LanguageChecker.getLanguageByShortName("fr"), true);
            language.setSelectedLanguage(LanguageChecker.getLanguageByShortName("de"), true);
            assertEquals(3, tabs.getTabCount());
        } finally {
            service.stop();
        }
    }

    private static boolean found(RecyclerView results, String word) {
        for (MultiItemEntity item : ((SearchWordAdapterBase) results.getAdapter()).getData()) {
            // Only EntryItem rows count, matched on trimPrefix; other row types are skipped.
            if (item instanceof EntryItem && word.equals(((EntryItem) item).entry.trimPrefix)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void tutorialRunsOnTheFirstVisitAndGivesTheListBack() throws Exception {
        FirstRun.install(200L << 20);
        ActivityHub hub = Robolectric.buildActivity(ActivityHub.class).setup().get();
        ActivityManageDictionaries manage = Robolectric.buildActivity(ActivityManageDictionaries.class, HomeCards.open(hub, 3)).setup().get();
        // The tutorial appears after a one-second delay.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull(Tutorial.prompt(manage));
        // While it shows, the list and the install button are disabled.
        assertFalse(manage.rvInstalled.isEnabled());
        assertFalse(manage.btnInstall.isEnabled());

        Tutorial.tapThrough(manage);
        assertTrue(manage.rvInstalled.isEnabled());
        assertTrue(manage.btnInstall.isEnabled());
        // and not on the next visit
        ActivityManageDictionaries again = openManage();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The second screen shows no tutorial, so the first visit was recorded.
        assertNull(Tutorial.prompt(again));
    }

    @Test
    public void oneDictionaryIsSearchedClearedAndSearchedFromTheKeyboard() throws Exception {
        FirstRun.install(200L << 20);
        ActivityManageDictionaries manage = openManage();
        // The menu is inflated into a fresh PopupMenu so its items can be handed to the listener.
        Menu menu = new PopupMenu(manage, manage.rvInstalled).getMenu();
        manage.getMenuInflater().inflate(R.menu.menu_manage_dictionary, menu);
        // Search on the first installed dictionary starts the single-dictionary search screen.
        new DictionaryItemMenuListener(manage.adp, manage.adp.getItem(0), 0).onMenuItemClick(menu.findItem(R.id.btnSearch));
        ActivitySingleDictionarySearch search = Robolectric.buildActivity(ActivitySingleDictionarySearch.class,
                Shadows.shadowOf(manage).getNextStartedActivity()).setup().get();
        RecyclerView results = search.findViewById(R.id.rvSearchResults);
        InputMethodManager keyboard = search.getSystemService(InputMethodManager.class);

        search.txtSearch.setText("hel");
        // Results come asynchronously; the clear button shows once the box has text.
        LocalService.await(() -> found(results, "hello"));
        assertEquals(View.VISIBLE, search.btnClear.getVisibility());
        // the clear button empties the box and the list, and gives the keyboard for a new word
        search.btnClear.performClick();
        LocalService.await(() -> results.getAdapter().getItemCount() == 0);
        assertEquals("", search.txtSearch.getText().toString());
        assertEquals(View.INVISIBLE, search.btnClear.getVisibility());
        assertTrue(Shadows.shadowOf(keyboard).isSoftInputVisible());
        // the keyboard's search key puts it away over the words found
        search.txtSearch.setText("wat");
        // The keyboard's search action hides it, and the results then arrive.
        search.txtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertFalse(Shadows.shadowOf(keyboard).isSoftInputVisible());
        LocalService.await(() -> found(results, "water"));
        assertTrue(found(results, "water"));
    }

    @Test
    public void failedDownloadInstallsNothingAndSaysSo() throws Exception {
        firstRunThatDownloads();
        WebService broken = serviceWithoutFiles();
        try {
            ActivityDownloadDictionary3 downloads = openDownloads(openManage());
            tapOffered(downloads, FRENCH);
            ShadowDialog.getLatestDialog().findViewById(R.id.btnDownload).performClick();
            LocalService.await(() -> ShadowToast.getLatestToast() != null);

            // The service has no file to send, so the error toast is shown.
            assertEquals(downloads.getString(R.string.server_respose_error), toast());
            assertFalse(DictionaryDao.exists(context, FRENCH));
            // No partial database file is left in the db directory.
            assertFalse(new File(StoragePaths.storageHelper.getDbDir(context), "en_fr.db").exists());
        } finally {
            broken.stop();
        }
    }

    @Test
    public void dictionaryIsTurnedOffThenDeletedAfterTheNotice() throws Exception {
        firstRunThatDownloads();
        // Downloads first, then opens a fresh screen so the list includes French.
        downloadFrench(openDownloads(openManage()));
        ActivityManageDictionaries manage = openManage();
        int position = ids(manage).indexOf(FRENCH);
        Dictionary french = manage.adp.getItem(position);
        RecyclerView list = manage.rvInstalled;
        // Manual measure and layout, so the card's view holder exists.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // the card's menu button opens its menu; its items are handled by the menu listener
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btnMenu).performClick();
        // The same menu is inflated here, and its items are fed to a listener for the French card.
        Menu menu = new PopupMenu(manage, list).getMenu();
        manage.getMenuInflater().inflate(R.menu.menu_manage_dictionary, menu);
        DictionaryItemMenuListener menuListener = new DictionaryItemMenuListener(manage.adp, french, position);

        menuListener.onMenuItemClick(menu.findItem(R.id.btnInactive));
        // Turned off, not removed: it stays in the list.
        assertFalse(DictionaryDao.getById(context, FRENCH).isActive());

        // the search box has listed the dictionaries before the delete
        SearchView searchBox = (SearchView) Shadows.shadowOf(manage).getOptionsMenu().findItem(R.id.action_search).getActionView();
        searchBox.setQuery("فرانسوی", false);
        // Filtering by name leaves only French; clearing brings back all three, the inactive one
        // included.
        LocalService.await(() -> ids(manage).equals(List.of(FRENCH)));
        searchBox.setQuery("", false);
        LocalService.await(() -> ids(manage).size() == 3);

        menuListener.onMenuItemClick(menu.findItem(R.id.btnDelete));
        Dialog notice = ShadowDialog.getLatestDialog();
        ((AlertDialog) notice).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the delete and its toast complete after the notice is confirmed.
        ShadowLooper.idleMainLooper();
        assertEquals("دیکشنری حذف شد", toast());
        assertNull(DictionaryDao.getById(context, FRENCH));
        assertFalse(new File(french.getLocalPath(context)).exists());
        assertEquals(List.of(1, 2), ids(manage));
        // and it finds no deleted dictionary
        searchBox.setQuery("فرانسوی", false);
        // Waits until the filter has run; no dictionary matches now.
        LocalService.await(() -> !ids(manage).equals(List.of(1, 2)));
        assertEquals(List.of(), ids(manage));
    }

    @Test
    public void orderIsKeptAfterTheScreenStartsAgain() throws Exception {
        FirstRun.install(200L << 20);
        ActivityManageDictionaries manage = openManage();
        RecyclerView list = manage.rvInstalled;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // drag the first card below the second
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        // Drives the adapter's drag callbacks: start, move onto the second holder, end.
        manage.adp.onItemDragStart(first);
        manage.adp.onItemDragMoving(first, list.findViewHolderForAdapterPosition(1));
        manage.adp.onItemDragEnd(first);
        // A new screen reads the order back, which shows the drag was stored.
        assertEquals(List.of(2, 1), ids(openManage()));

        // the order dialog moves it back to the top
        manage = openManage();
        Menu menu = new PopupMenu(manage, manage.rvInstalled).getMenu();
        manage.getMenuInflater().inflate(R.menu.menu_manage_dictionary, menu);
        // The card at position 1, dictionary 1 after the drag, opens the order dialog.
        new DictionaryItemMenuListener(manage.adp, manage.adp.getItem(1), 1).onMenuItemClick(menu.findItem(R.id.btnChangeOrder));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.txtInput);
        input.setText("1");
        // a number typed over the one in the box is taken too
        input.getText().replace(0, input.length(), "1");
        assertEquals("1", input.getText().toString());
        dialog.findViewById(R.id.btnYes).performClick();
        // Position 1 puts dictionary 1 back on top.
        assertEquals(List.of(1, 2), ids(openManage()));
    }

    @Test
    public void extraDataOfADictionaryIsDownloadedAndUnpacked() throws Exception {
        firstRunThatDownloads();
        ActivityDownloadDictionary3 downloads = openDownloads(openManage());
        tapOffered(downloads, GERMAN);
        // GERMAN has extra data, so the tap starts the extra-data screen instead of a dialog.
        Intent intent = Shadows.shadowOf(downloads).getNextStartedActivity();
        ActivityDownloadDictionaryExtraData extra = Robolectric.buildActivity(ActivityDownloadDictionaryExtraData.class, intent).setup().get();
        TextView lblImages = extra.findViewById(R.id.lblImages);
        // Waits until the image label shows its bracketed part from the service.
        LocalService.await(() -> lblImages.getText().toString().contains("("));

        extra.findViewById(R.id.btnDownloadImage).performClick();
        File images = new File(StoragePaths.getDbExtraFilesPath(GERMAN), "img");
        // The wait ends when img1.txt is in img; by then dog.png must be unpacked and img1.zip
        // removed.
        LocalService.await(() -> new File(images, "img1.txt").exists());
        assertTrue(new File(images, "dog.png").isFile());
        assertFalse(new File(images, "img1.zip").exists());

        // once installed it is offered again only after its files are deleted
        ActivityDownloadDictionaryExtraData again = Robolectric.buildActivity(ActivityDownloadDictionaryExtraData.class, intent).setup().get();
        View download = again.findViewById(R.id.btnDownloadImage);
        // A second screen sees the installed files and disables the download button.
        LocalService.await(() -> !download.isEnabled());
        again.findViewById(R.id.btnDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting and confirming enable the download button again.
        LocalService.await(download::isEnabled);
        assertTrue(download.isEnabled());
    }
}
