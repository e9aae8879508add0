/*
 * Starts a Leitner quiz screen from a CardListOptions filter, a quiz type and a caption carried as
 * intent extras. show packs the extras, and onCreate reads them back, loads the matching cards,
 * shuffles them and keeps at most repeatCount of them. Type 10 hosts FragmentMatchCards with those
 * cards; any other type turns them into questions through QuestionBuilder and hosts
 * FragmentQuizLeitner in list_container.
 */
package com.calrirel.picodic.leitner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.calrirel.BaseActivity;
import com.calrirel.picodic.R;
import com.calrirel.picodic.leitner.entity.LeitnerRecord;
import com.calrirel.picodic.leitner.utils.CardListOptions;
import com.calrirel.picodic.quiz.FragmentMatchCards;

import ir.tapsell.plus.QuestionBuilder;
import ir.tapsell.plus.AppUtils;
import ir.tapsell.plus.LeitnerUtils;
import ir.tapsell.plus.ServiceInitializer;

import java.util.Collections;
import java.util.List;

public class ActivityQuiz extends BaseActivity {

    public static void show(Activity activity, CardListOptions options, int quizType, String caption) {

        Intent intent = new Intent();
        // These keys must match the ones onCreate reads: "options", "quizType" and "quizCaption".
        intent.putExtra("options", options);
        intent.putExtra("quizType", quizType);
        intent.putExtra("quizCaption", caption);
        AppUtils.startActivitySafely(activity, ActivityQuiz.class, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ServiceInitializer.setLightStatusBar(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        CardListOptions options = getIntent().getParcelableExtra("options");
        int quizType = getIntent().getIntExtra("quizType", 0);
        String quizCaption = getIntent().getStringExtra("quizCaption");

        List<LeitnerRecord> records = LeitnerUtils.getCardList(this, options);
        int qcount = options.repeatCount;
        Collections.shuffle(records);
        // Shuffling before taking the prefix makes the subset random, and the bound is
        // min(repeatCount, size): 25 cards with repeatCount 10 give 10 questions, while 4 cards
        // give all 4.
        List<LeitnerRecord> subItems = records.subList(0, (qcount > records.size() ? records.size() : qcount));

        // quiz type 10 is the card matching game
        if (quizType == 10) {
            FragmentMatchCards frag = new FragmentMatchCards();
            frag.setArguments(new Bundle());
            frag.setCardList(subItems, "");
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.list_container, frag);
            ft.commit();
        } else {
            FragmentQuizLeitner frag = new FragmentQuizLeitner();
            frag.setArguments(new Bundle());
            // Questions are built over the whole subset, from index 0 to its size.
            frag.init(quizType, QuestionBuilder.buildQuestions(this, quizType, subItems, 0, subItems.size()), quizCaption, "");
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.list_container, frag);
            ft.commit();
        }

    }
}
