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

import com.google.android.gms.common.internal.RootTelemetryConfiguration;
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
import com.calrirel.picodic.v2.FragmentTranslate;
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

// Shared callback holder; "kind" selects which behaviour a multi-purpose method performs
public final class ListenerHolder implements GmsRpc, LanguageSelectionListener, OnApplyWindowInsetsListener, DialogCallback, MarkerInterfaceOne, AnimatorProvider, EventListener, ValueCallback, StatusListener, FlipListener, HostCallback, ResultCallback, EmptyMarkerInterface, ViewPropertyAnimatorListener, TranslationCallback {
   public static ListenerHolder instance;
   /**
    * volatile is needed for the double-checked locking in getSharedInstance, so other threads
    * never see a half-built instance.
    */
   public static volatile ListenerHolder sharedInstance;
   public static final RootTelemetryConfiguration DEFAULT_CONFIG = new RootTelemetryConfiguration(0, false, false, 0, 0);
   public static final Object lock = new Object();
   public final int kind;
   public Object target;

   public ListenerHolder(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * The boolean constructor ignores its flag, so this instance has kind 0 and a null target.
    */
   public static synchronized ListenerHolder getInstance() {
      if (instance == null) {
         instance = new ListenerHolder(0, false);
      }
      return instance;
   }

   /**
    * kind 1 gives a ConcurrentHashMap target, which bindServiceInternal and unbind use to track
    * connections.
    */
   public static ListenerHolder getSharedInstance() {
      if (sharedInstance == null) {
         synchronized (lock) {
            if (sharedInstance == null) {
               sharedInstance = new ListenerHolder(1);
            }
         }
      }

      ListenerHolder shared = sharedInstance;
      Checks.checkNotNullRef(shared);
      return shared;
   }

   @Override
   public ViewGroup.LayoutParams createLayoutParams() {
      // -2 is WRAP_CONTENT for both width and height.
      return new ViewGroup.LayoutParams(-2, -2);
   }

   @Override
   public void onDownloadRequested(Object value, Serializable extra) {
      Boolean first = (Boolean) value;
      Boolean second = (Boolean) extra;
      // The target is a ColorClickListener whose own target is the chapters fragment.
      FragmentChapters fragment = (FragmentChapters) ((ColorClickListener) this.target).target;
      DeckInstallUtils.downloadDeck(fragment, fragment.deck, first, second, false, new ActionListener(10, this));
   }

   public boolean bindService(Context context, Intent intent, ServiceConnection connection, int flags) {
      return this.bindServiceInternal(context, context.getClass().getName(), intent, connection, flags, null);
   }

   @Override
   public void onTokenReady(Object value) {
      TopicsSyncer syncer = (TopicsSyncer) value;
      if (((FirebaseMessaging) this.target).f.b()) {
         syncer.syncIfNecessary();
      }
   }

   @Override
   public void accept(Object value) {
      String word = (String) value;
      ((ActivityWordMean) this.target).showInnerWord(word, "en");
   }

   @Override
   public void onLanguageSelected(Language language, boolean translate) {
      // kind 3 drives the card editor; every other kind expects a FragmentTranslate target.
      switch (this.kind) {
         case 3: {
            ActivityEditCard editCard = (ActivityEditCard) this.target;
            editCard.updatePlaceHolders();
            // The editor's text direction follows the chosen language only when the app layout is
            // right-to-left.
            if (Settings2.isRtl(editCard)) {
               editCard.richEditorTranslate.setRTL(LanguageChecker.isRightToLeft(language.getShortName()));
            }
            return;
         }
         default: {
            FragmentTranslate fragment = (FragmentTranslate) this.target;
            // Swap stays disabled while the source is AutoDetect, since there is no concrete
            // language to swap in.
            fragment.btnSwap.setEnabled(language != Language.AutoDetect);
            if (translate) {
               fragment.maybeTranslate();
            }
            return;
         }
      }
   }

   @Override
   public Object get() {
      switch (this.kind) {
         case 9: {
            // For kind 9 the target is another holder whose own target is a Context.
            Context context = (Context) ((ListenerHolder) this.target).target;
            ClientCallback wallClock = new ClientCallback(8);
            ClientCallback uptimeClock = new ClientCallback(5);
            return new ClockContextFactory(context, wallClock, uptimeClock);
         }
         default:
            return this.target;
      }
   }

   @Override
   public int getHeight() {
      return ((ExtendedFloatingActionButton) this.target).getMeasuredHeight();
   }

   /**
    * Used with kind 10, whose target is an ArrayDeque pool. The poll happens under the deque's
    * lock, and an empty pool yields a new counter.
    */
   public LockedCounter obtain() {
      LockedCounter counter;
      synchronized ((ArrayDeque) this.target) {
         counter = (LockedCounter) ((ArrayDeque) this.target).poll();
      }
      return counter == null ? new LockedCounter() : counter;
   }

   @Override
   public TaskResult dispatchOpen(Object value) {
      CameraControls options = (CameraControls) value;
      // Rejects null options before any camera callback is dispatched.
      if (options == null) {
         throw new RuntimeException("Null options!");
      }
      com.otaliastudios.cameraview.e callbacks = (com.otaliastudios.cameraview.e) ((Presenter) this.target).callback;
      Object[] args = {"dispatchOnCameraOpened", options};
      callbacks.a.b(1, args);
      callbacks.b.mUiHandler.post(new com.otaliastudios.cameraview.b(callbacks, options));
      return OcrHost.forResult(null);
   }

   @Override
   public void onDone() {
      // kind 2 retitles the screen with the group title and the adapter's card count, kind 14
      // opens the add editor, and any other kind exits the quiz.
      switch (this.kind) {
         case 2: {
            Locale locale = Locale.ENGLISH;
            TitleHost host = (TitleHost) this.target;
            String title = io.sentry.d.B("\u062f\u0633\u062a\u0647  ", host.owner.options.group.title)
                    .concat(" (" + host.owner.cardAdapter.getDataSize() + " \u06a9\u0627\u0631\u062a)");
            host.owner.setTitle(title);
            return;
         }
         case 14:
            ActivityEditCard.showAdd(((EditorHost) this.target).owner);
            return;
         default:
            ((FragmentQuiz) this.target).exitQuiz();
            return;
      }
   }

   /**
    * Shares the deque lock with obtain. The pool holds at most 10 counters, and extra ones are
    * dropped.
    */
   public void recycle(LockedCounter counter) {
      synchronized ((ArrayDeque) this.target) {
         if (((ArrayDeque) this.target).size() < 10) {
            ((ArrayDeque) this.target).offer(counter);
         }
      }
   }

   /**
    * Connections that are not GuardedConnection and were tracked by bindServiceInternal are
    * unbound through the stored value. The map entry is removed in finally, even if unbinding
    * throws.
    */
   public void unbind(Context context, ServiceConnection connection) {
      if (!(connection instanceof GuardedConnection)) {
         ConcurrentHashMap connections = (ConcurrentHashMap) this.target;
         if (connections.containsKey(connection)) {
            try {
               ServiceConnection tracked = (ServiceConnection) connections.get(connection);
               try {
                  context.unbindService(tracked);
               } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
               }
            } finally {
               connections.remove(connection);
            }
            return;
         }
      }

      try {
         // Errors from unbinding a connection that is not bound are swallowed.
         context.unbindService(connection);
      } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
      }
   }

   /**
    * Returns false when the package helper is missing or the lookup throws. Otherwise the Play
    * Store versionCode must reach 80837300.
    */
   public boolean checkPlayStoreVersion() {
      ControllerHost host = (ControllerHost) this.target;

      int versionCode;
      try {
         AppOpsHelper helper = AppOpsHelperFactory.create(host.context);
         if (helper == null) {
            Logger2 logger = host.logger;
            ControllerHost.prepareLogger(logger);
            logger.warning.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
            return false;
         }

         versionCode = helper.getPackageInfo2(128, "com.android.vending").versionCode;
      } catch (Exception e) {
         Logger2 logger = host.logger;
         ControllerHost.prepareLogger(logger);
         logger.warning.logWithArg(e, "Failed to retrieve Play Store version for Install Referrer");
         return false;
      }

      return versionCode >= 80837300;
   }

   @Override
   public void onSpeechLanguage(int position) {
      FragmentSearch fragment = ((SearchHost) this.target).fragment;
      fragment.speech(((Language) fragment.speechLangs.get(position)).getShortName());
   }

   @Override
   public int getFabPaddingEnd() {
      return ((ExtendedFloatingActionButton) this.target).extendedPaddingEnd;
   }

   @Override
   public void onAnimationCancel(View view) {
      ((ScrollAwareFABBehavior) this.target).mIsAnimatingOut = false;
   }

   @Override
   public void onAnimationEnd(View view) {
      ((ScrollAwareFABBehavior) this.target).mIsAnimatingOut = false;
      // 4 is View.INVISIBLE, so the view keeps its layout space.
      view.setVisibility(4);
   }

   @Override
   public void onAnimationStart(View view) {
      ((ScrollAwareFABBehavior) this.target).mIsAnimatingOut = true;
   }

   @Override
   public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
      // kind 4 forwards to AppBarLayout. Any other kind treats the target as a BottomSheetDialog.
      switch (this.kind) {
         case 4:
            return ((AppBarLayout) this.target).onWindowInsetChanged(insets);
         default: {
            BottomSheetDialog dialog = (BottomSheetDialog) this.target;
            if (dialog.edgeToEdgeCallback != null) {
               // The previous callback is removed first, so at most one insets callback stays
               // attached. Null insets leave none attached.
               dialog.behavior.removeBottomSheetCallback(dialog.edgeToEdgeCallback);
            }

            if (insets != null) {
               dialog.edgeToEdgeCallback = new BottomSheetInsetsCallback(dialog.bottomSheet, insets);
               dialog.edgeToEdgeCallback.setWindow(dialog.getWindow());
               dialog.behavior.addBottomSheetCallback(dialog.edgeToEdgeCallback);
            }

            return insets;
         }
      }
   }

   @Override
   public int getFabPaddingStart() {
      return ((ExtendedFloatingActionButton) this.target).extendedPaddingStart;
   }

   /**
    * Connections that are not GuardedConnection are recorded in the target map so unbind can find
    * them later.
    */
   public boolean bindServiceInternal(Context context, String callerName, Intent intent, ServiceConnection connection, int flags, Executor executor) {
      ComponentName component = intent.getComponent();
      if (component != null) {
         String packageName = component.getPackageName();
         "com.google.android.gms".equals(packageName);

         try {
            // Don't bind to a package that is in the stopped state
            if ((AppOpsHelperFactory.create(context).context.getPackageManager().getApplicationInfo(packageName, 0).flags & 2097152) != 0) {
               return false;
            }
         } catch (PackageManager.NameNotFoundException e) {
         }
      }

      boolean bound;
      if (!(connection instanceof GuardedConnection)) {
         ConcurrentHashMap connections = (ConcurrentHashMap) this.target;
         // Registered before binding. On an exception or a false result, remove(key, value) drops
         // only this mapping.
         ServiceConnection existing = (ServiceConnection) connections.putIfAbsent(connection, connection);
         if (existing != null && connection != existing) {
            String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", connection, callerName, intent.getAction());
         }

         try {
            // The executor overload of bindService exists from API 29. Older devices, or a null
            // executor, use the flags overload.
            if (Build.VERSION.SDK_INT >= 29 && executor != null) {
               bound = context.bindService(intent, flags, executor, connection);
            } else {
               bound = context.bindService(intent, connection, flags);
            }
         } catch (Throwable e) {
            connections.remove(connection, connection);
            throw e;
         }

         if (!bound) {
            connections.remove(connection, connection);
            return false;
         }
      } else if (Build.VERSION.SDK_INT >= 29 && executor != null) {
         bound = context.bindService(intent, flags, executor, connection);
      } else {
         bound = context.bindService(intent, connection, flags);
      }

      return bound;
   }

   @Override
   public ValueAnimator createAnimator() {
      return (ValueAnimator) this.target;
   }

   @Override
   public int getFabSize() {
      ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) this.target;
      // Example: measured width 200, collapsed padding 16, start 20 and end 24 give 200 - 32 + 44
      // = 212.
      return fab.getMeasuredWidth() - fab.getCollapsedPadding() * 2 + fab.extendedPaddingStart + fab.extendedPaddingEnd;
   }

   @Override
   public void onResult(Object value) {
      // Only entries from offline dictionaries are inserted as cards into the chosen category. The
      // database is closed after the loop.
      Category category = (Category) value;
      LeitnerAddHandler handler = (LeitnerAddHandler) this.target;
      FragmentActivity activity = handler.owner.fragment.getActivity();
      int categoryId = category.id;
      SimpleDateFormat format = TimeUtil.timestampFormat;
      ArrayList entries = AppUtils.getVocabularyEntries(activity, handler.vocabularyItem.Timestamp, true, -1, 0);
      ArrayList<DictionaryEntry> offlineEntries = new ArrayList<>(entries.size());

      for (int i = 0; i < entries.size(); i++) {
         VocabularyEntryRecord record = (VocabularyEntryRecord) entries.get(i);
         DictionaryEntry entry = record.entry;
         if (entry != null && !entry.getDictionary().isOnline()) {
            offlineEntries.add(record.entry);
         }
      }

      HashMap values = DateConfig.values;
      SQLiteDatabase database = AppDbUtils.getWritableDatabase2(activity);

      for (DictionaryEntry entry : offlineEntries) {
         String word = entry.trimPrefix;
         Checks.checkNotNullOrFail(word, "Word");
         AppDbUtils.insertCard(activity, database, entry, true, word, entry.getPlainText(), categoryId, false);
      }

      database.close();
      ToastUtil.showShortToast(activity, com.calrirel.picodic.R.string.added_leitner);
   }

   /**
    * The flag is ignored and target stays null.
    */
   public ListenerHolder(int kind, boolean flag) {
      this.kind = kind;
   }

   public ListenerHolder(AnalyticsImpl analytics) {
      this.kind = 26;
      this.target = analytics.delegate;
   }

   /**
    * kind 10 gets an ArrayDeque pool for obtain and recycle. Every other kind gets a
    * ConcurrentHashMap of service connections.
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
    * Keeps the application context, not the Service itself.
    */
   public ListenerHolder(Service service) {
      this.kind = 27;
      Checks.checkNotNullRef(service);
      Context applicationContext = service.getApplicationContext();
      Checks.checkNotNullRef(applicationContext);
      this.target = applicationContext;
   }
}
