/*
 * Handles two unrelated selections: picking a word candidate reopens that word in
 * ActivityWordMean, and picking a bottom-navigation item navigates unless the hub has turned
 * navigation off.
 */
package com.calrirel.picodic;

import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ir.tapsell.plus.ChoiceListener;

import java.util.ArrayList;

/**
 * owner and data depend on the interface: a ConversationTaskRunnable and word list for
 * onItemSelected, an ActivityHub and NavController for onNavigationItemSelected.
 */
public final class NavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener, ChoiceListener {
    public final Object owner;
    public final Object data;

    public NavigationListener(Object obj, Object obj2) {
        this.owner = obj;
        this.data = obj2;
    }

    @Override
    public void onItemSelected(int i) {
        ConversationTaskRunnable conversationTaskRunnable = (ConversationTaskRunnable) this.owner;
        ActivityWordMean activityWordMean = (ActivityWordMean) conversationTaskRunnable.owner;
        String str = activityWordMean.currentWord.trimPrefix;
        ArrayList list = (ArrayList) this.data;
        // i indexes the candidate list shown in the dialog; a candidate equal to the current
        // trimPrefix, ignoring case, is not reopened.
        if (str == null || !str.equalsIgnoreCase((String) list.get(i))) {
            activityWordMean.showInnerWord((String) list.get(i), activityWordMean.currentWord.getDictionary().getLangTo());
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        ActivityHub activityHub = (ActivityHub) this.owner;
        // Returning false keeps BottomNavigationView from marking the item as selected.
        if (!activityHub.enableBottomNavigation) {
            return false;
        }
        // Otherwise the result is whether NavigationUI managed to navigate to the item's
        // destination.
        return NavigationUI.onNavDestinationSelected(menuItem, (NavController) this.data);
    }
}
