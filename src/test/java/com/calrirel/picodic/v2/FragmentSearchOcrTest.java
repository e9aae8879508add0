/*
 * Drives the search tab's camera button under Robolectric. cropPhoto() clicks through the source
 * dialog and answers the camera activity with a JPEG that photo() writes with the text in its
 * comment segment. It then builds the crop screen that the hub starts. The crop screen either
 * finishes at once with a language or asks for one, depending on how many installed dictionary
 * languages the service reads. The crop intent kept in the field lets the test hand the crop
 * result back to the hub, after which the tab reads the text into its box and searches it.
 */
package com.calrirel.picodic.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calrirel.picodic.ActivityHub;
import com.calrirel.picodic.Dictionary;
import com.calrirel.picodic.FirstRun;
import com.calrirel.picodic.LocalService;
import com.calrirel.picodic.R;
import com.calrirel.picodic.SearchTab;
import com.calrirel.picodic.camera2.CameraActivityV2;
import com.calrirel.picodic.translate.Language;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import ir.tapsell.plus.DictionaryDao;

/** The search tab's image text: a picture from the camera is cropped, read and searched. */
@RunWith(RobolectricTestRunner.class)
public class FragmentSearchOcrTest {

    @Rule
    public LocalService service = new LocalService();
    /**
     * Robolectric's receiveResult looks the request up by the intent that was started, so the crop
     * screen's intent is kept here to hand its result back to the hub.
     */
    private Intent crop;

    /** A JPEG picture that carries the text in its comment segment, as a photo of the text. */
    private static Uri photo(File file, String text) throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The picture is all zero pixels and only its bytes matter, since the text travels in the
        // comment segment.
        ImageIO.write(new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        byte[] image = jpeg.toByteArray();
        byte[] comment = text.getBytes(StandardCharsets.UTF_8);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The comment segment goes right after the two-byte start-of-image marker: FF FE, then
            // a two-byte big-endian length that counts itself, so "hello" (5 bytes) gives 00 07.
            // Only the low length byte is written, so the text must be at most 253 bytes.
            out.write(image, 0, 2);
            out.write(new byte[]{(byte) 0xFF, (byte) 0xFE, 0, (byte) (comment.length + 2)});
            out.write(comment);
            out.write(image, 2, image.length - 2);
        }
        return Uri.fromFile(file);
    }

    /** Takes a picture with the search tab's camera button and opens the crop screen it starts. */
    private CropImageActivity cropPhoto(ActivityHub hub, FragmentSearch search) throws Exception {
        search.getView().findViewById(R.id.btnOcr).performClick();
        // The button's first dialog lists the picture sources, and item 0 is the camera, as the
        // assertion below checks.
        AlertDialog sources = (AlertDialog) ShadowDialog.getLatestDialog();
        sources.getListView().performItemClick(null, 0, 0);
        Intent camera = Shadows.shadowOf(hub).getNextStartedActivity();
        assertEquals(CameraActivityV2.class.getName(), camera.getComponent().getClassName());
        // The photo is written into the hub's cache folder and returned as the camera's result
        // under the "uri" extra.
        Uri picture = photo(new File(hub.getCacheDir(), "photo.jpg"), "hello");
        Shadows.shadowOf(hub).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("uri", picture));
        // Taking the camera result makes the hub start the crop screen; setup() takes that screen
        // through create, start and resume, so it can answer at once.
        crop = Shadows.shadowOf(hub).getNextStartedActivity();
        return Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
    }

    @Test
    public void pictureFromTheCameraIsReadIntoTheSearch() throws Exception {
        // Every test installs the first-run data first; 200L << 20 is 209,715,200.
        FirstRun.install(200L << 20);
        ActivityHub hub = Robolectric.buildActivity(ActivityHub.class).setup().get();
        FragmentSearch search = SearchTab.open(hub);

        // of the installed dictionaries' languages the service reads English alone: no question
        CropImageActivity cropper = cropPhoto(hub, search);
        // With one readable language, the crop screen finishes by itself and puts that language
        // under "lng".
        assertTrue(cropper.isFinishing());
        assertEquals(Language.ENGLISH_USA, Shadows.shadowOf(cropper).getResultIntent().getSerializableExtra("lng"));
        // The cropper's own result code and intent go back to the hub against the kept crop
        // request.
        Shadows.shadowOf(hub).receiveResult(crop, Shadows.shadowOf(cropper).getResultCode(), Shadows.shadowOf(cropper).getResultIntent());
        // Handing the crop over shows a loading dialog while the text is read.
        AlertDialog loading = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        LocalService.await(() -> search.txtSearch.getText().toString().equals("hello"));
        assertEquals("hello", search.txtSearch.getText().toString());
        // the loading dialog closes once the text is in the box, and the tab takes input again
        assertFalse(loading.isShowing());
        // The result search starts only once the text is in the box, hence this second wait.
        RecyclerView results = search.getView().findViewById(R.id.rvSearchResults);
        LocalService.await(() -> results.getAdapter().getItemCount() > 0);
        assertTrue(results.getAdapter().getItemCount() > 0);
    }

    @Test
    public void aSecondLanguageThatTheServiceReadsIsOfferedWithEnglish() throws Exception {
        FirstRun.install(200L << 20);
        // A second dictionary from English into German adds a second language that the service
        // reads, so the crop screen has to ask.
        Dictionary german = new Dictionary();
        german.setId(202);
        german.setLangFrom("en");
        german.setLangTo("de");
        DictionaryDao.insert(RuntimeEnvironment.getApplication(), german);
        ActivityHub hub = Robolectric.buildActivity(ActivityHub.class).setup().get();

        CropImageActivity cropper = cropPhoto(hub, SearchTab.open(hub));
        AlertDialog languages = (AlertDialog) ShadowDialog.getLatestDialog();
        // The question shows while the crop screen stays open, waiting for the choice.
        assertTrue(languages.isShowing() && !cropper.isFinishing());
        ListView choices = languages.getListView();
        assertEquals(2, choices.getCount());
        assertEquals(Language.ENGLISH_USA.getDisplayName(), choices.getItemAtPosition(0).toString());
        assertEquals(Language.GERMAN.getDisplayName(), choices.getItemAtPosition(1).toString());
        // Position 1 is German, which the crop screen then returns under "lng".
        choices.performItemClick(null, 1, 1);
        assertEquals(Language.GERMAN, Shadows.shadowOf(cropper).getResultIntent().getSerializableExtra("lng"));
    }
}
