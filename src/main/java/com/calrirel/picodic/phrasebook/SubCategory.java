package com.calrirel.picodic.phrasebook;

import com.chad.library.adapter.base.entity.SectionEntity;

import ir.tapsell.plus.SpeakData;

public class SubCategory extends SectionEntity<SpeakData> {
    private int id;

    /**
     * This constructor makes a header row holding the title and id.
     */
    public SubCategory(int Id, String title) {
        super(true, title);
        this.id = Id;
    }

    public int getId() {
        return id;
    }

    /**
     * This constructor wraps one SpeakData as a plain item row, whose id stays 0.
     */
    public SubCategory(SpeakData item) {
        super(item);
    }
}
