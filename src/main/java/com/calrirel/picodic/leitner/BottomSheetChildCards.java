/*
 * Bottom sheet listing the Leitner cards made from one dictionary entry, with a button to add
 * another. The entry comes in through the arguments set by newInstance, onViewCreated loads its
 * cards via AppDbUtils into a CardListAdapter, and onActivityResult keeps that list in step when
 * the edit and add screens return. An item-count listener can be set before or after the view
 * exists and still reaches the adapter.
 */
package com.calrirel.picodic.leitner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.calrirel.picodic.DictionaryEntry;
import com.calrirel.picodic.R;
import com.calrirel.picodic.leitner.entity.LeitnerRecord;
import com.calrirel.utils.decorations.BottomPaddingDecoration;

import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.ItemCountChangeListener;

import java.util.ArrayList;

public class BottomSheetChildCards extends BottomSheetDialogFragment {

    private CardListAdapter cardAdapter;

    public static BottomSheetChildCards newInstance(DictionaryEntry baseRecord) {
        Bundle arg = new Bundle();

        arg.putParcelable("entry", baseRecord);
        BottomSheetChildCards frag = new BottomSheetChildCards();

        frag.setArguments(arg);

        return frag;
    }

    /**
     * Set from the arguments in onViewCreated and null until then.
     */
    public DictionaryEntry entry;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 6004 returns one edited card under "card", which the adapter applies in place; if
        // no data intent comes back, null is passed.
        if (requestCode == 6004) {
            if (resultCode == Activity.RESULT_OK) {
                LeitnerRecord baseRecord = null;
                if (data != null)
                    baseRecord = data.getParcelableExtra("card");
                cardAdapter.applyEdit(baseRecord);
            }
        } else if (requestCode == 6003) {
            if (resultCode == Activity.RESULT_OK) {
                cardAdapter.replaceData(AppDbUtils.getCardRecords(getActivity(), entry));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bottom_sheet_leitner_manage_dic_records, container, false);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // The arguments must come from newInstance, which stores the entry under "entry".
        entry = args.getParcelable("entry");

        RecyclerView rvList = view.findViewById(R.id.rvList);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));

        ArrayList<LeitnerRecord> records = AppDbUtils.getCardRecords(getActivity(), entry);

        cardAdapter = new CardListAdapter(this, true, records);
        // The listener may still be null here if setOnItemCountChangeListener has not been called
        // yet.
        cardAdapter.setOnItemCountChangeListener(onItemCountChangeListener);

        rvList.setAdapter(cardAdapter);
        int p = ErrorLogger.dpToPx(8.0F);
        rvList.addItemDecoration(new BottomPaddingDecoration(p));

        view.findViewById(R.id.btnAddCard).setOnClickListener(v -> ActivityEditCard.showAdd(this, entry));
    }

    private ItemCountChangeListener onItemCountChangeListener;

    /**
     * Stores the listener for onViewCreated to hand to the adapter, and forwards it at once when
     * the adapter already exists, so the call order relative to view creation does not matter.
     */
    public void setOnItemCountChangeListener(ItemCountChangeListener onItemCountChangeListener) {
        this.onItemCountChangeListener = onItemCountChangeListener;
        if (cardAdapter != null)
            cardAdapter.setOnItemCountChangeListener(onItemCountChangeListener);
    }
}
