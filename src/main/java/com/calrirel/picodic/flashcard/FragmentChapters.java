/*
 * Shows the chapters of one deck as a progress list. Chapter rows come from the deck's own SQLite
 * database and progress counts from the app's metadata database. onViewCreated resolves the deck
 * from the deckId argument. loadData then builds each Chapter with an averaged progress value and
 * picks an adapter: an expandable parent/child one when the deck has sub chapters, a flat one
 * otherwise. It adds a download header when media files are missing. On a fresh start the list
 * scrolls to the last visited chapter and flashes it through delayed runnables posted on the
 * shared main-thread handler, which call back through the public static forwarding methods. The
 * options menu leads to card search and deck settings; a settings result either reloads the list
 * or closes the activity.
 */
package com.calrirel.picodic.flashcard;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.calrirel.picodic.R;
import com.calrirel.picodic.flashcard.entity.Chapter;
import com.calrirel.picodic.flashcard.entity.Deck;
import com.calrirel.utils.decorations.BottomPaddingDecoration;
import com.calrirel.view.PersianButton;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.TopicChapterFlashRunnable;
import ir.tapsell.plus.LastChapterScrollRunnable;
import ir.tapsell.plus.OpenFavoritesListener;
import ir.tapsell.plus.ChaptersTutorialRunnable;
import ir.tapsell.plus.ChapterItemClickListener;
import ir.tapsell.plus.FlatChapterListAdapter;
import ir.tapsell.plus.ChapterItem;
import ir.tapsell.plus.ChapterHeaderItem;
import ir.tapsell.plus.ChapterListAdapter;
import ir.tapsell.plus.ColorClickListener;
import ir.tapsell.plus.TaskRunnable;
import ir.tapsell.plus.Exercise;
import ir.tapsell.plus.FlatChapterFlashRunnable;

import java.util.ArrayList;
import java.util.List;
import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.AppUtils;
import ir.tapsell.plus.CardLoader;
import ir.tapsell.plus.DeckDao;
import ir.tapsell.plus.DictionaryEntryLoader;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.ParcelUtil;
import ir.tapsell.plus.PhoneticTextHelper;
import ir.tapsell.plus.ServiceInitializer;
import ir.tapsell.plus.ToastUtil;

public class FragmentChapters extends BaseChapterFragment
{
    /**
     * Resolved from the deckId argument in onViewCreated; loadData, the header and the menu
     * actions all read it, so it must be set before loadData runs.
     */
    public Deck deck;
    /**
     * Request code for the deck settings screen; onActivityResult only reacts to results carrying
     * this code.
     */
    private int RequestCodeSetting = 100;
    /**
     * Only assigned when the deck has no sub chapters; in the expandable case the list uses a
     * ChapterListAdapter that is not stored here.
     */
    public FlatChapterListAdapter chapterAdapter;
    private ExtendedFloatingActionButton btnFavorites;
    public RecyclerView rvChapters;
    /**
     * Main-thread handler shared by the delayed scroll, flash and ripple-reset posts.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Adds a header row with a download button, warning that the deck's image file, sound file or
     * both are missing; when both files exist no header is added at all.
     */
    private void addHeader(BaseQuickAdapter adapter)
    {
        View headerView = getLayoutInflater().inflate(R.layout.view_header_chapter_install_items, rvChapters, false);
        PersianTextView txtMessage = headerView.findViewById(R.id.txtMessage);
        PersianButton btnDownload = headerView.findViewById(R.id.btnDownload);
        MaterialCardView cardError = headerView.findViewById(R.id.cardError);
        cardError.setCardElevation(ErrorLogger.dpToPx(8.0F));
        boolean hasImage = deck.isImagesFileExists();
        boolean hasSound = deck.isSoundsFileExists();
        String message = "";
        if (!hasImage || !hasSound)
        {
            // The message names only the missing parts, e.g. with images present and sounds
            // missing it names just the sound feature.
            if (!hasImage && !hasSound)
            {
                message = "'" + getString(R.string.deck_feature_image) + "' و '" + getString(R.string.deck_feature_sound) + "' هنوز دانلود نشده است.";
            } else if (!hasImage)
            {
                message = "'" + getString(R.string.deck_feature_image) + "' هنوز دانلود نشده است.";
            } else if (!hasSound)
            {
                message = "'" + getString(R.string.deck_feature_sound) + "' هنوز دانلود نشده است.";
            }
            txtMessage.setText(message);
            // The button click goes to a ColorClickListener built with this fragment; the header
            // and its listener only exist in this branch.
            btnDownload.setOnClickListener(new ColorClickListener(19,
                    this));
            adapter.setHeaderView(headerView);
        }
    }

    /**
     * Chapters from the last loadData call, in table order; in the sub chapter case their progress
     * values are folded into their parents.
     */
    private List<Chapter> chapterList;

    /**
     * Rebuilds the whole list: it reads chapters and progress, picks the adapter by the deck's
     * hasSubChapters flag and attaches the header. fromSavedInstance true skips the scroll to the
     * last visited chapter.
     */
    private void loadData(boolean fromSavedInstance)
    {
        //try to read deck db
        if (!deck.isFileExists())
        {
            // Without the deck database nothing can be shown, so the user gets a toast and the
            // hosting activity is closed before any database is opened.
            ToastUtil.showToast(getActivity(), getString(R.string.deck_data_not_found), 1);
            getActivity().finish();
            return;
        }

        FragmentActivity context = getActivity();
        Deck deck = this.deck;

        //load chapter data
        final SQLiteDatabase cardDb = CardLoader.openDatabase(deck);
        // Column order matters because the loop reads by index: wordcount goes into position and
        // parentid into flags, so flags is 0 for a root chapter and otherwise the chapterId of its
        // parent.
        Cursor cursor = cardDb.rawQuery("select id,caption,wordcount,picture,parentid  from tblchapters", null);
        ArrayList<Chapter> chapterList = new ArrayList<>();

        boolean hasExercises = deck.getInfo(context).hasExercise;
        // Progress counts live in the metadata database, which stays open for the whole loop and
        // is closed together with the card database after it.
        SQLiteDatabase metaDb = DeckDao.openHelper(context).getReadableDatabase();
        while (cursor.moveToNext())
        {
            Chapter chapter = new Chapter(deck);
            chapter.chapterId = cursor.getInt(0);
            chapter.title = cursor.getString(1);
            chapter.position = cursor.getInt(2);
            chapter.imageId = cursor.getString(3);
            chapter.flags = cursor.getInt(4);

            List<Exercise> exercises = null;
            if (hasExercises)
            {
                // Exercise progress is only loaded when the deck info says it has exercises;
                // otherwise only the three card percents count.
                exercises = CardLoader.loadExercises(cardDb, metaDb, chapter);
            }


            int wordCount = 0;
            {
                wordCount = DeckDao.getLearnedCount(metaDb, chapter);
            }
            int percent1 = 0;
            if (percent1 != -1)
            {
                // Learned percent, from the chapter's word count (held in position) and its
                // learned count.
                percent1 = ServiceInitializer.percentage(chapter.position, wordCount);
            }

            int reviewed = 0;
            {
                reviewed = DeckDao.getReviewedCount(metaDb, chapter);
            }
            int percent2 = 0;
            if (percent2 != -1)
            {
                percent2 = ServiceInitializer.percentage(chapter.position, reviewed);
            }

            int favoriteCount = DeckDao.getExamAnswerCount(metaDb, chapter);
            int percent3 = 0;
            if (percent3 != -1)
            {
                // The exam base is the word count rounded down to a multiple of 4, e.g. 22 words
                // gives 22 - 22 % 4 = 20.
                percent3 = ServiceInitializer.percentage(chapter.position - chapter.position % 4, favoriteCount);
            }

            ArrayList<Integer> percents = new ArrayList<>();
            percents.add(percent1);
            percents.add(percent2);
            percents.add(percent3);

            if (hasExercises && exercises != null)
            {
                for (Exercise exercise : exercises)
                {
                    // Each exercise adds one more percent from its item and answered counts, so it
                    // weighs as much as each card percent in the average.
                    percents.add(ServiceInitializer.percentage(exercise.itemCount, exercise.answeredCount));
                }
            }

            // average of all progress percents
            double sum = 0.0;
            int count = 0;
            for (Integer percent : percents)
            {
                sum += percent;
                count++;
            }
            double averagePercent = count == 0 ? Double.NaN : sum / count;
            // Stored truncated to an int: percents 50, 30 and 11 give 91 / 3 = 30.33, stored as
            // 30.
            chapter.pageCount = (int) averagePercent;

            chapterList.add(chapter);

        }
        cursor.close();
        cardDb.close();
        metaDb.close();
        this.chapterList = chapterList;

        rvChapters.addItemDecoration(new BottomPaddingDecoration(ErrorLogger.dpToPx(32.0F)));
        rvChapters.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        if (this.deck.getInfo(getActivity()).hasSubChapters)
        {
            // add the progress of each sub chapter to its parent chapter
            for (Chapter subChapter : this.chapterList)
            {
                // A sub chapter whose parent id matches no chapter in the list adds to nothing
                // here, and it never appears in the expandable list built below.
                if (subChapter.flags != 0)
                {
                    Chapter parentChapter = null;
                    for (Chapter candidate : this.chapterList)
                    {
                        if (candidate.chapterId == subChapter.flags)
                        {
                            parentChapter = candidate;
                            break;
                        }
                    }
                    if (parentChapter != null)
                    {
                        // Each parent accumulates the progress of its direct children and counts
                        // them for the division below.
                        parentChapter.pageCount += subChapter.pageCount;
                        parentChapter.childCount++;
                    }
                }
            }
            // parent chapters show the average progress of their sub chapters
            for (Chapter rootChapter : this.chapterList)
            {
                // Only root chapters with sub chapters are divided; one without any keeps its own
                // progress.
                if (rootChapter.flags == 0 && rootChapter.childCount > 0)
                {
                    // Integer division truncates, e.g. a total of 175 over 2 children gives 87.
                    rootChapter.pageCount = rootChapter.pageCount / rootChapter.childCount;
                }
            }
            // Only root chapters become headers; each collects its direct children in table order
            // by scanning the whole list again.
            List<ChapterHeaderItem> expandableList = new ArrayList<>();
            for (Chapter chapterParentIndex : this.chapterList)
            {
                if (chapterParentIndex.flags == 0)
                {
                    ChapterHeaderItem chapterParentItem = new ChapterHeaderItem();
                    chapterParentItem.chapter = chapterParentIndex;
                    for (Chapter chapterIndex : this.chapterList)
                    {
                        if (chapterIndex.flags == chapterParentIndex.chapterId)
                        {
                            ChapterItem chapterChildItem = new ChapterItem();
                            chapterChildItem.chapter = chapterIndex;
                            chapterParentItem.addSubItem(chapterChildItem);
                        }
                    }
                    expandableList.add(chapterParentItem);
                }
            }
            ChapterListAdapter adapter = new ChapterListAdapter(this, expandableList);
            adapter.bindToRecyclerView(rvChapters);
            rvChapters.setAdapter(adapter);
            addHeader(adapter);
        } else
        {
            chapterAdapter = new FlatChapterListAdapter(this);
            rvChapters.setAdapter(chapterAdapter);
            chapterAdapter.setNewData(this.chapterList);
            // Flat rows open through ChapterItemClickListener; the expandable adapter gets no
            // click listener here.
            chapterAdapter.setOnItemClickListener(new ChapterItemClickListener(this));
            addHeader(chapterAdapter);
        }
        if (!fromSavedInstance)
        {
            // Only on a fresh start, so a restored state keeps its own scroll position.
            gotoLastChapter();
        }
    }

    /**
     * Reads the last visited row and sub row from per-deck preferences (default -1) and posts the
     * scroll 150 ms later on the shared handler.
     */
    private void gotoLastChapter()
    {
        int itemPos = AppDbUtils.getPrefInt(getContext(), -1, "lastchapterpos_" + this.getDeck().Id);
        int subItemPos = AppDbUtils.getPrefInt(getContext(), -1, "lastchaptersubpos_" + this.getDeck().Id);
        if (rvChapters.getAdapter() instanceof ChapterListAdapter)
        {
            ChapterListAdapter expandebleAdapter = (ChapterListAdapter) rvChapters.getAdapter();
            if (expandebleAdapter.getHeaderLayoutCount() > 0)
            {
                // In the expandable list the header counts as a row, so the saved index is shifted
                // by the header count, e.g. a saved 3 with one header scrolls to 4; the flat list
                // gets no shift.
                itemPos += expandebleAdapter.getHeaderLayoutCount();
            }
        }
        if (itemPos > -1)
        {
            LinearLayoutManager llm = (LinearLayoutManager) rvChapters.getLayoutManager();
            handler.postDelayed(new LastChapterScrollRunnable(this, llm, itemPos, subItemPos), 150);
        }
    }

    /**
     * Opens a new FragmentChapters for the tapped row's chapter id in list_container, on the back
     * stack; it reads chapterAdapter, so it only fits the flat list.
     */
    private void showEndFragment(View v, int position)
    {
        FragmentChapters fragment = new FragmentChapters();
        Bundle args = new Bundle();
        args.putInt("deckId", deck.Id);
        args.putInt("topicId", ((Chapter) chapterAdapter.getItem(position)).chapterId);
        fragment.setArguments(args);
        getParentFragmentManager().beginTransaction().replace(R.id.list_container, fragment).addToBackStack(null).commit();
    }

    public final void showManageChapter(Chapter chapter)
    {
        // Moves to the manage screen for the chapter with shared-axis X transitions between the
        // two coordinator layouts, forward for entering and backward for returning.
        replaceFragment(new FragmentManageChapter(), chapter, DictionaryEntryLoader.createSharedAxisX(true, new int[]{R.id.coordinator_flashcard_chapters, R.id.coordinator_flashcard_manage_chapter}), DictionaryEntryLoader.createSharedAxisX(false, new int[]{R.id.coordinator_flashcard_chapters, R.id.coordinator_flashcard_manage_chapter}
        ));
    }

    private void showTutorial()
    {
        // Runs only on the first visit to this screen, as tracked by AppDbUtils.
        if (AppDbUtils.isFirstActivity(getActivity(), FragmentChapters.class, 0))
        {
            // Item clicks are turned off before the tutorial runnable is posted 500 ms later, so
            // taps on rows do nothing meanwhile.
            if (rvChapters.getAdapter() != null)
            {
                ((BaseQuickAdapter) rvChapters.getAdapter()).setEnableItemClick(false);
            }
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new ChaptersTutorialRunnable(this), 500);
        }
    }

    @Override
    public int getLayout()
    {
        return R.layout.fragment_flashcard_chapter;
    }

    @Override
    public Deck getDeck()
    {
        return deck;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCodeSetting && resultCode == Activity.RESULT_OK)
        {

            // A missing result intent or a type other than 1 reloads the list, including the
            // scroll to the last chapter; type 1 closes the activity instead.
            if (data == null || data.getIntExtra("type", 0) != 1)
            {
                loadData(false);
            } else
            {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_fragment_flashcard_chapters, menu);
        ParcelUtil.Companion.tintMenuIcons(getActivity(), menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item)
    {
        switch (item.getItemId())
        {

            // Search opens FragmentSearchCard in list_container with the deck as a parcelable,
            // using shared-axis Y transitions.
            case R.id.btnSearch:
                Bundle data = new Bundle();
                data.putParcelable("deck", deck);
                replaceFragment(R.id.list_container, new FragmentSearchCard(), data, true,
                        DictionaryEntryLoader.createSharedAxisY(false, new int[]{R.id.root_search, R.id.coordinator_flashcard_manage_chapter}),
                        DictionaryEntryLoader.createSharedAxisY(true, new int[]{R.id.root_search, R.id.coordinator_flashcard_manage_chapter}));

                break;
            case R.id.btnSetting:
                Intent data2 = new Intent();
                data2.putExtra("deckId", deck.Id);
                // The settings screen opens for a result under RequestCodeSetting, which
                // onActivityResult handles.
                AppUtils.INSTANCE.showDeckSettingForResult(this, data2, RequestCodeSetting);
                break;
        }
        // Every item, including unknown ones, is reported as handled.
        return true;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);

    }

    /**
     * Shows a ripple on the row at adapter position i by hand and posts a TaskRunnable that
     * restores the row 3 s later. Nothing happens if that row is not laid out or its background is
     * not a RippleDrawable.
     */
    private void forceRippleAnimation(int i)
    {
        RecyclerView.ViewHolder vh = rvChapters.findViewHolderForAdapterPosition(i);
        if (vh != null)
            if (vh.itemView.getBackground() instanceof RippleDrawable)
            {
                RippleDrawable rippleDrawable = (RippleDrawable) vh.itemView.getBackground();
                // A fresh mutated copy of the background is taken before recolouring, so the row
                // can later get back a drawable without the forced colour.
                RippleDrawable rippleDrawable2 = (RippleDrawable) vh.itemView.getBackground().getConstantState().newDrawable().mutate();

                ColorStateList colorStateList = new ColorStateList(
                        new int[][]{
                                new int[]{}
                        },
                        new int[]{
                                getResources().getColor(R.color.mysecondaryColor)
                        }
                );
                rippleDrawable.setColor(colorStateList);
                // Pressed plus enabled is the state that makes the ripple draw.
                rippleDrawable.setState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled});
                handler.postDelayed(new TaskRunnable(rippleDrawable, vh, rippleDrawable2, 2), 3000);
            }
    }

    /**
     * Ends a forced ripple: clears the pressed state and puts back the row's original background.
     */
    public static void applyRipple(RippleDrawable rippleDrawable, RecyclerView.ViewHolder holder, RippleDrawable original)
    {
        rippleDrawable.setState(new int[]{});
        holder.itemView.setBackground(original);
    }

    /**
     * Flashes the row offset places from position, e.g. position 2 with offset 1 flashes row 3.
     */
    private void forceRippleAtOffsetNow(int position, int offset)
    {
        forceRippleAnimation(position + offset);
    }

    /**
     * Public static entry that forwards to the private method, giving code outside the class
     * access to it.
     */
    public static void forceRippleAtOffset(FragmentChapters fragment, int position, int offset)
    {
        fragment.forceRippleAtOffsetNow(position, offset);
    }

    /**
     * Same effect as applyRipple: clears the pressed state and puts back the saved background.
     */
    private static void resetRippleNow(RippleDrawable rippleDrawable, RecyclerView.ViewHolder vh, RippleDrawable originalRippleDrawable)
    {
        rippleDrawable.setState(new int[]{});
        vh.itemView.setBackground(originalRippleDrawable);
    }

    /**
     * Static forwarder to resetRippleNow.
     */
    public static void resetRipple(RippleDrawable rippleDrawable, RecyclerView.ViewHolder vh, RippleDrawable originalRippleDrawable)
    {
        resetRippleNow(rippleDrawable, vh, originalRippleDrawable);
    }

    private void forceRippleAtPositionNow(int position)
    {
        forceRippleAnimation(position);
    }

    /**
     * Static forwarder to forceRippleAtPositionNow.
     */
    public static void forceRippleAtPosition(FragmentChapters fragment, int position)
    {
        fragment.forceRippleAtPositionNow(position);
    }

    /**
     * Scrolls the row to 12 dp below the top. In the expandable list it posts the expand step 1 ms
     * later; in the flat list it posts a flash 200 ms later. Any error is printed and ends the
     * chain.
     */
    private void scrollToChapterNow(LinearLayoutManager llm, int position, int subItemPosition)
    {
        try
        {
            llm.scrollToPositionWithOffset(position, ErrorLogger.dpToPx(12.0F));
            if (rvChapters.getAdapter() instanceof ChapterListAdapter)
            {
                ChapterListAdapter adapter = (ChapterListAdapter) rvChapters.getAdapter();
                handler.postDelayed(new LastChapterScrollRunnable(this, position, subItemPosition, adapter), 1);
            } else
            {
                handler.postDelayed(new FlatChapterFlashRunnable(position, 1, this), 200);
            }
        } catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    private void expandChapterNow(int chapterPosition, int subItemPosition, ChapterListAdapter adapter)
    {
        // The flash is posted before expand is called but waits twice the adapter's duration, so
        // it fires after the group has opened.
        int duration = adapter.getDuration() * 2;
        // The list's current adapter is the one expanded, not the adapter argument.
        ChapterListAdapter expandebleAdapter = ((ChapterListAdapter) rvChapters.getAdapter());
        handler.postDelayed(new TopicChapterFlashRunnable(this, chapterPosition, subItemPosition), duration);
        expandebleAdapter.expand(chapterPosition);
    }

    /**
     * Static forwarder to scrollToChapterNow.
     */
    public static void scrollToChapter(FragmentChapters fragment, LinearLayoutManager llm, int position, int subItemPosition)
    {
        fragment.scrollToChapterNow(llm, position, subItemPosition);
    }

    /**
     * Static forwarder to expandChapterNow.
     */
    public static void expandChapter(FragmentChapters fragment, int position, int subItem, ChapterListAdapter adapter)
    {
        fragment.expandChapterNow(position, subItem, adapter);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Enables this fragment's search and settings menu.
        setHasOptionsMenu(true);
        rvChapters = view.findViewById(R.id.rvChapters);
        btnFavorites = view.findViewById(R.id.btnFavorites);
        int fragmentId = 14;
        PhoneticTextHelper.applyFont(getActivity(), btnFavorites, fragmentId, false);
        Bundle args = this.getArguments();
        // getArguments must not be null here; a missing deckId falls back to 0.
        int deckId = args.getInt("deckId", 0);
        deck = DeckDao.getDeck(deckId);
        setTitle(R.id.toolbar, deck.Title);
        rvChapters.setHasFixedSize(true);
        btnFavorites.setOnClickListener(new OpenFavoritesListener(this));
        // A non-null saved state counts as a restore and skips the scroll to the last chapter.
        loadData(savedInstanceState != null);
        // The tutorial check comes after loadData because it disables clicks on the adapter that
        // loadData sets.
        showTutorial();
    }

}
