/*
 * Turns a word-details JSON response into views on the word-meaning activity. Exam types become
 * colored, outlined tags. Related words, pictures and synonym/antonym groups fill their cards when
 * the matching constructor flag allows it. Antonyms are merged into synonym groups that share part
 * of speech and translation. Errors, status replies and results, including a null result, all end
 * with one host.onRequestFinished call.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.calrirel.picodic.ActivityWordMean;
import com.calrirel.picodic.dictionary.SynonymItem;
import com.calrirel.picodic.view.FlowLayout;
import com.calrirel.picodic.view.decoration.GridSpacingItemDecoration;
import com.calrirel.view.PersianTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public final class WordDetailsRenderer extends AppDbUtils {
    public final com.calrirel.picodic.WordMeanListener host;
    public final RelativeLayout examTypeLayout;
    public final FlowLayout examTypeFlow;
    public final String[] colors;
    public final boolean showRelWords;
    public final ActivityWordMean activity;
    public final boolean showPictures;
    public final boolean showSynonyms;

    /**
     * The three boolean flags gate the related-word, picture and synonym sections; colors feeds
     * the exam-type tag palette.
     */
    public WordDetailsRenderer(final com.calrirel.picodic.WordMeanListener host, final RelativeLayout examTypeLayout, final FlowLayout examTypeFlow, final String[] colors, final boolean showRelWords, final ActivityWordMean activity, final boolean showPictures, final boolean showSynonyms) {
        super(12);
        this.host = host;
        this.examTypeLayout = examTypeLayout;
        this.examTypeFlow = examTypeFlow;
        this.colors = colors;
        this.showRelWords = showRelWords;
        this.activity = activity;
        this.showPictures = showPictures;
        this.showSynonyms = showSynonyms;
    }

    /**
     * Errors skip all rendering and only report the request as finished to the host.
     */
    @Override
    public final void onError(final Exception ex) {
        this.host.onRequestFinished();
    }

    /**
     * Status replies are treated like errors: no views change and the host is told the request
     * finished.
     */
    @Override
    public final void onStatus(final int n, final String s, final boolean b) {
        this.host.onRequestFinished();
    }

    @Override
    public final void onResult(final JSONObject jsonObject) {
        // A null result skips every section but still reaches the host callback at the end.
        if (jsonObject != null) {
            if (jsonObject.containsKey("exam_type")) {
                this.examTypeLayout.setVisibility(View.VISIBLE);
                // Exam types are read from the "types" array inside the "exam_type" object and
                // copied into this list before any view is built.
                final ArrayList arrayList = new ArrayList();
                final JSONArray array = jsonObject.getJSONObject("exam_type").getJSONArray("types");
                for (int i = 0; i < array.size(); ++i) {
                    final String string = array.getString(i);
                    Preconditions2.checkNotNull(string, "text");
                    arrayList.add(string);
                }
                // One tag view is built for each exam type.
                for (int j = 0; j < array.size(); ++j) {
                    final FlowLayout examTypeFlow = this.examTypeFlow;
                    final Context context = examTypeFlow.getContext();
                    final PersianTextView persianTextView = new PersianTextView(context);
                    persianTextView.setId(View.generateViewId());
                    // Tags cycle through the first six palette colors: for example, the seventh
                    // tag (j = 6) uses colors[0] again. colors must hold at least six entries, or
                    // as many as there are tags, and each must parse with Color.parseColor.
                    final ColorStateList valueOf = ColorStateList.valueOf(Color.parseColor(this.colors[j % 6]));
                    ColorStateList.valueOf(Color.parseColor("#1f000000"));
                    // This rounded 12dp shape filled with the surface color is passed as the
                    // ripple's mask, which keeps the touch ripple inside the tag's rounded
                    // outline.
                    final GradientDrawable background = new GradientDrawable();
                    background.setCornerRadius(ErrorLogger.dp(12.0f));
                    background.setColor(ThemeUtils.getSurfaceColor(persianTextView.getContext()));
                    // Outlined shape with a 12dp radius on every corner
                    final ListItemA topLeftCorner = new ListItemA();
                    final ListItemA topRightCorner = new ListItemA();
                    final ListItemA bottomRightCorner = new ListItemA();
                    final ListItemA bottomLeftCorner = new ListItemA();
                    final CornerSize topEdge = new CornerSize();
                    final CornerSize rightEdge = new CornerSize();
                    final CornerSize bottomEdge = new CornerSize();
                    final CornerSize leftEdge = new CornerSize();
                    final float radius = ErrorLogger.dp(12.0f);
                    final CornerRadius topLeftRadius = new CornerRadius(radius);
                    final CornerRadius topRightRadius = new CornerRadius(radius);
                    final CornerRadius bottomRightRadius = new CornerRadius(radius);
                    final CornerRadius bottomLeftRadius = new CornerRadius(radius);
                    final ShapeAppearanceBuilder2 shapeAppearance = new ShapeAppearanceBuilder2(0);
                    shapeAppearance.topLeftCorner = topLeftCorner;
                    shapeAppearance.topRightCorner = topRightCorner;
                    shapeAppearance.bottomRightCorner = bottomRightCorner;
                    shapeAppearance.bottomLeftCorner = bottomLeftCorner;
                    shapeAppearance.topLeftRadius = topLeftRadius;
                    shapeAppearance.topRightRadius = topRightRadius;
                    shapeAppearance.bottomRightRadius = bottomRightRadius;
                    shapeAppearance.bottomLeftRadius = bottomLeftRadius;
                    shapeAppearance.topEdge = topEdge;
                    shapeAppearance.rightEdge = rightEdge;
                    shapeAppearance.bottomEdge = bottomEdge;
                    shapeAppearance.leftEdge = leftEdge;
                    final MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(shapeAppearance);
                    // The outline is 1dp wide in the tag's palette color, while the fill is tinted
                    // with the theme surface color, so the palette color appears only in the
                    // border and text.
                    materialShapeDrawable.setStroke(ErrorLogger.dp(1.0f), valueOf.getDefaultColor());
                    DrawableCompat.setTintList(materialShapeDrawable, ColorStateList.valueOf(ThemeUtils.getSurfaceColor(persianTextView.getContext())));
                    // The ripple color comes from the theme's colorControlHighlight attribute,
                    // with 0 used when the attribute is absent.
                    persianTextView.setBackground(new RippleDrawable(ColorStateList.valueOf(ThemeColors.getColor(persianTextView.getContext(), R.attr.colorControlHighlight, 0)), materialShapeDrawable, background));
                    persianTextView.setPadding(ErrorLogger.dp(8.0f), ErrorLogger.dp(4.0f), ErrorLogger.dp(8.0f), ErrorLogger.dp(4.0f));
                    persianTextView.setTextColor(valueOf.getDefaultColor());
                    persianTextView.setTextSize(12.0f);
                    // Each type is shown with a leading hash, so a type "x" reads "#x".
                    persianTextView.setText((CharSequence) ("#" + arrayList.get(j)));
                    persianTextView.setClickable(true);
                    persianTextView.setTypeface(FontLoader.getTypeface(examTypeFlow.getContext(), 17));
                    // Tags are appended to the flow layout as they are built; existing children
                    // are left in place.
                    examTypeFlow.addView((View) persianTextView);
                }
            } else {
                // Without an "exam_type" key the whole exam-type row is hidden.
                this.examTypeLayout.setVisibility(View.GONE);
            }
            final boolean showRelWords = this.showRelWords;
            final ActivityWordMean activity = this.activity;
            // Related words need both the showRelWords flag and a "rel_word" key; otherwise the
            // cognate card keeps its current visibility.
            if (showRelWords && jsonObject.containsKey("rel_word")) {
                final View cardView = activity.findViewById(com.calrirel.picodic.R.id.cardCognatewords);
                final MaterialCardView materialCardView = (MaterialCardView) cardView;
                final View gridView = activity.findViewById(com.calrirel.picodic.R.id.grdCognateWords);
                final FlowLayout flowLayout = (FlowLayout) gridView;
                materialCardView.setVisibility(View.VISIBLE);
                final JSONObject relWord = jsonObject.getJSONObject("rel_word");
                final String stem = relWord.getString("stem");
                PersianTextView textView = (PersianTextView) activity.findViewById(com.calrirel.picodic.R.id.txtRootForm);
                final View rootform = activity.findViewById(com.calrirel.picodic.R.id.lytRootForm);
                // A null or empty stem hides the root-form row, though its text is still set
                // below.
                if (TextUtils.isEmpty(stem)) {
                    rootform.setVisibility(View.GONE);
                } else {
                    rootform.setVisibility(View.VISIBLE);
                }
                textView.setText((CharSequence) stem);
                // Each entry of "rels" wraps a "rel" object holding a part of speech and a "words"
                // array of objects with a "word" string.
                final JSONArray rels = relWord.getJSONArray("rels");
                rels.size();
                final ArrayList relItems = new ArrayList();
                int i = 0;
                while (true) {
                    final int size = rels.size();
                    if (i >= size) {
                        break;
                    }
                    final JSONObject rel = rels.getJSONObject(i).getJSONObject("rel");
                    final String pos = rel.getString("pos");
                    final JSONArray wordsArray = rel.getJSONArray("words");
                    final int wordCount = wordsArray.size();
                    final ArrayList words = new ArrayList<>(wordCount);
                    for (int k = 0; k < wordCount; ++k) {
                        words.add(wordsArray.getJSONObject(k).getString("word"));
                    }
                    final SynonymItem synonymItem = new SynonymItem();
                    synonymItem.partOfSpeech = pos;
                    synonymItem.words = words;
                    relItems.add(synonymItem);
                    // The row is inflated against the flow layout for its layout params but not
                    // attached; it is added explicitly once filled.
                    final View inflate = activity.getLayoutInflater().inflate(com.calrirel.picodic.R.layout.list_item_main_dic_relword, flowLayout, false);
                    final PersianTextView posView = (PersianTextView) inflate.findViewById(com.calrirel.picodic.R.id.txtPos);
                    // textView now points at this row's list view, no longer at the root-form
                    // text.
                    textView = (PersianTextView) inflate.findViewById(com.calrirel.picodic.R.id.txtList);
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    posView.setText((CharSequence) AppUtil.formatPartOfSpeech(pos));
                    // The words are joined into clickable links in the theme link color; the
                    // LinkMovementMethod set above is what lets those links receive taps.
                    textView.setText((CharSequence) Constants.buildLinkedWords(words, ThemeUtils.getLinkColor(activity), new WordClickAction(25, activity)));
                    flowLayout.addView(inflate);
                    ++i;
                }
            }
            // Pictures need both the showPictures flag and a "pic" key.
            if (this.showPictures && jsonObject.containsKey("pic")) {
                final View picturesView = activity.findViewById(com.calrirel.picodic.R.id.cardPictures);
                final MaterialCardView cardPictures = (MaterialCardView) picturesView;
                final View cognateView = activity.findViewById(com.calrirel.picodic.R.id.grdCognateWords);
                final FlowLayout cognateFlow = (FlowLayout) cognateView;
                cardPictures.setVisibility(View.VISIBLE);
                final RecyclerView recyclerView = (RecyclerView) activity.findViewById(com.calrirel.picodic.R.id.rvPictures);
                // The grid has two columns; the spacing decoration gets the same column count and
                // 4dp converted to pixels for this activity.
                recyclerView.setLayoutManager((RecyclerView.LayoutManager) new GridLayoutManager((Context) activity, 2));
                recyclerView.addItemDecoration((RecyclerView.ItemDecoration) new GridSpacingItemDecoration(2, ErrorLogger.dpToPx(activity, 4.0f), true, false));
                final JSONArray pictures = jsonObject.getJSONArray("pic");
                final int pictureCount = pictures.size();
                // One URL is taken from each picture object's "url" field, in response order.
                final ArrayList urls = new ArrayList<>(pictures.size());
                for (int i = 0; i < pictureCount; ++i) {
                    urls.add(pictures.getJSONObject(i).getString("url"));
                }
                final com.calrirel.picodic.ImageUrlAdapter imageUrlAdapter = new com.calrirel.picodic.ImageUrlAdapter(com.calrirel.picodic.R.layout.list_item_main_dic_pic, urls);
                // The adapter shows each URL in the picture item layout, and the click listener
                // receives the full URL list with the activity.
                recyclerView.setAdapter((RecyclerView.Adapter) imageUrlAdapter);
                ((BaseQuickAdapter) imageUrlAdapter).setOnItemClickListener(new PictureClickListener(urls, activity));
            }
            // Only the flag gates this section; the "syno" and "anto" keys are each checked
            // inside, and either can be absent.
            if (this.showSynonyms) {
                final View antonymsView = activity.findViewById(com.calrirel.picodic.R.id.cardAntonyms);
                final MaterialCardView cardAntonyms = (MaterialCardView) antonymsView;
                final View antonymsGridView = activity.findViewById(com.calrirel.picodic.R.id.grdAntonyms);
                final FlowLayout antonymsFlow = (FlowLayout) antonymsGridView;
                final View synonymsView = activity.findViewById(com.calrirel.picodic.R.id.cardSynonyms);
                final MaterialCardView cardSynonyms = (MaterialCardView) synonymsView;
                final View synonymsGridView = activity.findViewById(com.calrirel.picodic.R.id.grdSynonyms);
                final FlowLayout synonymsFlow = (FlowLayout) synonymsGridView;
                final ArrayList groups = new ArrayList();
                // Each synonym entry yields one group holding its formatted part of speech, its
                // "tran" translation and its "ws" word list; antonyms stay null until merged.
                if (jsonObject.containsKey("syno")) {
                    final JSONArray jsonArray = jsonObject.getJSONArray("syno");
                    jsonArray.size();
                    for (int i = 0; i < jsonArray.size(); ++i) {
                        final JSONObject item = jsonArray.getJSONObject(i);
                        final String pos = AppUtil.formatPartOfSpeech(item.getString("pos"));
                        final String translation = item.getString("tran");
                        final JSONArray wordsArray = item.getJSONArray("ws");
                        final ArrayList synonyms = new ArrayList<>(wordsArray.size());
                        for (int j = 0; j < wordsArray.size(); ++j) {
                            synonyms.add(wordsArray.getString(j));
                        }
                        final SynonymGroup synonymGroup = new SynonymGroup();
                        synonymGroup.partOfSpeech = pos;
                        synonymGroup.synonyms = synonyms;
                        synonymGroup.translation = translation;
                        groups.add(synonymGroup);
                    }
                }
                // Antonym entries are parsed like synonym entries and then merged into the group
                // list.
                if (jsonObject.containsKey("anto")) {
                    final JSONArray jsonArray = jsonObject.getJSONArray("anto");
                    jsonArray.size();
                    for (int i = 0; i < jsonArray.size(); ++i) {
                        final JSONObject item = jsonArray.getJSONObject(i);
                        final String pos = AppUtil.formatPartOfSpeech(item.getString("pos"));
                        final String translation = item.getString("tran");
                        final JSONArray wordsArray = item.getJSONArray("ws");
                        final ArrayList antonyms = new ArrayList<>(wordsArray.size());
                        for (int j = 0; j < wordsArray.size(); ++j) {
                            antonyms.add(wordsArray.getString(j));
                        }
                        Preconditions2.checkNotNull(translation, "word");
                        // Attach the antonyms to the group with the same meaning and part of speech, or start a new group
                        final Iterator iterator = groups.iterator();
                        // Matching uses the translation and the already formatted part of speech,
                        // and stops at the first match. For example, synonyms (noun, "a") plus
                        // antonyms (noun, "a") give one group with both lists, while antonyms
                        // (verb, "a") form a new group with null synonyms.
                        SynonymGroup match = null;
                        while (iterator.hasNext()) {
                            final SynonymGroup candidate = (SynonymGroup) iterator.next();
                            if (Preconditions2.areEqual(candidate.translation, translation) && Preconditions2.areEqual(candidate.partOfSpeech, pos)) {
                                match = candidate;
                                break;
                            }
                        }
                        if (match != null) {
                            // A matched group's antonyms are replaced, not extended, so a later
                            // antonym entry with the same key overwrites an earlier one, including
                            // in groups created only for antonyms.
                            match.antonyms = antonyms;
                        } else {
                            // Antonym-only groups are appended after all synonym groups, so they
                            // render last.
                            final SynonymGroup synonymGroup = new SynonymGroup();
                            synonymGroup.partOfSpeech = pos;
                            synonymGroup.antonyms = antonyms;
                            synonymGroup.translation = translation;
                            groups.add(synonymGroup);
                        }
                    }
                }
                // With no groups the synonyms card's visibility is left unchanged; it is made
                // visible only after at least one row is added.
                if (groups.size() > 0) {
                    for (int i = 0; i < groups.size(); ++i) {
                        final SynonymGroup group = (SynonymGroup) groups.get(i);
                        // Every group, including antonym-only ones, is rendered into the synonyms
                        // flow layout.
                        final View inflate = activity.getLayoutInflater().inflate(com.calrirel.picodic.R.layout.list_item_main_dic_syn_ant, (ViewGroup) synonymsFlow, false);
                        final PersianTextView partView = (PersianTextView) inflate.findViewById(com.calrirel.picodic.R.id.txtPart);
                        final PersianTextView synListView = (PersianTextView) inflate.findViewById(com.calrirel.picodic.R.id.txtSynList);
                        final PersianTextView antListView = (PersianTextView) inflate.findViewById(com.calrirel.picodic.R.id.txtAntList);
                        final PersianTextView translateView = (PersianTextView) inflate.findViewById(com.calrirel.picodic.R.id.txtTranslate);
                        final PersianTextView antLabel = (PersianTextView) inflate.findViewById(com.calrirel.picodic.R.id.lblAnt);
                        final PersianTextView synLabel = (PersianTextView) inflate.findViewById(com.calrirel.picodic.R.id.lblSyn);
                        synListView.setMovementMethod(LinkMovementMethod.getInstance());
                        antListView.setMovementMethod(LinkMovementMethod.getInstance());
                        partView.setText((CharSequence) group.partOfSpeech);
                        final Locale english = Locale.ENGLISH;
                        // The label is a fixed prefix followed by the translation and a trailing
                        // space.
                        final MessageBuilder messageBuilder = MessageBuilder.of("\u0628\u0631\u0627\u06cc \u0645\u0639\u0646\u06cc " + group.translation + " ");
                        // The fixed prefix is ten characters long (four letters, a space, four
                        // letters, a space), matching the 0 and 10 passed here with the secondary
                        // text color.
                        messageBuilder.setColor(ContextCompat.getColor((Context) activity, com.calrirel.picodic.R.color.theme_textColorSecondary), 0, 10);
                        final SpannableString spannableString = (SpannableString) messageBuilder.text;
                        translateView.setText((CharSequence) spannableString);
                        final ArrayList synonyms = group.synonyms;
                        // A null list means that side came only from the other JSON array, so both
                        // its list and its label are hidden; an empty list still shows the label.
                        if (synonyms != null) {
                            synListView.setText((CharSequence) Constants.buildLinkedWords(synonyms, ThemeUtils.getLinkColor(activity), new ActionListener(21, activity)));
                            synLabel.setVisibility(View.VISIBLE);
                        } else {
                            synListView.setVisibility(View.GONE);
                            synLabel.setVisibility(View.GONE);
                        }
                        final ArrayList antonyms = group.antonyms;
                        if (antonyms != null) {
                            antListView.setText((CharSequence) Constants.buildLinkedWords(antonyms, ThemeUtils.getLinkColor(activity), new LangToSelectListener(24, activity)));
                            antLabel.setVisibility(View.VISIBLE);
                        } else {
                            antListView.setVisibility(View.GONE);
                            antLabel.setVisibility(View.GONE);
                        }
                        synonymsFlow.addView(inflate);
                    }
                    cardSynonyms.setVisibility(View.VISIBLE);
                }
            }
        }
        // Reached on every path of onResult, including a null result, so the host is notified once
        // per result.
        this.host.onRequestFinished();
    }
}
