/*
 * Shows a list of Leitner flashcards chosen by one of three intent extras: a box number, an
 * explicit list of card ids, or a category. fillData turns the extra into a shared CardListOptions
 * and asks LeitnerUtils.getCardList for the cards. For a category it also fills a header with
 * per-box counts and sets up the review button. The same options object drives later reloads, free
 * review, the quiz sheet and adding cards. The title and review button are kept current by the
 * adapter's count listener, and edit results come back through onActivityResult.
 */
package com.calrirel.picodic.leitner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calrirel.BaseActivity;
import com.calrirel.picodic.R;
import com.calrirel.picodic.leitner.entity.Category;
import com.calrirel.picodic.leitner.entity.LeitnerRecord;
import com.calrirel.picodic.leitner.utils.CardListOptions;
import com.calrirel.picodic.leitner.view.BoxCardView;
import com.calrirel.picodic.utils.AdsLocation;
import com.calrirel.utils.decorations.BottomPaddingDecoration;

import ir.tapsell.plus.DialogBuilder;
import ir.tapsell.plus.Sy;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.DialogClickHandler;
import ir.tapsell.plus.CardListMenuListener;
import ir.tapsell.plus.CardSearchListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.AppUtils;
import ir.tapsell.plus.DialogFactory;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.LeitnerUtils;
import ir.tapsell.plus.ParcelUtil;
import ir.tapsell.plus.Preconditions2;
import ir.tapsell.plus.ServiceInitializer;
import ir.tapsell.plus.Settings2;
import ir.tapsell.plus.ToastUtil;

public class ActivityCardList extends BaseActivity {
	/**
	 * Built by fillData during onCreate and reused afterwards by reloads, free review, the quiz
	 * sheet, the add button and the count listener; it is null before fillData runs.
	 */
	public CardListOptions options;
	public boolean fixedMenu = false;
	public CardListAdapter cardAdapter;
	RecyclerView rvList;
	Button btnReview;
	FloatingActionButton btnAddCard;

	/**
	 * Starts this screen through the "box" extra, which fillData checks before any other extra.
	 */
	public static void showBoxCardList(Fragment fragment, int box, int requestCode) {
		Intent intent = new Intent();
		intent.putExtra("box", box);
		AppUtils.INSTANCE.showActivityForResultWithIntent(fragment, ActivityCardList.class, intent, requestCode);
	}

	/**
	 * Starts this screen through the "cat" extra; the Category is read back with
	 * getParcelableExtra.
	 */
	public static void showCategoryCardList(Fragment fragment, Category category, int requestCode) {
		Intent intent = new Intent();
		intent.putExtra("cat", category);
		AppUtils.INSTANCE.showActivityForResultWithIntent(fragment, ActivityCardList.class, intent, requestCode);
	}

	/**
	 * Checks the extras in a fixed order ("box", then "idList", then "cat") and uses only the
	 * first one present. Headers and visibility are set before the data is handed to the adapter.
	 */
	private void fillData() {
		List list = null;
		String caption = "";
		if (getIntent() == null) {
			finish();
			return;
		}

		if (getIntent().hasExtra("box")) {
			int box = getIntent().getIntExtra("box", 0);
			// A box one past Settings2.getBoxCount(this) gets the learned-cards caption instead of a box number.
			if (box == Settings2.getBoxCount(this) + 1)
				caption = "کارت های آموخته شده";
			else
				caption = "کارت های جعبه " + box;
			options = new CardListOptions();
			options.mode = 1;
			options.startIndex = box;
			options.searchText = caption;
			list = LeitnerUtils.getCardList(this, options);
			// Only box 1 keeps the add-card button.
			if (box > 1)
				btnAddCard.setVisibility(View.GONE);

			if(!Sy.isPremiumAvailable(this)) {
				MaterialCardView view = (MaterialCardView) getLayoutInflater().inflate(R.layout.view_ads_container, rvList, false);
				Preconditions2.showNativeBanner(this, AdsLocation.NativeCardList, view);
				// Here the ad container is the only header, so it goes at position 0.
				cardAdapter.setHeaderView(view,0);
			}
		} else if (getIntent().hasExtra("idList")) {
			caption = getIntent().getStringExtra("caption");
			List<Integer> temp = getIntent().getIntegerArrayListExtra("idList");
			caption = "کارت های  " + caption;
			options = new CardListOptions();
			options.mode = 3;
			// The ArrayList<Integer> extra is unboxed into a plain int[] for options.cardIds.
			int[] list1 = new int[temp.size()];
			for (int i = 0; i < list1.length; i++)
				list1[i] = temp.get(i);
			options.cardIds = list1;
			options.searchText = caption;
			list = LeitnerUtils.getCardList(this, options);


		} else if (getIntent().hasExtra("cat")) {
			Category category = getIntent().getParcelableExtra("cat");
			// A category whose a is -1000 uses mode 4 with only a caption. options.category stays unset
			// on this path.
			if (category.id == -1000) {
				caption = category.name + "";
				options = new CardListOptions();
				options.mode = 4;
				options.searchText = caption;
			} else {
				caption = "دسته  " + category.name;
				options = new CardListOptions();
				options.mode = 2;
				options.category = category;
				options.searchText = caption;
			}
			// The review button is shown only on the category path; onCreate hides it before
			// fillData runs.
			list = LeitnerUtils.getCardList(this, options);
			btnReview.setVisibility(View.VISIBLE);
			// The due count comes from the whole category, not from the loaded list. Fewer than
			// one due card disables the button and uses the smaller 12 text size.
			int dueCount = LeitnerUtils.countDueCards(this, category);
			if (dueCount < 1) {
				btnReview.setText(getString(R.string.leitner_ready_nocards_brief));
				btnReview.setEnabled(false);
				btnReview.setTextSize(12);
			} else {
				btnReview.setTextSize(14);
				btnReview.setText(String.format(Locale.ENGLISH, getString(R.string.leitner_ready_cards_count_brief), dueCount));
				btnReview.setEnabled(true);
			}

			// The header inflates nine box views. The first eight stand for numbered boxes, and
			// the ninth always stands for learned cards.
			View header = getLayoutInflater().inflate(R.layout.view_header_leitner_card_boxes, rvList, false);
			List<BoxCardView> boxes = new ArrayList<>();
			boxes.add(header.findViewById(R.id.cardBox1));
			boxes.add(header.findViewById(R.id.cardBox2));
			boxes.add(header.findViewById(R.id.cardBox3));
			boxes.add(header.findViewById(R.id.cardBox4));
			boxes.add(header.findViewById(R.id.cardBox5));
			boxes.add(header.findViewById(R.id.cardBox6));
			boxes.add(header.findViewById(R.id.cardBox7));
			boxes.add(header.findViewById(R.id.cardBox8));
			boxes.add(header.findViewById(R.id.cardBox9));

			int maxBox = Settings2.getBoxCount(this);
			int learnedBox = Settings2.getBoxCount(this) + 1;

			// The loop covers indices 0 to 7 only. Example: with a box count of 5, indices 0 to 4
			// get titles 1 to 5 and a count of 0, and indices 5 to 7 are hidden.
			for (int i = 0; i < boxes.size() - 1; i++) {
				if (i >= maxBox)
					boxes.get(i).setVisibility(View.GONE);
				else {
					boxes.get(i).setTitle(i + 1);
					boxes.get(i).setCount(0);
				}
			}
			// The ninth view is titled 9 whatever the box count is, and it collects every card
			// past the last box.
			boxes.get(8).setTitle(9);
			boxes.get(8).setCount(0);

			// group the cards by their box number
			Map<Integer, List<LeitnerRecord>> grouped = new LinkedHashMap<>();
			for (Object item : list) {
				LeitnerRecord record = (LeitnerRecord) item;
				List<LeitnerRecord> group = grouped.get(record.boxNumber);
				if (group == null) {
					group = new ArrayList<>();
					grouped.put(record.boxNumber, group);
				}
				group.add(record);
			}
			List<Pair<Integer, Integer>> tupleList = new ArrayList<>(grouped.size());
			for (Map.Entry<Integer, List<LeitnerRecord>> entry : grouped.entrySet()) {
				tupleList.add(new Pair<>(entry.getKey(), entry.getValue().size()));
			}

			// A box at or past learnedBox goes to the last view, and any other box goes to index
			// box - 1. Example: with a box count of 5, learnedBox is 6. A group of 4 cards in box
			// 6 sets the ninth view to 4, and 2 cards in box 3 set index 2 to 2.
			for (Pair<Integer, Integer> p : tupleList) {
				if (p.getFirst() >= learnedBox)
					boxes.get(boxes.size() - 1).setCount(p.getSecond());
				else
					boxes.get(p.getFirst() - 1).setCount(p.getSecond());

			}

			cardAdapter.setHeaderView(header);

			if (!Sy.isPremiumAvailable(this)) {
				MaterialCardView view = (MaterialCardView) getLayoutInflater().inflate(R.layout.view_ads_container, rvList, false);
				Preconditions2.showNativeBanner(this, AdsLocation.NativeCardList, view);
				// Position 1 puts the ad after the box header, which was added first.
				cardAdapter.setHeaderView(view, 1);
			}
		}

		// The adapter gets the options before replaceData so that the same options are in place
		// when the rows are set.
		cardAdapter.setOptions(options);
		// The title shows the caption plus the list size. onAdapterCountChanged rebuilds it the
		// same way from options.searchText when the count changes.
		setTitle(caption + " (" + list.size() + " کارت)");
		cardAdapter.replaceData(list);
	}

	/** A colour resource as a colour int (the tutorial colours its last tooltip with it). */
	public int getColorC(int color) {
		return androidx.core.content.ContextCompat.getColor(this, color);
	}

	/**
	 * Sorts the free review by sortMode and opens it with options.copy() rather than the shared
	 * instance. The sortOrder stays on the shared options afterwards.
	 */
	public final void freeReview(int sortMode) {
		// An empty list shows a toast and opens nothing.
		if (cardAdapter.getDataSize() < 1) {
			ToastUtil.showToast(this, getString(R.string.list_empty_title), 1);
			return;
		}
		options.sortOrder = sortMode;
		ActivityLeitner.showFreeReview(this, options.copy());

	}

	/**
	 * Runs from the adapter's item-count listener and at the end of reloadData. It rebuilds the
	 * title from options.searchText, so the caption chosen in fillData stays the same.
	 */
	public final void onAdapterCountChanged() {
		int count = cardAdapter.getDataSize();
		setTitle(options.searchText + " (" + count + " کارت)");

		// The button refresh runs only for the category modes, because only that path made the
		// button visible.
		if (options.mode == 2 || options.mode == 4) {
			int dueCount = LeitnerUtils.countDueCards(this, options.category);
			if (dueCount < 1) {
				btnReview.setText(getString(R.string.leitner_ready_nocards_brief));
				btnReview.setEnabled(false);
				btnReview.setTextSize(12);
			} else {
				btnReview.setTextSize(14);
				btnReview.setText(String.format(Locale.ENGLISH, getString(R.string.leitner_ready_cards_count_brief), dueCount));
				btnReview.setEnabled(true);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// With a 6004 OK result, the "card" extra goes to applyEdit, and r stays null when no data
		// came back. A 6003 OK result reloads the list, and 6010 reloads it whatever the result
		// code is.
		if (requestCode == 6004 && resultCode == Activity.RESULT_OK) {
			LeitnerRecord r = null;
			if (data != null)
				r = data.getParcelableExtra("card");
			cardAdapter.applyEdit(r);

		} else if (requestCode == 6003 && resultCode == Activity.RESULT_OK) {
            reloadData();
		} else if (requestCode == 6010) {
            reloadData();
        }
	}

	/**
	 * Queries again with the current options and then calls onAdapterCountChanged directly, so the
	 * title and the review button match the new list.
	 */
	private void reloadData() {
        List list = LeitnerUtils.getCardList(this, options);
        cardAdapter.replaceData(list);
        onAdapterCountChanged();
    }

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The transition is set after super.onBackPressed so that it applies to this screen's
		// exit.
		overridePendingTransition(R.anim.stay, R.anim.slide_to_bottom);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setRepairMenu(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leitner_card_list);
		setToolbar(R.id.toolbar);
		ServiceInitializer.setLightStatusBar(this);


		rvList = findViewById(R.id.rvList);
		rvList.setLayoutManager(new LinearLayoutManager(this));
		// The adapter and both buttons must exist before fillData runs, because fillData sets
		// headers and changes the visibility of btnAddCard and btnReview.
		cardAdapter = new CardListAdapter(this, false, null);
		cardAdapter.bindToRecyclerView(rvList);
		// Tapping any row starts a free review of the whole list with sort mode 0, the same as the
		// review button.
		cardAdapter.setOnItemClickListener((adapter, view, position) -> freeReview(0));
		rvList.setAdapter(cardAdapter);
		rvList.addItemDecoration(new BottomPaddingDecoration(ErrorLogger.dpToPx(64)));
		cardAdapter.setEmptyView(R.layout.view_empty_favorites, rvList);
		cardAdapter.setOnItemCountChangeListener(cardAdapter -> onAdapterCountChanged());


		btnReview = findViewById(R.id.btnReview);
		Button btnQuiz = findViewById(R.id.btnQuiz);

		btnReview.setOnClickListener(v -> freeReview(0));
		// The quiz sheet is built with the options at the moment of the click, including any
		// sortOrder set by an earlier free review.
		btnQuiz.setOnClickListener(v -> BottomSheetQuiz.newInstance(options).show(getSupportFragmentManager(), "quiz"));


		btnAddCard = findViewById(R.id.btnAddCard);
		btnAddCard.setOnClickListener(v -> {
			// In category mode the new card is tied to the category id. Every other mode opens the
			// add screen without a category.
			if (options.mode == 2 && options.category != null)
				ActivityEditCard.showAdd(this, options.category.id);
			else
				ActivityEditCard.showAdd(this);
		});

		BottomAppBar bottomAppBar = findViewById(R.id.bottomAppBar);
		bottomAppBar.setOnMenuItemClickListener(new CardListMenuListener(this, bottomAppBar));

		// Hidden here so that only fillData's category path can show it.
		btnReview.setVisibility(View.GONE);
		fillData();
		// The menu is replaced after fillData because which items stay visible depends on
		// options.mode and options.category.
		bottomAppBar.replaceMenu(R.menu.menu_leitner_cardlist);
		if (options.mode == 2) {
			Category category = options.category;
			// Categories with an id of 2 or less keep the edit item but lose the delete item.
			// Every mode other than 2 loses both.
			if (category != null && category.id <= 2) {
				bottomAppBar.getMenu().findItem(R.id.btnDeleteCategory).setVisible(false);
			}
		} else {
			bottomAppBar.getMenu().findItem(R.id.btnDeleteCategory).setVisible(false);
			bottomAppBar.getMenu().findItem(R.id.btnEditCategory).setVisible(false);
		}

		// The quiz hint is delayed by 500 ms so it is shown after the layout has settled. Item
		// clicks are re-enabled by CardListTutorial, not here.
		if (AppDbUtils.isFirstActivity(this, ActivityCardList.class, 2) && options.mode == 2) {
			// item clicks stay disabled until the hint on the quiz button is dismissed
			cardAdapter.setEnableItemClick(false);

			// The tutorial runs only on the matching first visit and only in category mode.
			new Handler(getMainLooper()).postDelayed(new CardListTutorial(this, btnQuiz), 500);

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_leitner_review, menu);
		ParcelUtil.Companion.tintMenuIcons(this, menu);
		// Search input from the toolbar menu is handled by CardSearchListener, which is given this
		// activity.
		prepareSearchView(menu, R.id.action_search, new CardSearchListener(this));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		// The response id lives in a static field on Preconditions2. The banner is destroyed only
		// when that id is not empty, before super.onDestroy.
		if (!Preconditions2.nativeBannerResponseId.isEmpty())
			TapsellPlus.destroyNativeBanner(this, Preconditions2.nativeBannerResponseId);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only action_clear does anything here: it opens a confirmation dialog whose yes button is
		// handled by DialogClickHandler with code 1.
		if (item.getItemId() == R.id.action_clear) {
			DialogBuilder dialog = DialogFactory.create(this, R.string.delete_all_leitner_title, R.string.delete_this_leitnerbox_body);
			dialog.setYesButton(new DialogClickHandler(1, this));
			dialog.setNoButton(null);
			dialog.show();
		}
		// Returns true for every item without calling super.
		return true;
	}
}
