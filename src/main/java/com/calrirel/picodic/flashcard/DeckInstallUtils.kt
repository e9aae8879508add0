/*
 * Installs flashcard decks through a confirmation dialog and a download request. The dialog lists
 * the deck's features with checkmark icons. For category 2 decks it also offers image and sound
 * checkboxes with their sizes. Its positive button is wired to an InstallPromptClickListener that
 * holds the caller's listener and both checkboxes. downloadDeck sends the request and passes the
 * response to a DownloadResponseHandler together with the deck, the fragment, the open flag and
 * the listener. These top-level functions share no state, and JvmName exposes them to Java as
 * static methods of DeckInstallUtils.
 */
@file:JvmName("DeckInstallUtils")

package com.calrirel.picodic.flashcard

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import androidx.fragment.app.FragmentActivity
import com.calrirel.BaseLayoutFragment
import com.calrirel.picodic.R
import com.calrirel.picodic.flashcard.entity.Deck
import com.calrirel.view.PersianTextView
import ir.tapsell.plus.ApiRequest
import ir.tapsell.plus.CenteredImageSpan
import ir.tapsell.plus.DeckInstallListener
import ir.tapsell.plus.DialogBuilder
import ir.tapsell.plus.DownloadResponseHandler
import ir.tapsell.plus.DrawableHelper
import ir.tapsell.plus.ErrorLogger
import ir.tapsell.plus.FileUtils
import ir.tapsell.plus.InstallPromptClickListener
import ir.tapsell.plus.Listener
import ir.tapsell.plus.PhoneticTextHelper
import ir.tapsell.plus.ServiceInitializer
import ir.tapsell.plus.StoragePaths
import ir.tapsell.plus.ThemeUtils
import ir.tapsell.plus.WebServiceUtils
import java.util.Locale

fun formatPartOfSpeech(pos: String) = pos
    .split(*charArrayOf())
    .joinToString("") { it }

/**
 * The layout is inflated with no parent because it becomes the dialog's custom view. Each
 * findViewById is forced with !!, so a missing view id throws at once instead of failing later.
 */
fun showInstallPrompt(activity: FragmentActivity, deck: Deck, listener: DeckInstallListener?) {
    val binder = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val dlgView = binder.inflate(R.layout.dialog_install_deck_prompt, null)
    val chkImage = dlgView.findViewById<CheckBox>(R.id.chkImage)!!
    val chkSound = dlgView.findViewById<CheckBox>(R.id.chkSound)!!
    val txtMessage = dlgView.findViewById<PersianTextView>(R.id.txtMessage)!!
    val txtImageSize = dlgView.findViewById<PersianTextView>(R.id.txtImageSize)!!
    val txtSoundSize = dlgView.findViewById<PersianTextView>(R.id.txtSoundSize)!!
    PhoneticTextHelper.applyLanguageFont(activity, chkSound, "", 10)
    PhoneticTextHelper.applyLanguageFont(activity, chkImage, "", 10)
    val features = deck.Features
    // One tinted drawable is shared by every checkmark span.
    val resDrawable = DrawableHelper.getTintedDrawableWithColor(activity, R.drawable.ic_checkmark_selected, ThemeUtils.getAccentColor(activity))
    val description = SpannableStringBuilder()
    // Bounds are set once, before the loop, so every span that reuses this drawable gets the same
    // 18dp square.
    resDrawable.setBounds(0, 0, ErrorLogger.dpToPx(18f), ErrorLogger.dpToPx(18f))
    var start = 0
    // Each feature becomes an object replacement character carrying an image span, then two
    // spaces, the feature text with Persian digits, and a newline. With features "A" and "B", the
    // first span covers 0..1 and start becomes 5 after "  A\n". The second span then covers 5..6.
    for (i in features.indices) {
        description.append('\uFFFC')
        description.setSpan(CenteredImageSpan(resDrawable), start, description.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        description.append("  ").append(ServiceInitializer.stringToPersianDigits(features[i])).append('\n')
        start = description.length
    }
    txtMessage.text = description
    // Only category 2 decks show the image and sound options; every other category hides them.
    if (deck.Category == 2) {
        // An option already on disk has its checkbox disabled, so it cannot be toggled from this
        // dialog.
        if (deck.isSoundsFileExists) {
            chkSound.isEnabled = false
            txtSoundSize.text = String.format(Locale.ENGLISH, "", "نصب شده است")
        } else {
            txtSoundSize.text = String.format(Locale.ENGLISH, "", deck.SoundFileSize, "")
        }
        if (deck.isImagesFileExists) {
            chkImage.isEnabled = false
            txtImageSize.text = String.format(Locale.ENGLISH, "", "نصب شده است")
            txtImageSize.setEnabled(false)
        } else {
            txtImageSize.text = String.format(Locale.ENGLISH, "", deck.ImageFileSize, "")
        }
    } else {
        // The boxes are unchecked before being hidden, so they stay unchecked while out of view.
        chkImage.setChecked(false)
        chkSound.setChecked(false)
        chkImage.setVisibility(View.GONE)
        chkSound.setVisibility(View.GONE)
        txtImageSize.setVisibility(View.GONE)
        txtSoundSize.setVisibility(View.GONE)
    }
    val dlg = DialogBuilder(activity,  "" + ServiceInitializer.stringToPersianDigits(deck.Title), null)
    dlg.customView = dlgView
    val lst = InstallPromptClickListener(listener, chkImage, chkSound, 1)
    dlg.positiveText = ""
    dlg.positiveListener = lst
    dlg.setNegativeButton(R.string.cancel, null)
    dlg.show()
}

fun downloadDeck(context: BaseLayoutFragment, deck: Deck, image: Boolean, sound: Boolean, open_deck: Boolean, listener: Listener?) {
    // A media flag is 1 only when the caller asked for it and it is not yet on disk. For example,
    // image=true with images already installed sends 0.
    val b_image = if (image && !deck.isImagesFileExists) 1 else 0
    val b_sound = if (sound && !deck.isSoundsFileExists) 1 else 0
    // Category images count as installed when chapter_1.png exists under 6000w_images/chapter in
    // the flashcards folder. If that file is missing, the flag asks the server for them.
    val b_image_categories = if (!FileUtils.fileExists(FileUtils.joinPath(FileUtils.joinPath(StoragePaths.getFlashcardsPath(), "6000w_images/chapter"), "chapter_1.png"))) 1 else 0
    val token = WebServiceUtils.sessionToken
    val api = ApiRequest(context.activity, "deck/getdeck")
    api.putParam("bookid", deck.Id)
    api.putParam("downloadImage", b_image)
    api.putParam("downloadSound", b_sound)
    api.putParam("downloadImageCategory", b_image_categories)
    api.isCancelled = true
    api.fetchAsync(DownloadResponseHandler(deck, context, open_deck, listener))
}

@JvmField
val emptyRegex = Regex("")
