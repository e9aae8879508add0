package com.calrirel.picodic;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.calrirel.BaseActivity;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.calrirel.picodic.dictionary.v2.VerticalDictionariesAdapter;

import java.util.ArrayList;
import java.util.List;

import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.AppUtils;
import ir.tapsell.plus.DialogBuilder;
import ir.tapsell.plus.DictionaryClickListener;
import ir.tapsell.plus.DictionaryDao;
import ir.tapsell.plus.ManageDictionariesDragListener;
import ir.tapsell.plus.Sy;

/**
 * Screen for the installed dictionaries, opened from the home tab's dictionaries card (request
 * 1310; the home tab recounts the installed dictionaries when it returns). A dictionary's place in
 * the list is its search order: dragging a card or the order dialog moves it. Its menu turns it on
 * and off, deletes it after a notice, searches only in it or opens its extra data. New ones come
 * from the download screen.
 */
public class ActivityManageDictionaries extends BaseActivity {
    public RecyclerView rvInstalled;
    public View btnInstall;
    public DictionaryAdapter adp;
    /** Searching in one dictionary is for the paid version (or the embedded dictionaries). */
    public boolean isPayed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_dictionaries);
        setToolbar(R.id.toolbar);
        setTitle(R.string.title_activity_manage_dictionaries);
        isPayed = Sy.isPurchased(this, 4);

        rvInstalled = findViewById(R.id.rvInstalled);
        rvInstalled.setLayoutManager(new LockableLayoutManager(this, this));
        adp = new DictionaryAdapter(this, DictionaryDao.getAll(this, false));
        adp.bindToRecyclerView(rvInstalled);
        ItemTouchHelper dragHelper = new ItemTouchHelper(new ItemDragAndSwipeCallback(adp));
        dragHelper.attachToRecyclerView(rvInstalled);
        adp.enableDragItem(dragHelper);
        adp.setOnItemDragListener(new ManageDictionariesDragListener(this));

        btnInstall = findViewById(R.id.btnInstall);
        btnInstall.setOnClickListener(v -> AppUtils.startActivityForResultFromActivity(this,
                ActivityDownloadDictionary3.class, ActivityDownloadDictionary3.Request_Install_Dictionaries));
        setResult(RESULT_OK);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_list_dictionaries, menu);
        prepareSearchView(menu, R.id.action_search, new SearchQueryListener2(this));
        boolean created = super.onCreateOptionsMenu(menu);
        // The tutorial points at the first card and at the install button, so it starts once
        // they are laid out, and only on the first visit with a dictionary to show.
        if (adp.getItemCount() > 0 && AppDbUtils.isFirstActivity(this, ActivityManageDictionaries.class, 0)) {
            AppDbUtils.markActivityShown(this, ActivityManageDictionaries.class, 0);
            rvInstalled.postDelayed(new TutorialRunnable(this), 500);
        }
        return created;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dictionaries installed on the download screen join the list.
        if (requestCode == ActivityDownloadDictionary3.Request_Install_Dictionaries) {
            new ReloadDictionariesTask(this).execute();
        }
    }

    /**
     * Stores the list's order as the dictionaries' search order (1 for the first card).
     */
    public final void reOrderDics() {
        List<Dictionary> list = adp.getData();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setOrder(i + 1);
        }
        DictionaryDao.updateOrder(this, list);
    }

    /**
     * The cards of the installed dictionaries: name, languages and state, a notice when the
     * dictionary's file is gone from the device, and the menu button.
     */
    public static class DictionaryAdapter extends BaseItemDraggableAdapter<Dictionary, BaseViewHolder> implements Filterable {
        /** The screen, under the two names that the row listeners read. */
        public final ActivityManageDictionaries activity, manageActivity;
        private final List<Dictionary> all = new ArrayList<>();

        public DictionaryAdapter(ActivityManageDictionaries activity, List<Dictionary> data) {
            super(R.layout.list_item_manage_dictionary, data);
            this.activity = activity;
            this.manageActivity = activity;
        }

        @Override
        protected void convert(BaseViewHolder helper, Dictionary dic) {
            helper.setText(R.id.txtCaption, dic.getCaption());
            String state = dic.isActive() ? "فعال" : "غیر فعال";
            helper.setText(R.id.txtDesc, dic.getLangFrom() + " → " + dic.getLangTo() + " | " + state);
            helper.itemView.setAlpha(dic.isActive() ? 1f : 0.5f);
            ImageButton btnNotice = helper.getView(R.id.btnNotice);
            boolean missing = !dic.isEmbeded() && !dic.isOnline() && !dic.exists(activity);
            btnNotice.setVisibility(missing ? View.VISIBLE : View.GONE);
            btnNotice.setOnClickListener(new DeleteNoticeClickListener(this, btnNotice));
            View btnMenu = helper.getView(R.id.btnMenu);
            btnMenu.setOnClickListener(new DictionaryClickListener(this, btnMenu, helper, 0));
            helper.itemView.setOnClickListener(new DictionaryClickListener(this, btnMenu, helper, 1));
        }

        /** The menu button: the dictionary's menu. */
        public static void onPrimaryClick(DictionaryAdapter adapter, View anchor, BaseViewHolder holder, View clicked) {
            int position = holder.getAdapterPosition();
            Dictionary dic = adapter.getItem(position);
            PopupMenu popup = new PopupMenu(adapter.activity, anchor);
            popup.inflate(R.menu.menu_manage_dictionary);
            Menu menu = popup.getMenu();
            menu.findItem(R.id.btnActive).setVisible(!dic.isActive());
            menu.findItem(R.id.btnInactive).setVisible(dic.isActive());
            menu.findItem(R.id.btnSearch).setVisible(!dic.isOnline());
            menu.findItem(R.id.btnAddExtra).setVisible(dic.getHasextradata() != 0);
            menu.findItem(R.id.btnDelete).setVisible(!dic.isEmbeded() && !dic.isOnline());
            popup.setOnMenuItemClickListener(new DictionaryItemMenuListener(adapter, dic, position));
            popup.show();
        }

        /** A tap on the card opens the same menu, from the menu button. */
        public static void onSecondaryClick(DictionaryAdapter adapter, View anchor, BaseViewHolder holder, View clicked) {
            onPrimaryClick(adapter, anchor, holder, clicked);
        }

        /** Asks first; the dictionary goes only when the user agrees. */
        public final void deleteDictionary(Dictionary dictionary, int position) {
            DialogBuilder dialog = new DialogBuilder(activity, dictionary.getCaption(), "دیکشنری از حافظه دستگاه پاک شود؟");
            dialog.setYesButton(new DictionaryDeleteListener(this, dictionary, position));
            dialog.setNoButton(null);
            dialog.show();
        }

        /** Filters the cards by name; an empty text shows them all. */
        @Override
        public Filter getFilter() {
            return VerticalDictionariesAdapter.captionFilter(() -> {
                all.clear();
                all.addAll(DictionaryDao.getAll(activity, false));
                return all;
            }, this::replaceData);
        }
    }
}
