/*
 * Shows one chapter of a flashcard deck. loadData reads the chapter's cards, exercises, reading
 * rows and progress counts from the deck and app databases and fills a timeline of steps;
 * onViewCreated sets up a grid of quiz types and a word list. Taps on timeline rows, exercises and
 * quiz tiles lead to onExerciseClick, showExerciseFragment, showQuiz and showFragmentQuiz, which
 * build questions and swap in a quiz fragment with a shared-axis transition. currentChapter and
 * currentCardList are set by loadData and read by those handlers. onViewCreated binds every view
 * loadData writes to before calling it.
 */
package com.calrirel.picodic.flashcard;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.calrirel.picodic.R;
import com.calrirel.picodic.flashcard.entity.Chapter;
import com.calrirel.picodic.quiz.FragmentMatchCards;
import com.calrirel.picodic.quiz.FragmentQuiz;
import com.calrirel.picodic.quiz.QuizView;
import com.calrirel.picodic.quiz.view.FillBlankQuizView;
import com.calrirel.picodic.quiz.view.SpeakingQuizView;
import com.calrirel.utils.decorations.BottomPaddingDecoration;
import com.calrirel.utils.recyclerlayouts.RTLGridLayoutManager;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.QuestionBuilder;
import ir.tapsell.plus.DialogBuilder;
import ir.tapsell.plus.ClickDispatcher;
import ir.tapsell.plus.SnackbarHelper;
import ir.tapsell.plus.FlashcardItem;
import ir.tapsell.plus.ColorClickListener;
import ir.tapsell.plus.MatchingQuestion;
import ir.tapsell.plus.Exercise;
import ir.tapsell.plus.ExerciseDialogClickListener;
import ir.tapsell.plus.TutorialTipRunnable;
import ir.tapsell.plus.ExamTypeItem;
import ir.tapsell.plus.ExamTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.AppUtils;
import ir.tapsell.plus.CardLoader;
import ir.tapsell.plus.DeckDao;
import ir.tapsell.plus.DictionaryEntryLoader;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.ParcelUtil;
import ir.tapsell.plus.PermissionHelper;
import ir.tapsell.plus.PhoneticTextHelper;
import ir.tapsell.plus.ThemeUtils;

public class FragmentManageChapter extends BaseChapterFragment {
    public FragmentManageChapter() {

    }

    CardListAdapter cardsAdapter;
    ExtendedFloatingActionButton btnNextChapter;
    List<FlashcardItem> currentCardList;
    Chapter currentChapter;

    /**
     * Builds the quiz tiles for the exam grid in display order; each ExamTypeItem carries a title,
     * a tint, an icon and the quiz type code that showQuiz branches on. Eight tiles are always
     * added. The sentence tile (type 9) depends on the deck info flag, and the spelling (4) and
     * speaking (7) tiles appear only when the deck language starts with "en". Tints group related
     * modes: theme accent for flashcards, blue for matching and sentences, red for writing, aqua
     * for sound-based modes.
     */
    private List<ExamTypeItem> getExamTypeList() {

        int highlightColor = Color.parseColor("#28A0C2");
        int writingColor = Color.parseColor("#FF5859"); //Red
        int phonesColor = Color.parseColor("#32CCBC"); //Aqua
        int themeColor = ThemeUtils.getAccentColor(getActivity());
        int accentColor = Color.parseColor("#6A3093"); //Purple


        String Language = getDeck().Language;

        ArrayList<ExamTypeItem> list = new ArrayList<>();
        // flashcard
        list.add(new ExamTypeItem("واژه - معنی", themeColor, R.drawable.gi_fi, 0));
        list.add(new ExamTypeItem("معنی - واژه", themeColor, R.drawable.gi_fi, 1));
        list.add(new ExamTypeItem("تصویر - واژه", themeColor, R.drawable.gi_cw, 2));
        list.add(new ExamTypeItem("واژه - تصویر", themeColor, R.drawable.photos_selection, 3));


        // match words
        list.add(new ExamTypeItem("جفت سازی", highlightColor, R.drawable.gi_mw, 10));

        // writing sentence
        if (getDeck().getInfo(getActivity()).hasMakeSentenceExam)
            list.add(new ExamTypeItem("جمله بندی", highlightColor, R.drawable.m10, 9));

        // writing correctly
        if (Language.startsWith("en"))
            list.add(new ExamTypeItem("املاء", writingColor, R.drawable.m7, 4));

        list.add(new ExamTypeItem("املاء (حروف چینی)", writingColor, R.drawable.gi_ww, 5));

        // and phones ...
        list.add(new ExamTypeItem("صدا - تصویر", phonesColor, R.drawable.gi_lc, 8));
        list.add(new ExamTypeItem("شنیداری", phonesColor, R.drawable.circle_words_13, 6));

        // The language is lowercased before this test, so a code such as "EN" also gets the
        // speaking tile.
        if (Language.toLowerCase().startsWith("en")) // speaking
            list.add(new ExamTypeItem("گفتار", phonesColor, R.drawable.circle_words_14, 7));

        // The order of this list is the order of the tiles in the four-column grid set up in
        // onViewCreated.
        return list;
    }


    /**
     * Request code passed to the deck settings screen opened from the options menu.
     */
    private int RequestCodeSetting = 100;

    TimelineView tl_review;
    TimelineView tl_flashcard;
    ProgressCardView tl_reading;
    ProgressCardView tl_idiom;
    TimelineView tl_finalexam;
    LinearLayout lytExcerise;
    PersianTextView txtTitle;
    PersianTextView txtTerms;
    PersianTextView txtDesc;
    PersianTextView toolbar_title;
    ExamTypeAdapter examsAdapter;

    /**
     * Handles taps on the exam grid; onViewCreated attaches it to examsAdapter.
     */
    private BaseQuickAdapter.OnItemClickListener examsAdapter_onItemClick = new ExamItemClickListener(this);

    /**
     * Fills every chapter view from storage and can be called again for a new chapter, since it
     * resets visibilities and rebuilds the exercise rows each time. It needs the fragment's view
     * to exist, because it looks up several views through getView().
     */
    public final void loadData(Chapter chapter) {

        currentChapter = chapter;
        setChapter(chapter);
        // The card list kept here is what the exercise question builders below draw from.
        currentCardList = CardLoader.loadChapterCards(getActivity(), chapter, false);

        FragmentActivity fragmentActivity = getActivity();
        // Each database is opened for one read and closed right after, here and in each progress
        // query below, so no handle stays open across the method.
        SQLiteDatabase dictionaryDb = CardLoader.openDatabase(chapter);

        SQLiteDatabase appDb = DeckDao.openHelper(fragmentActivity).getReadableDatabase();
        ArrayList<Exercise> exercises = CardLoader.loadExercises(dictionaryDb, appDb, chapter);

        dictionaryDb.close();
        appDb.close();

        // Shows the next-chapter button only while a later chapter exists; for example, chapter 5
        // of 12 shows it, and chapter 12 of 12 hides it.
        if (getChapter().chapterId < getDeck().ChaptersCount)
            btnNextChapter.setVisibility(View.VISIBLE);
        else
            btnNextChapter.setVisibility(View.GONE);

        // With no exercises, the exercise container stays INVISIBLE (keeping its space) while its
        // label and title line are removed from the layout.
        if (exercises.size() == 0) {
            lytExcerise.setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.lblExercise).setVisibility(View.GONE);
            getView().findViewById(R.id.lineExerciseTitle).setVisibility(View.GONE);
            // lineReading is set again further down from the reading and idiom visibility, and
            // that later setting wins.
            getView().findViewById(R.id.lineReading).setVisibility(View.GONE);
        } else {
            lytExcerise.setVisibility(View.VISIBLE);
            getView().findViewById(R.id.lblExercise).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.lineExerciseTitle).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.lineReading).setVisibility(View.VISIBLE);
        }

        // texts
        txtTitle.setText(chapter.title);
        toolbar_title.setText(chapter.title + " - " + getDeck().Title);

        // word count
        txtTerms.setText(chapter.position + " واژه");

        // progression

        appDb = DeckDao.openHelper(getActivity()).getReadableDatabase();
        // Reviewed and learned counts each use their own readable handle, closed before the next
        // is opened.
        int progressReview = DeckDao.getReviewedCount(appDb, chapter);
        appDb.close();

        appDb = DeckDao.openHelper(getActivity()).getReadableDatabase();
        int progressFlashcard = DeckDao.getLearnedCount(appDb, chapter);
        appDb.close();

        // The reading and idiom entries are progress cards styled with an icon and a stroke; they
        // get titles but no counts.
        tl_reading.setIconMode(R.drawable.school_32dp);
        tl_idiom.setIconMode(R.drawable.quote_32dp);
        tl_reading.init("درک مطلب");
        tl_idiom.init("اصطلاحات");
        tl_reading.setStrokeMode();
        tl_idiom.setStrokeMode();

        // The idiom card is shown only when the deck info says the deck has idioms.
        if (!getDeck().getInfo(getActivity()).hasIdiom) tl_idiom.setVisibility(View.GONE);
        else tl_idiom.setVisibility(View.VISIBLE);

        fragmentActivity = getActivity();
        dictionaryDb = CardLoader.openDatabase(chapter);
        // The chapter has a reading when tblReading holds at least one row with its id; only the
        // row count is used.
        Cursor cursor = dictionaryDb.rawQuery("select chapterid  from tblReading where chapterid=?", new String[]{String.valueOf(chapter.chapterId)});
        boolean hasReading = cursor.getCount() > 0;
        cursor.close();
        dictionaryDb.close();

        if (!hasReading) {
            tl_reading.setVisibility(View.GONE);
        } else{
            tl_reading.setVisibility(View.VISIBLE);
            // When reading is shown but idioms are not, the idiom card becomes INVISIBLE, so it
            // still takes its space next to the reading card.
            if (tl_idiom.getVisibility() == View.GONE){
                tl_idiom.setVisibility(View.INVISIBLE);
            }
        }
        // The reading border and line are hidden only when both cards are GONE. After the step
        // above, this happens only when there is no reading.
        if(tl_reading.getVisibility()==View.GONE &&tl_idiom.getVisibility()==View.GONE){
            getView().findViewById(R.id.readingBorder).setVisibility(View.GONE);
            getView().findViewById(R.id.lineReading).setVisibility(View.GONE);
        }else{
            getView().findViewById(R.id.readingBorder).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.lineReading).setVisibility(View.VISIBLE);
        }

        // The timeline has review at step 0, flashcards at step 1, one step per exercise, and the
        // final exam last. For example, 2 exercises give maxStep 5 with steps 0 to 4.
        int maxStep = exercises.size() + 3;
        tl_review.init("مرور واژه ها", true, chapter.position, maxStep, 0);
        tl_flashcard.init("فلش کارت", true, chapter.position, maxStep, 1);
        // The exam total is the chapter's position rounded down to a multiple of four; for
        // example, 18 gives 16, and 3 gives 0.
        tl_finalexam.init("آزمون", true, (chapter.position / 4) * 4, maxStep, exercises.size() + 2);

        tl_review.setProgress(progressReview);
        tl_flashcard.setProgress(progressFlashcard);

        appDb = DeckDao.openHelper(getActivity()).getReadableDatabase();
        // currentChapter is the same object as chapter, assigned at the top of this method.
        int progressExam = DeckDao.getExamAnswerCount(appDb, currentChapter);
        appDb.close();

        tl_finalexam.setProgress(progressExam);

        // Old rows are removed first, so calling loadData again does not duplicate exercise
        // entries.
        lytExcerise.removeAllViews();

        // Exercise steps start at 2, right after review and flashcards, and end at
        // exercises.size() + 1, just before the final exam step.
        int step = 2;
        for (Exercise ex : exercises) {
            TimelineView exerciseView = new TimelineView(getActivity());
            exerciseView.init(ex.title, true, ex.itemCount, maxStep, step);
            exerciseView.setProgress(ex.answeredCount);
            step++;

            // Each row gets its own listener bound to its Exercise, so a tap carries that
            // exercise's type and counts.
            exerciseView.setOnClickListener(new ClickDispatcher(10, this, ex));
            lytExcerise.addView(exerciseView);
        }

    }

    /**
     * Chooses how to open an exercise from its type and progress: type 30 opens directly, an
     * exercise with answers asks the user first, and an untouched one goes straight to
     * showExerciseFragment with newQuiz false.
     */
    public final void onExerciseClick(Exercise ex) {

        // Type 30 shows only the first built question in its own fragment and never shows the
        // progress dialogs.
        if (ex.type == 30) {
            ArrayList<MatchingQuestion> quizes = QuestionBuilder.buildExerciseQuestions(getActivity(), currentCardList, ex, ex.type, false);
            FragmentOppositeExercise fragment = new FragmentOppositeExercise();
            fragment.setQuiz(quizes.get(0));
            replaceFragment(fragment, currentChapter,
                    DictionaryEntryLoader.createSharedAxisZ(true, new int[]{R.id.root_quiz, R.id.coordinator_flashcard_manage_chapter}),
                    DictionaryEntryLoader.createSharedAxisZ(false, new int[]{R.id.root_quiz, R.id.coordinator_flashcard_manage_chapter}));

        } else if (ex.answeredCount >= 1) {

            // When every item is answered, the dialog offers only a restart (mode 0); the no
            // button has no listener.
            if (ex.answeredCount == ex.itemCount) {
                DialogBuilder dialog = new DialogBuilder(getActivity(), ex.title, "شما قبلا تمام تمرین ها را پاسخ داده اید.\nدوست دارید دوباره تمام تمرین ها را انجام دهید؟");
                ExerciseDialogClickListener onClickListener = new ExerciseDialogClickListener(this, ex, 0);
                dialog.setYesButton(onClickListener);
                dialog.setNoButton(null);
                dialog.show();
            } else {
                // Locale.ENGLISH makes %d print the count with Western digits; for example, 3
                // answered items give '3'.
                String message = String.format(Locale.ENGLISH, "شما قبلا '%d' تمرین را پاسخ داده اید.\nدوست دارید ادامه دهید یا تمام تمرین ها را انجام دهید؟", ex.answeredCount);
                DialogBuilder dialog = new DialogBuilder(getActivity(), ex.title, message);
                // Mode 2 is attached to the continue button, and mode 1 to the button for seeing
                // all questions.
                ExerciseDialogClickListener onClickListener = new ExerciseDialogClickListener(this, ex, 2);
                dialog.positiveText = "ادامه می دهم";
                dialog.positiveListener = onClickListener;
                dialog.setNegativeButton2("تمام سوالات را ببینم", new ExerciseDialogClickListener(this, ex, 1), -1);
                dialog.show();
            }

        } else {
            showExerciseFragment(ex, false);
        }
    }

    /**
     * Builds the exercise questions from currentCardList, passing newQuiz on to the builder. It
     * then opens them in a flashcard quiz titled with the exercise title and an empty subtitle.
     */
    public final void showExerciseFragment(Exercise ex, boolean newQuiz) {
        FragmentQuizFlashcard fragment = new FragmentQuizFlashcard();
        fragment.init(getChapter(), ex.type,
                QuestionBuilder.buildExerciseQuestions(getActivity(), currentCardList, ex, ex.type, newQuiz), "تمرین های کتاب - " + ex.title, "");
        replaceFragment(fragment, currentChapter,
                DictionaryEntryLoader.createSharedAxisZ(true, new int[]{R.id.root_quiz, R.id.coordinator_flashcard_manage_chapter}),
                DictionaryEntryLoader.createSharedAxisZ(false, new int[]{R.id.root_quiz, R.id.coordinator_flashcard_manage_chapter}));
    }

    /**
     * Builds questions of the tile's quiz type over the whole list (range 0 to list.size()) from a
     * copy of the list, and opens them in a flashcard quiz. Any failure, including errors, is
     * caught and logged under "FMC-showFragmentQuiz" with deck name and chapter id. For example,
     * deck "x" chapter 3 gives "x_3". On failure the screen stays as it is.
     */
    public final void showFragmentQuiz(ExamTypeItem parameter, List<FlashcardItem> list) {

        try {
            FragmentQuiz fragment = new FragmentQuizFlashcard();
            fragment.init(getChapter(), parameter.quizType,
                    QuestionBuilder.buildQuestions(getActivity(), parameter.quizType, new ArrayList<FlashcardItem>(list), 0, list.size()),
                    "آزمون ".concat(parameter.title), "");
            replaceFragment(fragment, currentChapter,
                    DictionaryEntryLoader.createSharedAxisZ(true, new int[]{R.id.root_quiz, R.id.coordinator_flashcard_manage_chapter}),
                    DictionaryEntryLoader.createSharedAxisZ(false, new int[]{R.id.root_quiz, R.id.coordinator_flashcard_manage_chapter}));
        } catch (Throwable t) {
            t.printStackTrace();
            ErrorLogger.logError("FMC-showFragmentQuiz", getDeck().Name + "_" + currentChapter.chapterId, t);
        }
    }

    /**
     * Entry point for a quiz tile. It resets shared quiz state, logs the choice, and then picks a
     * fragment by quiz type. Types other than 10 and 11 must pass the media and permission checks
     * before reaching showFragmentQuiz.
     */
    final void showQuiz(View view, ExamTypeItem parameter, List<FlashcardItem> list) {

        // The shared quiz settings and hints are cleared before every quiz, so nothing carries
        // over from the last one.
        QuizView.resetSettings();
        FillBlankQuizView.clearHint();
        SpeakingQuizView.clearHint();


        FragmentActivity activity = getActivity();
        Bundle params = new Bundle();
        // The analytics event is sent for every tap, even when a media check below stops the quiz
        // from opening.
        params.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(parameter.quizType));
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, parameter.title);
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Quiz");
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Quiz");
        FirebaseAnalytics.getInstance(activity).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);


        int itemType = parameter.quizType;
        // Type 10 is the matching tile; the fragment gets the chapter and the raw list, with no
        // questions built here.
        if (itemType == 10) {
            FragmentMatchCards fragment = new FragmentMatchCards();
            fragment.setChapter(currentChapter, list);
            replaceFragment(fragment, currentChapter,
                    DictionaryEntryLoader.createSharedAxisZ(true, new int[]{R.id.root_quiz, R.id.coordinator_flashcard_manage_chapter}),
                    DictionaryEntryLoader.createSharedAxisZ(false, new int[]{R.id.root_quiz, R.id.coordinator_flashcard_manage_chapter}));
        } else if (itemType == 11) {
            FragmentActivity fragmentActivity = getActivity();
            // Builds type-11 questions over the whole list but shows only the first one in the
            // column-matching fragment.
            List<MatchingQuestion> quizes = QuestionBuilder.buildQuestions(fragmentActivity, 11, list, 0, list.size());
            FragmentMatchColumns<MatchingQuestion> fragment = new FragmentMatchSynonym2();
            fragment.setQuiz(quizes.get(0));
            replaceFragment(fragment, currentChapter,
                    DictionaryEntryLoader.createSharedAxisZ(true, new int[]{R.id.root_quiz, R.id.coordinator_flashcard_manage_chapter}),
                    DictionaryEntryLoader.createSharedAxisZ(false, new int[]{R.id.root_quiz, R.id.coordinator_flashcard_manage_chapter}));
        } else {


            // Image-based and sound-based types (2, 3, 6, 7, 8) all require the deck's image file;
            // without it a snackbar is shown and no quiz opens.
            if (!getDeck().isImagesFileExists()
                    && (itemType == 2 || itemType == 3 || itemType == 8 || itemType == 6 || itemType == 7)) {
                SnackbarHelper.show(getActivity(), getView(), "جهت اجرای این آزمون به تصویر واژه ها نیاز است،جهت دانلود به صفحه لیست دروس مراجعه کنید", null, null, null);
                return;
            }

            // Types 8 and 6 also need the sound file. For example, type 6 with images but no
            // sounds stops here.
            if (!getDeck().isSoundsFileExists() && (itemType == 8 || itemType == 6)) {
                SnackbarHelper.show(getActivity(), getView(), "جهت اجرای این آزمون به فایل صوتی واژه ها نیاز است،جهت دانلود به صفحه قبل بازگردید ", null, null, null);
                return;
            }

            if (itemType == 7) {

                // The speaking quiz needs the microphone. From API 23 on, this is a runtime
                // permission that is checked and, if needed, requested; below that, the quiz opens
                // at once.
                if (Build.VERSION.SDK_INT >= 23) {
                    FragmentActivity nActivity = getActivity();
                    if (ContextCompat.checkSelfPermission(nActivity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        showFragmentQuiz(parameter, list);
                    } else
                        PermissionHelper.requestPermission(FragmentManageChapter.this, Manifest.permission.RECORD_AUDIO, new io.sentry.p(this, parameter, list, 10, false));
                } else {
                    showFragmentQuiz(parameter, list);
                }

            } else {
                showFragmentQuiz(parameter, list);
            }
        }
    }


    /**
     * On a successful result from the review-words screen, reads the chapter from the "chapter"
     * extra and stores it through setChapter. Other request codes and cancelled results are
     * ignored here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == FragmentReviewWords.RequestCode_Chapter) {
                Chapter chapter = data.getParcelableExtra("chapter");
                setChapter(chapter);
            }
        }

    }


    @Override
    public int getLayout() {
        return R.layout.fragment_manage_chapter;
    }

    /**
     * Root view kept from onViewCreated; the exam grid is looked up through it.
     */
    View mainView;

    /**
     * Listener for the Leitner button, mode 0. The review row uses the same listener class with
     * mode 1.
     */
    private View.OnClickListener btnLeitner_onClick = new ChapterActionListener(this, 0);

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // The inflated menu icons are tinted for the current activity before the superclass adds
        // its items.
        inflater.inflate(R.menu.menu_fragment_flashcard_managerchapter, menu);
        ParcelUtil.Companion.tintMenuIcons(getActivity(), menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Returns true for every item, including ones not matched here, so menu clicks never reach
        // other handlers.
        int menuId = item.getItemId();
        if (menuId == R.id.btnSearch) {
            replaceFragment(new FragmentSearchCard(), currentChapter,
                    DictionaryEntryLoader.createSharedAxisY(false, new int[]{R.id.root_search, R.id.coordinator_flashcard_manage_chapter}),
                    DictionaryEntryLoader.createSharedAxisY(true, new int[]{R.id.root_search, R.id.coordinator_flashcard_manage_chapter}));

        } else if (menuId == R.id.btnSetting) {
            Intent data = new Intent();
            data.putExtra("deckId", getDeck().Id);
            data.putExtra("chapter", currentChapter);
            // The settings screen gets the deck id and the current chapter, and reports back under
            // RequestCodeSetting.
            AppUtils.INSTANCE.showDeckSettingForResult(this, data, RequestCodeSetting);
        }

        return true;
    }

    /**
     * Binds views, sets up listeners and both lists, then loads the chapter. The order matters:
     * loadData writes to the timeline, title and button views found here, and the first-visit
     * check needs examsAdapter to exist.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mainView = view;
        // Without this call, onCreateOptionsMenu would not be invoked for this fragment.
        setHasOptionsMenu(true);

        txtTitle = view.findViewById(R.id.txtTitle);
        toolbar_title = view.findViewById(R.id.toolbar_title);
        txtTerms = view.findViewById(R.id.txtTerms);
        txtDesc = view.findViewById(R.id.txtDesc);
        btnNextChapter = view.findViewById(R.id.btnNextChapter);

        tl_review = view.findViewById(R.id.tl_review);
        tl_flashcard = view.findViewById(R.id.tl_flashcard);
        tl_reading = view.findViewById(R.id.tl_reading);
        tl_idiom = view.findViewById(R.id.tl_idiom);
        tl_finalexam = view.findViewById(R.id.tl_finalexam);

        lytExcerise = view.findViewById(R.id.lytExcerise);
        View btnLeitner = view.findViewById(R.id.btnLeitner);
        btnLeitner.setOnClickListener(btnLeitner_onClick);

        PhoneticTextHelper.applyFont(getActivity(), btnNextChapter, 14, false);

        btnNextChapter.setOnClickListener(new ColorClickListener(23, this));

        RecyclerView rvExams = mainView.findViewById(R.id.rvExams);
        // A right-to-left grid with four columns, matching the tile order from getExamTypeList.
        rvExams.setLayoutManager(new RTLGridLayoutManager(getActivity(), 4));
        rvExams.setAdapter(examsAdapter = new ExamTypeAdapter(R.layout.list_item_examtype_item, getExamTypeList()));
        rvExams.setNestedScrollingEnabled(false);
        examsAdapter.setOnItemClickListener(examsAdapter_onItemClick);

        RecyclerView rvWords = view.findViewById(R.id.rvWords);
        rvWords.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // Adds 12dp of bottom padding after items in the word list.
        rvWords.addItemDecoration(new BottomPaddingDecoration(ErrorLogger.dpToPx(12.0F)));
        rvWords.setNestedScrollingEnabled(false);
        // The word adapter starts with a null list, together with the deck info and two false
        // flags.
        rvWords.setAdapter(cardsAdapter = new CardListAdapter(FragmentManageChapter.this, null, getDeck().getInfo(getActivity()), false, false));

        setTitle(R.id.toolbar, "");

        tl_review.setOnClickListener(new ChapterActionListener(this, 1));
        tl_flashcard.setOnClickListener(new OpenFlashCardListener(this));
        tl_finalexam.setOnClickListener(new OpenQuizListener(this));
        tl_reading.setOnClickListener(new OpenReadingListener(FragmentManageChapter.this));
        tl_idiom.setOnClickListener(new OpenIdiomsListener(FragmentManageChapter.this));

        // Loads the chapter this fragment holds, now that every view loadData touches is bound.
        loadData(getChapter());

        // on the first visits exam clicks are disabled and a delayed task is posted
        if (AppDbUtils.isFirstActivity(getContext(), FragmentManageChapter.class, 2)) {
            // Exam tiles stay unclickable while the delayed tip, given the Leitner button and the
            // exam grid, is pending half a second later on the main thread.
            examsAdapter.setEnableItemClick(false);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new TutorialTipRunnable(this, btnLeitner, rvExams), 500);
        }
    }


    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to PermissionHelper, which received the microphone request made in
        // showQuiz.
        PermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
    }

}
