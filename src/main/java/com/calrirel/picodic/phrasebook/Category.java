/*
 * Immutable and Serializable, so a category can travel in an Intent or Bundle. The picture path is
 * worked out on each call from the context's install directory, not stored.
 */
package com.calrirel.picodic.phrasebook;

import android.content.Context;

import java.io.Serializable;

import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.FileUtils;

/**
 * A phrasebook category (a row of tblcategory in phrase.db); its picture is imageName + ".jpg" in
 * the phrase install directory.
 */
public class Category implements Serializable {
    private final int id;
    private final String name;
    private final String imageName;

    public Category(int id, String name, String imageName) {
        this.id = id;
        this.name = name;
        this.imageName = imageName;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImagePath(Context context) {
        // For example, imageName "food" gives the install directory joined with "food.jpg".
        return FileUtils.joinPath(AppDbUtils.getPhraseInstallDir(context), imageName + ".jpg");
    }
}
