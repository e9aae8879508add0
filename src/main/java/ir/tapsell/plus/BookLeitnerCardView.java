/*
 * Leitner flashcard view for book-deck records. It binds a dictionary item's word, phonetics,
 * image, tag direction and first example onto the front and back faces, and plays pronunciations
 * from that item's own audio. Each play method tries CardAudioUtil first and falls back to the
 * parent's sound when there is no item or no audio could be opened. bindCard resolves the item and
 * caches it on the record before binding, and the play methods read the card field that bindCard
 * sets.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.calrirel.picodic.TtsEngine;
import com.calrirel.picodic.leitner.ActivityLeitner;
import com.calrirel.picodic.leitner.entity.BookLeitnerRecord;
import com.calrirel.picodic.leitner.entity.LeitnerRecord;
import com.calrirel.picodic.view.FlowLayout;

public final class BookLeitnerCardView extends LeitnerCardView {
    public FlashcardItem card;
    public View dividerView;
    public TextView exampleText;
    public TextView exampleTitle;
    public ImageView imageView;
    public AppCompatImageView speakerButton;
    public FlowLayout tagLayout;
    public TextView wordText;

    @Override
    public final void playSecondaryPronunciation() {
        // Secondary pronunciation uses the US audio. The parent's version runs instead if there is
        // no card or the file could not be opened.
        if (this.card == null || !CardAudioUtil.openAudioFile((Activity) getContext(), this.card, Country.US, true)) {
            super.playSecondaryPronunciation();
        }
    }

    @Override
    public final void playPrimaryPronunciation() {
        // Primary pronunciation uses the UK audio, with the same fallback to the parent.
        if (this.card == null || !CardAudioUtil.openAudioFile((Activity) getContext(), this.card, Country.UK, true)) {
            super.playPrimaryPronunciation();
        }
    }

    @Override
    public final void resetFlip() {
        // Any error from the flip reset is printed and swallowed, so resetting a card never
        // throws.
        try {
            this.flipView.reset();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public int getFrontLayout() {
        return com.calrirel.picodic.R.layout.include_leitner_front_bookview;
    }

    @Override
    public int getBackLayout() {
        return com.calrirel.picodic.R.layout.include_leitner_back_bookview;
    }

    @Override
    public final void playDefaultSound() {
        boolean played = false;
        if (this.card != null) {
            // The dialect comes from the pref_dialect_english setting, which defaults to uk, and
            // is mapped through Country.fromCode.
            played = CardAudioUtil.openAudioFile((Activity) getContext(), this.card, Country.fromCode(AppDbUtils.getPrefString(getContext(), "pref_dialect_english", "uk")), true);
        }
        if (!played) {
            super.playDefaultSound();
        }
    }

    public BookLeitnerCardView(ActivityLeitner activityLeitner, boolean frontFirst, boolean autoSpeak, LeitnerRecord record, LeitnerCardCallback callback, TtsEngine textToSpeech) {
        super(activityLeitner, frontFirst, autoSpeak, record, callback, textToSpeech);
        // views of the book faces (include_leitner_front_bookview / include_leitner_back_bookview)
        this.imageView = findViewById(com.calrirel.picodic.R.id.imgBookCard);
        this.wordText = findViewById(com.calrirel.picodic.R.id.txtBookWord);
        this.tagLayout = findViewById(com.calrirel.picodic.R.id.lytBookTags);
        this.dividerView = findViewById(com.calrirel.picodic.R.id.viewBookDivider);
        this.exampleTitle = findViewById(com.calrirel.picodic.R.id.txtBookExampleTitle);
        this.speakerButton = findViewById(com.calrirel.picodic.R.id.btnBookExampleSpeak);
        this.exampleText = findViewById(com.calrirel.picodic.R.id.txtBookExample);
    }

    @Override
    public final void bindCard(int index, int total) {
        super.bindCard(index, total);
        // Assumes this view only receives BookLeitnerRecord records; any other record type throws
        // ClassCastException here.
        BookLeitnerRecord bookLeitnerRecord = (BookLeitnerRecord) this.record;
        Context context = getContext();
        // the dictionary item is looked up once and kept on the record
        if (!bookLeitnerRecord.dictionaryLoaded) {
            // A null result is cached too, because the loaded flag is set regardless, so a missing
            // item is not looked up again on later binds.
            bookLeitnerRecord.dictionary = CardLoader.findById(context, DeckDao.getDeck((int) bookLeitnerRecord.deckId), (int) bookLeitnerRecord.cardId);
            bookLeitnerRecord.dictionaryLoaded = true;
        }
        this.card = bookLeitnerRecord.dictionary;
        FlashcardItem flashcardItem = this.card;
        View view = this.dividerView;
        View view2 = this.speakerButton;
        TextView textView = this.exampleText;
        TextView textView2 = this.exampleTitle;
        if (flashcardItem != null) {
            this.wordText.setText(flashcardItem.title);
            // The deck's dialect name becomes the uppercased label shown beside both phonetics.
            // Null is turned into an empty string first, so toUpperCase cannot fail.
            String languageCode = this.card.chapter.deck.getInfo(getContext()).getDialectName(getContext());
            if (languageCode == null) {
                languageCode = "";
            }
            String toUpperCase = languageCode.toUpperCase();
            this.phoneticFront.setPhonetic(this.card.getLabelForLocale(getContext()), toUpperCase);
            this.phoneticBack.setPhonetic(this.card.getLabelForLocale(getContext()), toUpperCase);
            // The image comes only from the bitmap cache, keyed by deck Id and item id. A cache
            // miss passes null and leaves the image empty.
            this.imageView.setImageBitmap(BitmapCache.getDeckBitmap(this.card.chapter.deck, this.card.id));
            // Tags are laid out right to left when the item's secondary label is detected as
            // right-to-left text.
            if (LanguageChecker.isRightToLeft(this.card.getSecondaryLabel(getContext()))) {
                this.tagLayout.setRtl(true);
            } else {
                this.tagLayout.setRtl(false);
            }
            // With no child entries, the example title, example text, divider and speaker button
            // are all hidden and binding stops.
            if (this.card.children.size() == 0) {
                textView2.setVisibility(8);
                textView.setVisibility(8);
                view.setVisibility(8);
                view2.setVisibility(8);
                return;
            }
            // Only the first child entry is shown: its name as the title and its value as the
            // text. The speaker click goes to a ClickHandler of kind 7.
            textView2.setText(((HeaderEntry) this.card.children.get(0)).name);
            textView.setText(((HeaderEntry) this.card.children.get(0)).value);
            view2.setOnClickListener(new ClickHandler(7, this));
            return;
        }
        // When there is no dictionary item, only the example area is hidden. The word, phonetics
        // and image are not set on this path.
        textView2.setVisibility(8);
        textView.setVisibility(8);
        view.setVisibility(8);
        view2.setVisibility(8);
    }
}
