/*
 * Builds the Leitner screen in onViewCreated and refreshes it through loadData. loadData reads the
 * box statistics, the due-card count and the categories, then pushes them into the bar view, the
 * review button and the category adapter. Taps hand control to other activities for review, card
 * editing, settings and statistics. onActivityResult reloads everything when any of those
 * activities returns, so the counts stay current. loadData writes into views found in
 * onViewCreated, so it must not run before them.
 */
package com.calrirel.picodic.v2;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrirel.picodic.R;
import com.calrirel.picodic.leitner.ActivityEditCard;
import com.calrirel.picodic.leitner.ActivityLeitner;
import com.calrirel.picodic.leitner.ActivityLeitnerStat;
import com.calrirel.picodic.leitner.ActivitySetting;
import com.calrirel.picodic.leitner.entity.Category;
import com.calrirel.picodic.leitner.view.LeitnerBarView;
import com.calrirel.view.PersianButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.AppUtils;
import ir.tapsell.plus.BoxCount;
import ir.tapsell.plus.BoxStatistics;
import ir.tapsell.plus.LeitnerBoxClickListener;
import ir.tapsell.plus.LeitnerUtils;
import ir.tapsell.plus.Settings2;

/**
 * The Leitner tab of the launcher: the boxes with their card counts (a box opens its card list),
 * the review button for the cards that are due, the categories (a category opens its card list)
 * and the button that adds a card.
 */
public class FragmentLeitner extends BaseNavigationFragment {
    /**
     * Request codes for the review and settings screens. onActivityResult never compares them, so
     * every returning result causes the same reload.
     */
    public final int Request_LeitnerReview = 6010;
    public final int Request_Setting = 6011;

    /** Card counts per box, box 1 first; the last entry holds the learned cards. */
    public List<BoxStatistics> boxList = new ArrayList<>();
    /**
     * Created once in onViewCreated; loadData swaps its whole list on every refresh.
     */
    public BaseQuickAdapter<Category, BaseViewHolder> categoryAdapter;
    public View btnAdd;
    LeitnerBarView leitnerBar;
    PersianButton btnReview;

    @Override
    public int getLayout() {
        return R.layout.fragment_leitner;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this flag the fragment's onCreateOptionsMenu is not called, and the settings and
        // statistics items would not appear.
        setHasOptionsMenu(true);
        setTitle(getString(R.string.title_leitner));

        leitnerBar = view.findViewById(R.id.leitnerBar);
        leitnerBar.setOnBoxClickListener(new LeitnerBoxClickListener(this));

        btnReview = view.findViewById(R.id.btnReview);
        btnReview.setOnClickListener(v -> ActivityLeitner.showReview(this, Request_LeitnerReview));

        categoryAdapter = new BaseQuickAdapter<Category, BaseViewHolder>(R.layout.list_item_leitner_category) {
            @Override
            protected void convert(BaseViewHolder helper, Category item) {
                helper.setText(R.id.txtCategoryName, item.name);
                // Locale.ENGLISH keeps the digits Latin whatever the device locale. The format
                // receives the total count first, then the learned count.
                helper.setText(R.id.txtCategoryCount, String.format(Locale.ENGLISH, getString(R.string.leitner_category_counts), item.totalCount, item.learnedCount));
            }
        };
        RecyclerView rvCategories = view.findViewById(R.id.rvCategories);
        rvCategories.setLayoutManager(new LinearLayoutManager(getActivity()));
        categoryAdapter.bindToRecyclerView(rvCategories);
        categoryAdapter.setOnItemClickListener(new CategoryClickListener(this));

        btnAdd = view.findViewById(R.id.btnAdd);
        btnAdd.setOnClickListener(v -> ActivityEditCard.showAdd(this));

        // The first load runs only after every view and the adapter exist, because loadData writes
        // to all of them.
        loadData();
    }

    /** Reads the box counts, the due count and the categories again. */
    public final void loadData() {
        // The number of boxes comes from the settings, separately from the statistics list, and
        // the bar receives both.
        int boxCount = Settings2.getBoxCount(getActivity());
        boxList = LeitnerUtils.getBoxStatistics(getActivity());
        // Each BoxStatistics becomes a BoxCount of box number and count, in the same order, for
        // the bar view.
        List<BoxCount> counts = new ArrayList<>(boxList.size());
        for (BoxStatistics stat : boxList)
            counts.add(new BoxCount(stat.boxNumber, stat.count));
        leitnerBar.setBoxCount(boxCount);
        leitnerBar.updateCounts(counts);

        int dueCount = LeitnerUtils.countDueCards(getActivity(), null);
        // A count below one, including zero, disables the button and shows the no-cards text.
        // Otherwise the count is formatted into the label; for example, 7 due cards puts 7 into
        // the string and enables the button.
        if (dueCount < 1) {
            btnReview.setText(getString(R.string.leitner_ready_nocards_brief));
            btnReview.setEnabled(false);
        } else {
            btnReview.setText(String.format(Locale.ENGLISH, getString(R.string.leitner_ready_cards_count), dueCount));
            btnReview.setEnabled(true);
        }

        categoryAdapter.replaceData(AppDbUtils.getCategories(getActivity(), true, true));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the boxes change after a review, a card list (moves, deletes), an added card or a new
        // box count
        if (getView() != null)
            loadData();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_fragment_leitner, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Settings opens for a result, so a changed box count is picked up by the reload in
        // onActivityResult.
        if (item.getItemId() == R.id.btnLeitnerSetting) {
            AppUtils.showActivityForResult(this, ActivitySetting.class, Request_Setting);
            return true;
        }
        // Statistics opens without a request code, so returning from it triggers no reload.
        if (item.getItemId() == R.id.btnLeitnerStat) {
            AppUtils.startActivitySafely(getActivity(), ActivityLeitnerStat.class, new Intent());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
