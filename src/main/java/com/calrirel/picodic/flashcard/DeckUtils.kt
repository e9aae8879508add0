/*
 * Provides flashcard deck helpers for requesting a deck's download links, prompting the user
 * before installing a deck, and cleaning up small strings. showDownloadDialog builds yes/no flags
 * from which deck files are already stored and sends an authenticated "deck/getdeck" request. If
 * the response says the deck is paid for, it decodes the returned links and opens
 * DownloadBookSheet with them. If not, it shows a purchase dialog. showInstallDeckPrompt hands its
 * two checkboxes to InstallConfirmListener, and stripMatches is the only user of the shared
 * matchRegex.
 */
package com.calrirel.picodic.flashcard

import android.app.Activity
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import androidx.fragment.app.p_2
import com.alibaba.fastjson.JSONObject
import com.calrirel.picodic.R
import com.calrirel.picodic.DownloadBookSheet
import com.calrirel.picodic.flashcard.entity.Deck
import com.calrirel.picodic.utils.Base64DecoderException
import com.calrirel.picodic.utils.ConfirmCallback
import com.calrirel.picodic.utils.DownloadListener
import com.calrirel.picodic.utils.ViewUtils
import com.calrirel.view.PersianTextView
import network.ApiRequest
import core.CoreUtils
import helpers.DialogUtils
import helpers.DimensionUtils
import helpers.DrawableUtils
import helpers.StorageUtils
import helpers.ThemeUtils
import logging.Logger
import spans.DrawableSpan
import strings.TextUtils
import codec.StringCodec
import java.util.Locale

// Matches the parts removed by stripMatches
val matchRegex = "".toRegex()

/**
 * Only the result of the request decides what the user sees, since nothing is shown before it is
 * sent.
 */
fun showDownloadDialog(
    context: Fragment,
    deck: Deck,
    shouldHaveImages: Boolean,
    shouldHaveSounds: Boolean,
    exchangeFree: Boolean,
    listener: DownloadListener
) {
    // Each flag is 1 only when the file is wanted and not already on disk. For example,
    // shouldHaveImages true with an existing images file gives 0, so stored media is not requested
    // again.
    val downloadImages = if (shouldHaveImages && !deck.isImagesFileExists()) 1 else 0
    val downloadSounds = if (shouldHaveSounds && !deck.isSoundsFileExists()) 1 else 0
    // Unlike the two flags above, this one ignores the deck and depends only on whether
    // FileTypes.getPath(1) exists.
    val downloadImageCategory = if (!StorageUtils.exists(FileTypes.getPath(1))) 1 else 0

    val request = ApiRequest.create(context.l(), "deck/getdeck")
    // All params go out as strings, so a flag of 1 is sent as "1".
    request.params["bookid"] = "${deck.Id}"
    request.params["downloadImage"] = "$downloadImages"
    request.params["downloadSound"] = "$downloadSounds"
    request.params["downloadImageCategory"] = "$downloadImageCategory"
    // Authentication is set before send, so the request carries it.
    request.authenticated = true
    request.send(object : p_2 {
        override fun S1(jsonObject: JSONObject) {
            // "payed" chooses between opening the download sheet and showing the purchase dialog.
            // A paid deck whose Category is neither 1 nor 2 shows nothing.
            val payed = jsonObject.getBoolean("payed")
            if (payed) {
                if (deck.Category == 1) {
                    val encodedLink = jsonObject.getString("link")
                    var link = ""
                    // The link is decoded in two stages, TextUtils.decode and then
                    // StringCodec.decode. On Base64DecoderException, link keeps its initial value
                    // and the sheet still opens.
                    try {
                        link = StringCodec.decode(TextUtils.decode(encodedLink))
                    } catch (e: Base64DecoderException) {
                        e.printStackTrace()
                    }
                    // Any failure while building or showing the sheet is logged, and no sheet
                    // appears.
                    try {
                        val bottomSheetDownloadBook = DownloadBookSheet()
                        bottomSheetDownloadBook.downloadListener = listener
                        val bundle = Bundle()
                        bundle.putParcelable("deck", deck)
                        bundle.putBoolean("exchangeFree", exchangeFree)
                        bundle.putString("link", link)
                        // The sheet receives the deck, exchangeFree and link under the keys
                        // "deck", "exchangeFree" and "link".
                        bottomSheetDownloadBook.k0(bundle)
                        Logger.showDialog(bottomSheetDownloadBook, context.u(), "BottomSheetDownloadBook")
                    } catch (e: Exception) {
                        Logger.logError("", e)
                        e.printStackTrace()
                    }
                } else if (deck.Category == 2) {
                    val encodedLink = jsonObject.getString("linkDb")
                    val encodedLinkSound = jsonObject.getString("")
                    val encodedLinkImage = jsonObject.getString("linkImage")
                    val encodedLinkImageCategory = jsonObject.getString("linkImageCategory")
                    var link = ""
                    var linkImage = ""
                    var linkImageCategory = ""
                    var linkSound = ""
                    try {
                        // The database link is decoded only when the deck file is missing, but the
                        // other three links are always decoded. They share one try block, so if
                        // the sound link throws, the image and image-category links are never
                        // decoded and keep their initial values.
                        if (!deck.isFileExists()) {
                            link = StringCodec.decode(TextUtils.decode(encodedLink))
                        }
                        linkSound = StringCodec.decode(TextUtils.decode(encodedLinkSound))
                        linkImage = StringCodec.decode(TextUtils.decode(encodedLinkImage))
                        linkImageCategory = StringCodec.decode(TextUtils.decode(encodedLinkImageCategory))
                    } catch (e: Base64DecoderException) {
                        e.printStackTrace()
                    }
                    // Category 2 bundles all four links into one DeckLink under "links" instead of
                    // a single "link" string.
                    val deckLinks = DeckLink()
                    deckLinks.link = link
                    deckLinks.linkImage = linkImage
                    deckLinks.linkSound = linkSound
                    deckLinks.linkImageCategory = linkImageCategory
                    try {
                        val bottomSheetDownloadBook = DownloadBookSheet()
                        bottomSheetDownloadBook.downloadListener = listener
                        val bundle = Bundle()
                        bundle.putParcelable("deck", deck)
                        bundle.putBoolean("exchangeFree", exchangeFree)
                        bundle.putParcelable("links", deckLinks)
                        bottomSheetDownloadBook.k0(bundle)
                        Logger.showDialog(bottomSheetDownloadBook, context.u(), "BottomSheetDownloadBook")
                    } catch (e: Exception) {
                        Logger.logError("", e)
                        e.printStackTrace()
                    }
                }
            } else {
                // This dialog uses the normalized deck title as its heading. Its positive button
                // runs DownloadPromptAction for this deck and fragment, and its negative button
                // has no listener.
                val dialog = DialogUtils.createWithMessage(
                    context.l(),
                    TextUtils.normalize(deck.Title),
                    "جهت نصب کتاب ابتدا می بایست بسته متناسب را خریداری کنید"
                )
                val action = DownloadPromptAction(deck, context)
                dialog.positiveText = ""
                dialog.positiveListener = action
                dialog.positiveTextRes = -1
                dialog.negativeText = ""
                dialog.negativeListener = null
                dialog.negativeTextRes = -1
                dialog.show()
            }
        }

        // This override and the next have empty bodies, so only the JSON branch above produces any
        // UI.
        override fun J1(e: Exception) {
        }

        override fun L1(code: Int, message: String, flag: Boolean) {
        }
    })
}

/**
 * The dialog lists the deck's features and, for Category 2, offers image and sound options.
 * Confirming passes confirmCallback and both checkboxes to InstallConfirmListener.
 */
fun showInstallDeckPrompt(activity: Activity, deck: Deck, confirmCallback: ConfirmCallback<Boolean, Boolean>) {
    val inflater = activity.getSystemService("layout_inflater") as LayoutInflater
    val dialog = inflater.inflate(2131493001, null)
    val chkImage = dialog.findViewById(R.id.chkImage) as CheckBox
    val soundCheckBox = dialog.findViewById(R.id.chkSound) as CheckBox
    val txtMessage = dialog.findViewById(R.id.txtMessage) as PersianTextView
    val txtImageSize = dialog.findViewById(R.id.txtImageSize) as PersianTextView
    val txtSoundSize = dialog.findViewById(R.id.txtSoundSize) as PersianTextView
    ViewUtils.applyStyle(activity, soundCheckBox, "", 10)
    ViewUtils.applyStyle(activity, chkImage, "", 10)
    val features = deck.Features
    // All bullet spans share one tinted dot drawable, whose bounds are fixed once at 18dp square.
    val tint = DrawableUtils.getTinted(activity, R.drawable.flashcard_ic_dot, ThemeUtils.getAccentColor(activity))
    val sb = SpannableStringBuilder()
    tint.setBounds(0, 0, DimensionUtils.dpToPx(18f), DimensionUtils.dpToPx(18f))
    // Each feature gets a U+FFFC placeholder whose span runs from start1 to the current end, which
    // is exactly that one character. For example, feature "A" spans 0..1, then "  A\n" is
    // appended, so the next span starts at 5.
    var start1 = 0
    for (learningType in features) {
        sb.append('\ufffc')
        sb.setSpan(DrawableSpan(tint, 2), start1, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.append("  ").append(TextUtils.normalize(learningType)).append('\n')
        start1 = sb.length
    }
    txtMessage.text = sb
    // An already-installed file disables its checkbox and shows an installed label instead of a
    // size. For images, the size text is disabled as well.
    if (deck.Category == 2) {
        if (deck.isSoundsFileExists()) {
            soundCheckBox.isEnabled = false
            txtSoundSize.text = String.format(Locale.ENGLISH, "", "نصب شده است")
        } else {
            txtSoundSize.text = String.format(Locale.ENGLISH, "", deck.SoundFileSize, "")
        }
        if (deck.isImagesFileExists()) {
            chkImage.isEnabled = false
            txtImageSize.text = String.format(Locale.ENGLISH, "", "نصب شده است")
            txtImageSize.isEnabled = false
        } else {
            txtImageSize.text = String.format(Locale.ENGLISH, "", deck.ImageFileSize, "")
        }
    } else {
        // Other categories uncheck and hide both options, so InstallConfirmListener gets unchecked
        // boxes.
        chkImage.isChecked = false
        soundCheckBox.isChecked = false
        chkImage.visibility = View.GONE
        soundCheckBox.visibility = View.GONE
        txtImageSize.visibility = View.GONE
        txtSoundSize.visibility = View.GONE
    }
    val builder = DialogUtils.create(activity, "" + TextUtils.normalize(deck.Title))
    builder.customView = dialog
    val confirmListener = InstallConfirmListener(confirmCallback, chkImage, soundCheckBox)
    builder.positiveText = ""
    builder.positiveListener = confirmListener
    builder.positiveTextRes = -1
    // Cancel has no listener, so only the positive button reaches confirmCallback.
    builder.setNegative(R.string.dialog_action_cancel, null)
    builder.show()
}

/**
 * Each piece from the split goes through CoreUtils.formatPartOfSpeech, and the results are joined
 * with no separator.
 */
fun getPartOfSpeech(pos: String): String {
    return pos.split(*charArrayOf()).joinToString("") { CoreUtils.formatPartOfSpeech(it) }
}

/**
 * Every match of matchRegex is removed from the text.
 */
fun stripMatches(text: String): String {
    return matchRegex.replace(text, "")
}
