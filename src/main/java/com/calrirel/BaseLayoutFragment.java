package com.calrirel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: inflates the layout that getLayout() names and sets titles.
 */
public abstract class BaseLayoutFragment extends Fragment {

    public abstract int getLayout();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayout(), container, false);
    }

    /**
     * Uses the fragment's own toolbar as the action bar, with a back arrow, and sets its title.
     */
    public void setTitle(int toolbarId, String title) {
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        Toolbar toolbar = requireView().findViewById(toolbarId);
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> activity.getOnBackPressedDispatcher().onBackPressed());
        activity.setTitle(title);
    }

    /**
     * Sets the host activity's title.
     */
    public void setTitle(String title) {
        requireActivity().setTitle(title);
    }

    public void setTitleActivity(String title) {
        requireActivity().setTitle(title);
    }

    @ColorInt
    public int getColorC(@ColorRes int color) {
        return ContextCompat.getColor(requireContext(), color);
    }
}
