/*
 * Leitner review card for translation records. It supplies the translate front and back layout ids
 * through getFrontLayout and getBackLayout, looks up its text views once in the constructor, and
 * fills them in bindCard from the card's LeitnerRecord. Every bind rewrites all three text views
 * and the gravity of the back layout, so a reused card shows no leftover text.
 */
package ir.tapsell.plus;

import android.text.TextUtils;

import com.calrirel.picodic.leitner.ActivityLeitner;
import com.calrirel.picodic.leitner.entity.LeitnerRecord;
import com.calrirel.picodic.TtsEngine;
import com.calrirel.picodic.translate.Language;
import com.calrirel.picodic.view.FlowLayout;
import com.calrirel.picodic.view.dict.PhoneticTextView;

public final class LeitnerTranslateCard extends LeitnerCardView {
    public PhoneticTextView extraView;
    public PhoneticTextView backView;
    public FlowLayout flowLayout;
    public PhoneticTextView frontView;

    @Override
    public final void bindCard(int deckSize, int currentRecord) {
        // The parent's shared card setup runs before the translate-specific views are filled.
        super.bindCard(deckSize, currentRecord);
        LeitnerRecord record = this.record;
        // Title and subtitle are treated as language short names. An empty value skips the lookup,
        // and a name the checker does not recognise returns null, which is checked before use.
        if (!TextUtils.isEmpty(record.title)) {
            Language language = LanguageChecker.getLanguageByShortName(record.title);
            if (language != null) {
                language.getDisplayName();
            }
        }
        if (!TextUtils.isEmpty(record.subtitle)) {
            Language language = LanguageChecker.getLanguageByShortName(record.subtitle);
            if (language != null) {
                language.getDisplayName();
            }
        }
        PhoneticTextView phoneticTextView = this.backView;
        phoneticTextView.setShowOnEmpty(false);
        PhoneticTextView phoneticTextView2 = this.frontView;
        phoneticTextView2.setShowOnEmpty(false);
        PhoneticTextView phoneticTextView3 = this.extraView;
        phoneticTextView3.setShowOnEmpty(false);
        // The front and back views both receive record.note and the extra view receives
        // record.extraText, each with null as the second argument.
        phoneticTextView.setPhonetic(record.note, null);
        phoneticTextView2.setPhonetic(record.note, null);
        phoneticTextView3.setPhonetic(record.extraText, null);
        this.flowLayout.setGravity(1);
    }

    public LeitnerTranslateCard(ActivityLeitner activityLeitner, boolean z, boolean z2, LeitnerRecord leitnerRecord, LeitnerCardCallback cardActionCallback, TtsEngine ttsEngine) {
        // The parent constructor has to run first, because the findViewById calls below expect its
        // view hierarchy to already contain the translate faces.
        super(activityLeitner, z, z2, leitnerRecord, cardActionCallback, ttsEngine);
        // views of the translate faces (include_leitner_front_translateview / include_leitner_back_translateview)
        this.frontView = findViewById(com.calrirel.picodic.R.id.txtTranslateCardFront);
        this.backView = findViewById(com.calrirel.picodic.R.id.txtTranslateCardBack);
        this.extraView = findViewById(com.calrirel.picodic.R.id.txtTranslateCardExtra);
        this.flowLayout = findViewById(com.calrirel.picodic.R.id.lytTranslateCardBack);
    }

    @Override
    public int getFrontLayout() {
        // The front face's layout id; its view ids match the lookups in the constructor.
        return com.calrirel.picodic.R.layout.include_leitner_front_translateview;
    }

    @Override
    public int getBackLayout() {
        // The back face's layout id, which holds the back and extra text views and the flow
        // layout.
        return com.calrirel.picodic.R.layout.include_leitner_back_translateview;
    }
}
