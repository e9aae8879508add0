// Stand-in for MPAndroidChart's Entry (com.github.mikephil.charting.data), with the short member names that the app's decompiled callers use.
package com.github.mikephil.charting.data;

/** One point of a chart: x and y. */
public class Entry {
    /** y */
    public float a;
    /** x */
    public float c;

    public Entry(float x, float y) {
        this.c = x;
        this.a = y;
    }

    /** getX */
    public float a() {
        return c;
    }

    /** getY */
    public float b() {
        return a;
    }

    /** setX */
    public void c(float x) {
        this.c = x;
    }

    public float getX() {
        return c;
    }

    public float getY() {
        return a;
    }
}
