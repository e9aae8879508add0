// Stand-in for the SuperToasts library's Style (github.com/JohnPersano/SuperToasts), which no
// registry serves and which the app carried under its own package: the look and timing of a toast
// that is added to the window manager; ClipboardToast fills it and builds its window from it.
package com.calrirel.picodic.utils.supertoast;

public class Style {
    public int duration;
    public int backgroundColor;
    public int gravity;
    public int xOffset;
    public int yOffset;
    public int width;
    public int height;
    public int frame;
    public int iconResource;
    public int messageTextColor;
    public int messageTextSize;
    public int messageTextStyle;
    public int titleTextStyle;
    public int titleTextColor;
    public int titleTextSize;
    public int dividerColor;
    public int progressBarColor;
    public int priority;
    public int animationStyle;
    public boolean indeterminate;
}
