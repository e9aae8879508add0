/*
 * Shows the end-of-game screen. The "score" argument is read as a long count of milliseconds,
 * divided by 1000.0 and formatted with one decimal as seconds in the number_with_seconds string,
 * so 12500 shows as 12.5. The second text view always gets the same fixed message, and the button
 * gets a PlayAgainClickListener.
 */
package com.calrirel.picodic.flashcard;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calrirel.picodic.R;
import com.calrirel.view.PersianButton;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.PlayAgainClickListener;

import java.text.DecimalFormat;

public class FragmentMatchResult extends BaseChapterFragment{

    private DecimalFormat format = new DecimalFormat("0.0");

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        // Arguments must be set; a missing "score" key reads as 0.
        Bundle arguments = getArguments();

        PersianTextView txtScore = v.findViewById(R.id.txtScore);
        PersianTextView txtLastScore = v.findViewById(R.id.txtLastScore);

        txtScore.setText(getResources().getString(R.string.number_with_seconds, format.format(arguments.getLong("score")/1000.0)));
        txtLastScore.setText("آفرین،رکورد جدید ثبت کردی!");

        PersianButton btnPlayAgain = v.findViewById(R.id.btnPlayAgain);
        btnPlayAgain.setOnClickListener(new PlayAgainClickListener());
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_match_flash_card_result;
    }
}
