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
import ir.tapsell.plus.Dc
import ir.tapsell.plus.E
import ir.tapsell.plus.Id
import ir.tapsell.plus.J
import ir.tapsell.plus.Ne
import ir.tapsell.plus.Rc
import ir.tapsell.plus.TH
import ir.tapsell.plus.UF
import ir.tapsell.plus.XK
import ir.tapsell.plus.e5
import ir.tapsell.plus.nL
import ir.tapsell.plus.pL
import ir.tapsell.plus.pi
import ir.tapsell.plus.u0
import ir.tapsell.plus.wM
import ir.tapsell.plus.ye
import java.util.Locale

fun formatPartOfSpeech(pos: String) = pos
    .split(*charArrayOf())
    .joinToString("") { it }

fun showInstallPrompt(activity: FragmentActivity, deck: Deck, listener: J?) {
    val binder = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val dlgView = binder.inflate(R.layout.dialog_install_deck_prompt, null)
    val chkImage = dlgView.findViewById<CheckBox>(R.id.chkImage)
    val chkSound = dlgView.findViewById<CheckBox>(R.id.chkSound)
    val txtMessage = dlgView.findViewById<PersianTextView>(R.id.txtMessage)
    val txtImageSize = dlgView.findViewById<PersianTextView>(R.id.txtImageSize)
    val txtSoundSize = dlgView.findViewById<PersianTextView>(R.id.txtSoundSize)
    XK.c(activity, chkSound, "", 10)
    XK.c(activity, chkImage, "", 10)
    val features = deck.Features
    val resDrawable = Ne.b(activity, R.drawable.ic_checkmark_selected, TH.b(activity))
    val description = SpannableStringBuilder()
    resDrawable.setBounds(0, 0, Dc.k(18f), Dc.k(18f))
    var start = 0
    for (i in features.indices) {
        description.append('\uFFFC')
        description.setSpan(e5(resDrawable), start, description.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        description.append("  ").append(ye.F(features[i])).append('\n')
        start = description.length
    }
    txtMessage.text = description
    if (deck.Category == 2) {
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
        chkImage.setChecked(false)
        chkSound.setChecked(false)
        chkImage.setVisibility(View.GONE)
        chkSound.setVisibility(View.GONE)
        txtImageSize.setVisibility(View.GONE)
        txtSoundSize.setVisibility(View.GONE)
    }
    val dlg = Id(activity,  "" + ye.F(deck.Title), null)
    dlg.d = dlgView
    val lst = u0(listener, chkImage, chkSound, 1)
    dlg.e = ""
    dlg.f = lst
    dlg.a(R.string.cancel, null)
    dlg.d()
}

fun downloadDeck(context: BaseLayoutFragment, deck: Deck, image: Boolean, sound: Boolean, open_deck: Boolean, listener: E?) {
    val b_image = if (image && !deck.isImagesFileExists) 1 else 0
    val b_sound = if (sound && !deck.isSoundsFileExists) 1 else 0
    val downloadImageCategory = pi.a
    val b_image_categories = if (!wM.p(wM.d(wM.d(UF.c(), "6000w_images/chapter"), "chapter_1.png"))) 1 else 0
    val token = pL.a
    val api = nL(context.activity, "deck/getdeck")
    api.a("bookid", deck.Id)
    api.a("downloadImage", b_image)
    api.a("downloadSound", b_sound)
    api.a("downloadImageCategory", b_image_categories)
    api.c = true
    api.e(Rc(deck, context, open_deck, listener))
}

@JvmField
val emptyRegex = Regex("")
