/*
 * Wraps Android TextToSpeech for word pronunciation. The constructor starts asynchronous engine
 * setup. speak strips HTML, builds a Locale and checks that the engine supports it, offering
 * installation when data is missing. It then handles a muted device and an uninstalled voice
 * before speaking. anchorView, enginePackage and the three flags are set by callers and steer
 * which notices appear. shutdownTts releases the engine and nulls tts, after which speak ends in
 * its catch-all and returns false.
 */
package com.calrirel.picodic;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.calrirel.picodic.translate.Language;

import ir.tapsell.plus.ActionCallback;
import ir.tapsell.plus.AlertHelper;
import ir.tapsell.plus.SnackbarHelper;
import ir.tapsell.plus.TextPatterns;
import ir.tapsell.plus.TtsInitListener;
import ir.tapsell.plus.AppUtil;
import ir.tapsell.plus.ClickHandler;
import ir.tapsell.plus.Country;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.LanguageChecker;
import ir.tapsell.plus.ToastUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class TtsEngine {

	public final Context context;
	public TextToSpeech tts = null;
	/**
	 * When set, the missing-voice notice is a snackbar with an action; when null, a plain toast.
	 */
	public View anchorView;
	/**
	 * If non-empty, the install-data intent is limited to this engine package.
	 */
	public String enginePackage;
	/**
	 * Besides showing the mute warning on every muted attempt, this also enables the "speaking"
	 * toast after each successful call.
	 */
	public boolean showMuteAlert = true;
	// lets the mute warning show once even when showMuteAlert is off
	public boolean muteCheckPending = true;
	/**
	 * When true, each utterance gets an id equal to the text's hashCode as a string, so equal
	 * texts share one id.
	 */
	public boolean useUtteranceId = false;
	
	private static final List<Language> unInstallableLanguages = Arrays.asList(
			Language.GERMAN,
			Language.SPANISH_Spain,
			Language.Estonian,
			Language.UKRANIAN,
			Language.Indonesian,
			Language.ENGLISH_USA,
			Language.ITALIAN,
			Language.PORTUGUESE,
			Language.THAI,
			Language.TURKISH,
			Language.ChinsesSimplified,
			Language.ChinsesTraditional,
			Language.Khmer,
			Language.Russian,
			Language.ROMANIAN,
			Language.JAPANESE,
			Language.FRENCH_France,
			Language.Finnish,
			Language.KOREAN,
			Language.POLISH,
			Language.Hungarian,
			Language.Norwegian,
			Language.Vietnamese,
			Language.Dutch,
			Language.HINDI,
			Language.Greek);

	public TtsEngine(final Context context, final ActionCallback action) {

		this.context = context;
		// Initialization is asynchronous; TtsInitListener receives the result together with the caller's
		// action.
		this.tts = new TextToSpeech(context, new TtsInitListener(this, action)); // TextToSpeech.OnInitListener

	}

	/**
	 * Stops any current speech before releasing the engine; nulling tts makes a second call a
	 * no-op.
	 */
	public final void shutdownTts() {

		if (this.tts != null) {

			this.tts.stop();
			this.tts.shutdown();
			this.tts = null;
		}
	}

	/**
	 * If building the snackbar throws, the same not-installed message falls back to a short toast.
	 */
	public final void showMissingVoiceMessage(Language language) {

		if (this.anchorView != null) {

			try {

				SnackbarHelper.showWithAction(this.context, this.anchorView,
						String.format(Locale.ENGLISH, "زبان %s نصب نیست.جهت نصب به اینترنت متصل شوید", language.getDisplayNameWithDialect()),
						new ClickHandler(19, this));

			} catch (Exception e) {
				ToastUtil.showToast(this.context, String.format(Locale.ENGLISH, "زبان %s نصب نیست.جهت نصب به اینترنت متصل شوید", language.getDisplayNameWithDialect()), Toast.LENGTH_SHORT);
			}
		} else {
			ToastUtil.showToast(this.context, String.format(Locale.ENGLISH, "زبان %s نصب نیست.جهت نصب به اینترنت متصل شوید", language.getDisplayNameWithDialect()), Toast.LENGTH_SHORT);
		}
	}

	@SuppressWarnings("unused")
	public final boolean speakWithRegion(String text, String shortLang, Country country) {

		if (country != null) {

			StringBuilder langBuilder = new StringBuilder(shortLang).append("-");
			langBuilder.append(country.code);
			return this.speak(text, LanguageChecker.getLanguageByUniqueCode(langBuilder.toString()), country);
		}

		return speak(text, LanguageChecker.getLanguageByShortName(shortLang), null);
	}

	/**
	 * Same as speak with no region; the boolean result is dropped.
	 */
	public final void speakInLanguage(String text, String monolingualCode) {

		this.speak(text, LanguageChecker.getLanguageByShortName(monolingualCode), null);
	}

	public final boolean speak(String textToSpeak, Language language, Country country) {

		// Null or empty text returns false before the engine is touched.
		if (TextUtils.isEmpty(textToSpeak)) {
			return false;
		}

		// Markup is removed so tags are not read aloud: "<b>cat</b>" is spoken as "cat".
		if (TextPatterns.HTML_TAG_PATTERN.containsMatchIn(textToSpeak)) {
			textToSpeak = Html.fromHtml(textToSpeak).toString();
		}

		try {

			Locale locale;

			if (country == null) {
				locale = language.getLocale();
			} else {
				String region = country.code;
				// "uk" in any case becomes the ISO region "GB", so ("en", "uk") yields the locale
				// en_GB.
				if (country.code.compareToIgnoreCase("uk") == 0) {
					region = "GB";
				}
				locale = new Locale(language.getShortName(), region);
			}

			final int isAvailableLang = this.tts.isLanguageAvailable(locale);

			// Missing voice data opens the system install screen and shows the not-installed
			// notice; the call then falls through and returns false without speaking.
			if (isAvailableLang == TextToSpeech.LANG_MISSING_DATA) {

				try {
					final Intent intent = new Intent();
					intent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
					if (!TextUtils.isEmpty(this.enginePackage)) {
						intent.setPackage(this.enginePackage);
					}
					// Required because context may not be an Activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					this.context.startActivity(intent);
					this.showMissingVoiceMessage(language);

				} catch (ActivityNotFoundException e){
					ToastUtil.showToast(this.context, "بسته تلفظ روی این دستگاه نصب نیست", Toast.LENGTH_SHORT);
				} catch (Exception e) {
					e.printStackTrace();
					ErrorLogger.logException("TTsEngine-speak", e);
				}

			} else if (isAvailableLang == TextToSpeech.LANG_NOT_SUPPORTED) {
				ToastUtil.showToast(this.context, String.format(Locale.ENGLISH, context.getString(R.string.not_supported_language_tts), language.getDisplayName()), Toast.LENGTH_SHORT);

			} else {

				// A muted device never speaks: the call returns false after an optional warning,
				// shown as a dialog when context is an Activity and as a toast otherwise.
				if (AppUtil.isMuted(this.context)) {

					if (this.showMuteAlert) {

						if (this.context instanceof Activity) {
							AlertHelper.showMutedWarning((Activity) this.context);
						} else {
							ToastUtil.showShortToast(this.context, R.string.volume_is_mute_aload_it);
						}

					} else if (!showMuteAlert && this.muteCheckPending) {

						if (this.context instanceof Activity) {
							AlertHelper.showMutedWarning((Activity) this.context);
						} else {
							ToastUtil.showShortToast(this.context, R.string.volume_is_mute_aload_it);
						}
					}

					this.muteCheckPending = false;
					return false;
				} else {
					// Also cleared when not muted. With showMuteAlert off and a first unmuted
					// call, a later muted call returns false silently.
					this.muteCheckPending = false;
				}
				
				this.tts.setLanguage(locale);

				try {

					Voice voice = this.tts.getVoice();
					if (voice == null || voice.getFeatures() == null) {
						// no voice or no feature set to check
					} else {

						Set<String> features = voice.getFeatures();

						for (String feature : features) {

							// A voice that reports the not-installed feature would be silent, so
							// the notice is shown and false is returned instead.
							if (feature.compareTo(android.speech.tts.TextToSpeech.Engine.KEY_FEATURE_NOT_INSTALLED) == 0) {
								this.showMissingVoiceMessage(language);
								return false;
							}
						}
					}

				} catch (NullPointerException | IllegalArgumentException e) {

				} catch (Exception e) {
					ErrorLogger.logException("TtsEngine-isInstalledVoice", e);
				}

				if (this.useUtteranceId) {
					// QUEUE_FLUSH drops whatever is still queued, so a new word interrupts the
					// previous one.
					this.tts.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, String.valueOf(textToSpeak.hashCode()));
				} else {
					this.tts.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
				}

				if (this.showMuteAlert) {
					ToastUtil.showToast(this.context, this.context.getString(R.string.speaking), Toast.LENGTH_SHORT);
				}
				return true;
			}
		} catch (Throwable e) {
			ErrorLogger.logException("TtsEn-speak", e);
		}
		return false;
	}
}
