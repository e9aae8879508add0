/*
 * Bundles many callback interfaces into one class. Each constructor stores an int kind and a
 * target object, and each callback casts target to the type it needs, so a holder only serves the
 * callbacks that match how it was built. Where a method checks kind, onLanguageSelected acts only
 * for kind 3. The one-int constructor gives kind 10 a deque pool for obtain and recycle, and the
 * crop-language constructor sets kind 28. getInstance lazily builds one shared holder.
 */
package ir.tapsell.plus;

import android.animation.ValueAnimator;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.firebase.messaging.FirebaseMessaging;
import com.calrirel.picodic.ActivityWordMean;
import com.calrirel.picodic.DictionaryEntry;
import com.calrirel.picodic.flashcard.DeckInstallUtils;
import com.calrirel.picodic.flashcard.FragmentChapters;
import com.calrirel.picodic.leitner.ActivityEditCard;
import com.calrirel.picodic.leitner.entity.Category;
import com.calrirel.picodic.quiz.FragmentQuiz;
import com.calrirel.picodic.translate.Language;
import com.calrirel.picodic.v2.FragmentSearch;
import com.calrirel.picodic.view.behavior.ScrollAwareFABBehavior;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

// Shared callback holder; "kind" selects which behaviour a multi-purpose method performs
public final class ListenerHolder implements Listener, LanguageSelectionListener, MarkerInterfaceOne, AnimatorProvider, ResultCallback, EmptyMarkerInterface, ViewPropertyAnimatorListener, TranslationCallback, ChoiceListener {
   public static ListenerHolder instance;
   public final int kind;
   public Object target;

   public ListenerHolder(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   public static synchronized ListenerHolder getInstance() {
      if (instance == null) {
         // false selects the (int, boolean) constructor, so the shared holder's target stays null.
         instance = new ListenerHolder(0, false);
      }
      return instance;
   }

   /**
    * Expects two Booleans and a ColorClickListener target wrapping a FragmentChapters. The flags
    * go to downloadDeck for that fragment's deck, with a kind-10 ActionListener built on this
    * holder as its callback.
    */
   public void onDownloadRequested(Object value, Serializable extra) {
      Boolean first = (Boolean) value;
      Boolean second = (Boolean) extra;
      FragmentChapters fragment = (FragmentChapters) ((ColorClickListener) this.target).target;
      DeckInstallUtils.downloadDeck(fragment, fragment.deck, first, second, false, new ActionListener(10, this));
   }

   @Override
   public void accept(Object value) {
      // Expects a String word and an ActivityWordMean target, and opens the word with language
      // code "en".
      String word = (String) value;
      ((ActivityWordMean) this.target).showInnerWord(word, "en");
   }

   @Override
   public void onLanguageSelected(Language language, boolean translate) {
      // Only kind 3 reacts; other kinds ignore the selection. Placeholders refresh first, then,
      // with the rich editor on, its direction follows whether the language reads right to left.
      switch (this.kind) {
         case 3: {
            ActivityEditCard editCard = (ActivityEditCard) this.target;
            editCard.updatePlaceHolders();
            if (Settings2.isRichEditorEnabled(editCard)) {
               editCard.richEditorTranslate.setRTL(LanguageChecker.isRightToLeft(language.getShortName()));
            }
            return;
         }
      }
   }

   /**
    * Needs a kind-10 holder, whose target is the ArrayDeque pool. Polls under the deque's lock and
    * makes a new counter when the pool is empty.
    */
   public LockedCounter obtain() {
      LockedCounter counter;
      synchronized ((ArrayDeque) this.target) {
         counter = (LockedCounter) ((ArrayDeque) this.target).poll();
      }
      return counter == null ? new LockedCounter() : counter;
   }

   @Override
   public void onDone() {
      // Any kind exits the quiz.
      switch (this.kind) {
         default:
            ((FragmentQuiz) this.target).exitQuiz();
            return;
      }
   }

   /**
    * Keeps at most 10 pooled counters; with 10 already pooled the counter is dropped. Uses the
    * same lock as obtain, so the size check and offer happen together.
    */
   public void recycle(LockedCounter counter) {
      synchronized ((ArrayDeque) this.target) {
         if (((ArrayDeque) this.target).size() < 10) {
            ((ArrayDeque) this.target).offer(counter);
         }
      }
   }

   /**
    * These three callbacks keep mIsAnimatingOut true only while the animation runs; a cancel
    * clears it without hiding the view.
    */
   @Override
   public void onAnimationCancel(View view) {
      ((ScrollAwareFABBehavior) this.target).mIsAnimatingOut = false;
   }

   @Override
   public void onAnimationEnd(View view) {
      ((ScrollAwareFABBehavior) this.target).mIsAnimatingOut = false;
      // 4 is View.INVISIBLE, so the view keeps its layout space but is not drawn.
      view.setVisibility(4);
   }

   @Override
   public void onAnimationStart(View view) {
      ((ScrollAwareFABBehavior) this.target).mIsAnimatingOut = true;
   }

   @Override
   public ValueAnimator createAnimator() {
      return (ValueAnimator) this.target;
   }

   @Override
   public void onResult(Object value) {
      // Copies the entries saved under the handler's vocabulary item into the chosen Leitner
      // category. Only non-null entries from offline dictionaries become cards, each one written
      // through a single writable database that is closed after the loop; a toast then confirms.
      Category category = (Category) value;
      VocabularyItemMenuClickListener handler = (VocabularyItemMenuClickListener) this.target;
      FragmentActivity activity = handler.host.fragment.getActivity();
      int categoryId = category.id;
      SimpleDateFormat format = TimeUtil.timestampFormat;
      ArrayList entries = AppUtils.getVocabularyEntries(activity, handler.item.Timestamp, true, -1, 0);
      ArrayList<DictionaryEntry> offlineEntries = new ArrayList<>(entries.size());

      for (int i = 0; i < entries.size(); i++) {
         VocabularyEntryRecord record = (VocabularyEntryRecord) entries.get(i);
         DictionaryEntry entry = record.entry;
         if (entry != null && !entry.getDictionary().isOnline()) {
            offlineEntries.add(record.entry);
         }
      }

      HashMap values = LeitnerCache.cache;
      SQLiteDatabase database = AppDbUtils.getWritableDatabase2(activity);

      for (DictionaryEntry entry : offlineEntries) {
         String word = entry.trimPrefix;
         // Throws when the trimmed word is null; cards inserted for earlier entries remain.
         Intrinsics.checkNotNullExpressionValue(word, "Word");
         AppDbUtils.insertCard(activity, database, entry, true, word, entry.getPlainText(), categoryId, false);
      }

      database.close();
      ToastUtil.showShortToast(activity, com.calrirel.picodic.R.string.added_leitner);
   }

   /**
    * The answer of the image-text language dialog: target is the crop screen's
    * CropLanguageClickListener, languages the offered languages in the dialog's order.
    */
   public ListenerHolder(CropLanguageClickListener owner, ArrayList languages) {
      this.kind = 28;
      this.target = owner;
      this.languages = languages;
   }

   public ArrayList languages;

   /**
    * The chosen language is the text's language, and the crop screen crops.
    */
   @Override
   public void onItemSelected(int which) {
      CropLanguageClickListener owner = (CropLanguageClickListener) this.target;
      owner.activity.selectedLanguage = (Language) this.languages.get(which);
      owner.activity.cropImage();
   }

   /**
    * flag is ignored and target stays null.
    */
   public ListenerHolder(int kind, boolean flag) {
      this.kind = kind;
   }

   /**
    * kind 10 gets an ArrayDeque pool for obtain and recycle. Every other kind gets a
    * ConcurrentHashMap.
    */
   public ListenerHolder(int kind) {
      this.kind = kind;
      switch (kind) {
         case 10:
            this.target = new ArrayDeque<>();
            return;
         default:
            this.target = new ConcurrentHashMap<>();
            return;
      }
   }

   /**
    * Kind 27 keeps the service's application context rather than the service; a null service or
    * context throws here.
    */
   public ListenerHolder(Service service) {
      this.kind = 27;
      Intrinsics.checkNotNull(service);
      Context applicationContext = service.getApplicationContext();
      Intrinsics.checkNotNull(applicationContext);
      this.target = applicationContext;
   }
}
