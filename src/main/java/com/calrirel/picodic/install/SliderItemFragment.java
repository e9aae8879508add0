/*
 * One intro slide. newInstance stores the page index in the arguments bundle and onCreate reads it
 * back. onViewCreated uses it to pick the background, title, text and picture from four parallel
 * arrays. Each array has five entries, so the index must be 0 to 4, and anything else throws
 * ArrayIndexOutOfBoundsException.
 */
package com.calrirel.picodic.install;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.calrirel.picodic.R;

public class SliderItemFragment extends Fragment {

    /**
     * Stays 0 when the fragment has no arguments, so that case shows the first slide.
     */
    private int position;
    private static final String ARG_POSITION = "slider-position";

    /**
     * Entry i of this array and of the three below all belong to slide i, so adding a slide means
     * extending all four together.
     */
    @StringRes
    private final static int[] PAGE_TITLES = {
            R.string.intro_title_dictionary,
            R.string.intro_title_translate,
            R.string.intro_title_wordlearning,
            R.string.intro_title_leitner,
            R.string.intro_title_backup
    };

    @StringRes
    private final static int[] PAGE_TEXT = {
            R.string.intro_content_dictionary,
            R.string.intro_content_translate,
            R.string.intro_content_wordlearning,
            R.string.intro_content_leitner,
            R.string.into_content_backup
    };

    @StringRes
    private final static int[] PAGE_IMAGE = {
            R.drawable.p5,
            R.drawable.p31,
            R.drawable.deck_1,
            R.drawable.icons8_open_box_480px_3,
            R.drawable.cloud_backup_restore_96
    };

    @StringRes
    private final static int[] BG_IMAGE = {
            R.drawable.bg_blue,
            R.drawable.bg_red,
            R.drawable.bg_green,
            R.drawable.bg_purple,
            R.drawable.bg_blue
    };

    /**
     * The framework recreates fragments through this no-argument constructor, which is why the
     * index travels in the arguments rather than as a constructor parameter.
     */
    public SliderItemFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments survive recreation of the fragment, while a field set directly here would be lost.
     */
    public static SliderItemFragment newInstance(int position) {
        SliderItemFragment fragment = new SliderItemFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt(ARG_POSITION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned view itself.
        return inflater.inflate(R.layout.fragment_slider_item, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Position 4 reuses the blue background of position 0.
        view.setBackgroundResource(BG_IMAGE[position]);

        TextView title = view.findViewById(R.id.textView);
        TextView desc = view.findViewById(R.id.textView2);
        ImageView image = view.findViewById(R.id.imageView);

        title.setText(PAGE_TITLES[position]);
        desc.setText(PAGE_TEXT[position]);
        image.setImageResource(PAGE_IMAGE[position]);
    }
}
