/*
 * Runs a two-language speech conversation screen. Two pickers choose the source and target
 * languages, speech is captured with the platform SpeechRecognizer, and messages appear in a
 * reversed vertical list. Startup runs onCreate, then checkAudioPersmission, then checkRecognizer,
 * which builds the recognizer intent for the source language and posts a delayed task.
 * startSpeechRecognizer lazily creates a single recognizer and starts listening. speechText plays
 * a cached mp3 or requests one, and when the request did not come from a click it restarts
 * listening afterwards, which keeps the turn-taking loop going. onDestroy releases the recognizer
 * and the media player.
 */
package com.calrirel.picodic;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calrirel.BaseActivity;
import com.calrirel.picodic.translate.Language;
import com.calrirel.picodic.view.AVLoadingIndicatorView;
import com.calrirel.picodic.view.LanguagePicker;
import com.calrirel.picodic.view.PulsatorLayout;

import ir.tapsell.plus.AppUtil;
import ir.tapsell.plus.AudioPlayer;
import ir.tapsell.plus.ColorClickListener;
import ir.tapsell.plus.ConversationMessage;
import ir.tapsell.plus.DispatchTask;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.LanguageChecker;
import ir.tapsell.plus.LanguageSelectionListener;
import ir.tapsell.plus.PermissionCallback;
import ir.tapsell.plus.PermissionHelper;
import ir.tapsell.plus.Scheduler;
import ir.tapsell.plus.ServiceInitializer;
import ir.tapsell.plus.SpeechRecognizerHelper;
import ir.tapsell.plus.TaggedHolder;
import ir.tapsell.plus.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ActivityConversation extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    FloatingActionButton btnSpeak;
    ConversationMessage clickedSentence;
    AVLoadingIndicatorView indicatorView;
    MessageAdapter messageAdapter;
    AudioPlayer player;
    PulsatorLayout pulsator;
    /**
     * Null until checkRecognizer succeeds; startSpeechRecognizer refuses to listen while it is
     * null.
     */
    Intent recognizerIntent;
    RecyclerView rvMessages;
    /**
     * Created lazily by createSpeechRecognizer and reused for every listening session; it is
     * stopped and destroyed in onDestroy.
     */
    private SpeechRecognizer speechRecognizer;
    LanguagePicker spnFrom;
    LanguagePicker spnTo;
    boolean firstTimePremiumCheck = true;
    View.OnClickListener btnSwap_OnClick = new SwapLanguageClickListener(this);
    /**
     * Share and copy use the same listener type and are told apart only by the index passed as its
     * second argument.
     */
    View.OnClickListener btnShareMessage_OnClick = new SentenceClickListener(this, 0);
    View.OnClickListener btnCopyMessage_OnClick = new SentenceClickListener(this, 1);
    BaseQuickAdapter.OnItemClickListener messageAdapter_OnItemClick = new ConversationItemClickListener(this);
    LanguageSelectionListener spnFrom_OnItemSelected = new TaggedHolder(1, this);
    /**
     * Limits the unsupported-language toast in speechText to its first occurrence for this
     * activity instance.
     */
    private boolean firstAudio = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceInitializer.setPrimaryStatusBar(this);
        // Stream 3 is AudioManager.STREAM_MUSIC, so the hardware volume keys control playback of
        // the spoken messages.
        setVolumeControlStream(3);
        setContentView((int) R.layout.activity_conversation);
        this.player = new AudioPlayer(this);
        this.player.playOnPrepared = true;
        setToolbar((int) R.id.toolbar);
        this.rvMessages = (RecyclerView) findViewById(R.id.rv_messages);
        this.pulsator = (PulsatorLayout) findViewById(R.id.pulsator);
        this.btnSpeak = (FloatingActionButton) findViewById(R.id.btnSpeak);
        this.indicatorView = (AVLoadingIndicatorView) findViewById(R.id.indicatorView);
        // Vertical with reverseLayout true, so item 0 is drawn at the bottom and the list grows
        // upward.
        this.rvMessages.setLayoutManager(new LinearLayoutManager(this, 1, true));
        this.messageAdapter = new MessageAdapter(this, new ArrayList());
        this.rvMessages.setAdapter(this.messageAdapter);
        this.messageAdapter.openLoadAnimation(3);
        this.btnSpeak.setOnClickListener(new ColorClickListener(1, this));
        findViewById(R.id.btnSwap).setOnClickListener(this.btnSwap_OnClick);
        this.spnFrom = (LanguagePicker) findViewById(R.id.spnFrom);
        this.spnTo = (LanguagePicker) findViewById(R.id.spnTo);
        this.spnFrom.setParentActivity(this);
        this.spnTo.setParentActivity(this);
        this.spnFrom.setPrefKey("Language_Conversation_From");
        this.spnTo.setPrefKey("Language_Conversation_To");
        this.spnFrom.setShowLanguageType(2);
        this.spnTo.setShowLanguageType(2);
        this.spnFrom.setOnItemSelectedListener(this.spnFrom_OnItemSelected);
        this.spnFrom.setDefaultLanguage(Language.ENGLISH_USA);
        this.spnTo.setDefaultLanguage(Language.PERSIAN);
        this.messageAdapter.setOnItemClickListener(this.messageAdapter_OnItemClick);
        this.messageAdapter.setOnItemLongClickListener(new ConversationItemLongClickListener(this));
        // Called last because checkRecognizer can run synchronously from here and reads the source
        // picker's selection, so the pickers must already be set up.
        checkAudioPersmission();
    }

    public void checkAudioPersmission() {
        // Runtime permissions exist only from API 23; below that RECORD_AUDIO is granted at
        // install, so the flow goes straight to checkRecognizer.
        if (Build.VERSION.SDK_INT >= 23) {
            PicodicApp app = (PicodicApp) PermissionHelper.context;
            // A result of 0 is PackageManager.PERMISSION_GRANTED.
            if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == 0) {
                checkRecognizer();
                return;
            }
            PermissionCallback callback = new PermissionCallback() {
                @Override
                public void permissionGranted() {
                    checkRecognizer();
                }

                @Override
                public void permissionRefused() {
                    ToastUtil.showToast(ActivityConversation.this, "مجوز استفاده از میکروفون وجود ندارد", 1);
                    // Without the microphone the screen cannot work, so it closes after the toast.
                    finish();
                }
            };
            PermissionHelper.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO"}, callback);
            return;
        }
        checkRecognizer();
    }

    public final void checkRecognizer() {
        // An empty or null result means no activity handles the speech recognition action.
        List<ResolveInfo> activities = getPackageManager().queryIntentActivities(new Intent("android.speech.action.RECOGNIZE_SPEECH"), 0);
        if (activities == null || activities.isEmpty()) {
            // The positive action opens a market page for a recognizer app, and a failed launch is
            // only logged. Both buttons finish the activity, so the screen never stays open
            // without a recognizer.
            SpeechRecognizerHelper.showNoRecognizerDialog(this, (dialog, which) -> {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=com.google.android.googlequicksearchbox")));
                } catch (Exception e) {
                    ErrorLogger.logException("ACConversation-installRecognizer", e);
                }
                finish();
            }, (dialog, which) -> finish());
            return;
        }
        initRecognizerIntent(getFromLang());
        // Posts DispatchTask with tag 1 one second later on the handler of the current, main,
        // thread.
        new Handler().postDelayed(new DispatchTask(1, this), 1000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code and the results are passed on; PermissionHelper received the
        // callback in checkAudioPersmission.
        PermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
    }

    public void startSpeechRecognizer() {
        // Guards against calls made before checkRecognizer has built the intent; the screen stays
        // open here, unlike in the cases below.
        if (this.recognizerIntent == null) {
            ToastUtil.showToast(this, "امکان استفاده از سرویس ورودی گفتار وجود ندارد", 1);
            return;
        }
        // The secure setting names the configured recognition service; when it is empty the screen
        // closes.
        String source = Settings.Secure.getString(getContentResolver(), "voice_recognition_service");
        if (TextUtils.isEmpty(source)) {
            ToastUtil.showToast(this, "متاسفانه گوشی شما از سرویس ورودی گفتار پشتیبانی نمی کند", 1);
            finish();
            return;
        }
        try {
            createSpeechRecognizer();
            ToastUtil.showToast(this, "صحبت کنید", 1);
            // Listening starts only after createSpeechRecognizer, so the recognition listener is
            // already attached when results arrive.
            this.speechRecognizer.startListening(this.recognizerIntent);
            this.pulsator.start();
        } catch (SecurityException ex) {
            ToastUtil.showToast(this, "متاسفانه  سرویس ورودی گفتار گوشی شما غیر فعال است", 1);
            finish();
        } catch (Exception ex2) {
            ErrorLogger.logException("ACConversation-startSpeechRecognizer", ex2);
        }
    }

    private void createSpeechRecognizer() {
        // Created only once; later calls reuse the same instance and its SpeechRecognitionHandler.
        if (this.speechRecognizer == null) {
            this.speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
            this.speechRecognizer.setRecognitionListener(new SpeechRecognitionHandler(this));
        }
    }

    public final void initRecognizerIntent(String language) {
        this.recognizerIntent = SpeechRecognizerHelper.buildRecognizerIntent(this, language);
    }

    final void speechText(String text, String language, boolean clickSpeech) {
        // Restricted languages get no audio. The toast appears only the first time, and unless the
        // request came from a click the recognizer restarts so the conversation continues. An
        // unknown short name shows an empty language name in the toast.
        if (!LanguageChecker.isNotRestricted(language)) {
            if (this.firstAudio) {
                Language value = (Language) LanguageChecker.languagesByShortName.get(language);
                ToastUtil.showToast(this, String.format(Locale.ENGLISH, "پخش صوت به زبان %s پشتیبانی نمی شود.", new Object[]{value != null ? value.getDisplayName() : ""}), 1);
                this.firstAudio = false;
            }
            if (!clickSpeech) {
                startSpeechRecognizer();
            }
            return;
        }
        // Audio is cached as a file keyed by text and language. If the file exists it is played
        // directly, and for requests that did not come from a click the player's callback restarts
        // listening.
        File file = AppUtil.mp3FileByName(this, text, language);
        if (file.exists()) {
            this.player.play(file.getPath(), () -> {
                if (!clickSpeech) {
                    startSpeechRecognizer();
                }
            });
            return;
        }
        // 0 is View.VISIBLE, so the indicator shows while the voice file is fetched. The trimmed
        // text is requested, and the callback receives the cache path and the click flag.
        this.indicatorView.setVisibility(0);
        Scheduler.getDefault().getVoiceFile(this, 2, text.trim(), language, 1.0d, new VoiceFileCallback(this, file.getAbsolutePath(), clickSpeech));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both pickers without filtering by request code.
        this.spnFrom.onActivityResult(requestCode, resultCode, data);
        this.spnTo.onActivityResult(requestCode, resultCode, data);
    }

    final String getToLang() {
        return this.spnTo.getSelectedLanguage().getShortName();
    }

    /**
     * This short name is what checkRecognizer passes to buildRecognizerIntent.
     */
    public final String getFromLang() {
        return this.spnFrom.getSelectedLanguage().getShortName();
    }

    @Override
    public void onDestroy() {
        // The recognizer exists only if listening was ever started.
        if (this.speechRecognizer != null) {
            this.speechRecognizer.stopListening();
            this.speechRecognizer.destroy();
        }
        AudioPlayer audioHolder = this.player;
        // Playback stops before the MediaPlayer is released, and the field is then nulled so the
        // released player is no longer referenced.
        audioHolder.stop();
        audioHolder.mediaPlayer.release();
        audioHolder.mediaPlayer = null;
        super.onDestroy();
    }
}
