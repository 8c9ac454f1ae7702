/*
 * Shows one arithmetic question with two answer buttons, makes the buttons visible after three
 * seconds, and reports whether the pressed button held the right answer. The host must call
 * setQuestion, setListner and setShowOption before the view is created, because the delayed reveal
 * calls showOption and the button clicks call quizResult and read question. The two answers are
 * placed on the buttons in random order. A click disables both buttons so only the first press
 * reports. onDestroy cancels the reveal if it has not run yet.
 */
package com.elmelin.money.fragments;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmelin.money.R;
import com.elmelin.money.databinding.FragmentQuizBinding;
import com.elmelin.money.pojos.QuizPojo;

import java.util.Random;

public class QuizFragment extends Fragment {
    Activity activity;

    FragmentQuizBinding binding;

    private QuizPojo question;
    QuizResult quizResult;
    ShowOption showOption;
    /**
     * chosenAnswer is shown on btnOne and otherAnswer on btnTwo.
     */
    private Double chosenAnswer;
    private Double otherAnswer = 0.0;
    Handler handler;
    Runnable runnable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_quiz, container, false);
        activity = getActivity();

        // After revealing the buttons the runnable clears the handler, so onDestroy's null check
        // skips cancelling a callback that already ran.
        runnable = () -> {
            binding.btnOne.setVisibility(View.VISIBLE);
            binding.btnTwo.setVisibility(View.VISIBLE);
            showOption.show(true);
            handler.removeCallbacks(runnable);
            handler = null;
        };

        handler = new Handler();
        //execute in 3 seconds
        handler.postDelayed(runnable, 3000);

        if (question != null) {
            //set 2 buttons data
            Double[] arr = {question.getRightAns(), question.getWrongAns()};
            Random r = new Random();
            //pick one of the two answers at random
            chosenAnswer = arr[r.nextInt(arr.length)];

            //Find other option button
            if (chosenAnswer == question.getWrongAns())
                otherAnswer = question.getRightAns();
            else
                otherAnswer = question.getWrongAns();

            // Answers show two decimals, so -13.0 appears as "-13.00".
            binding.btnOne.setText("" + String.format("%.2f", chosenAnswer));
            binding.btnTwo.setText("" + String.format("%.2f", otherAnswer));

            // The stored quiz number is shown one higher, so 0 appears as "Q. 1)".
            int questionNumber = question.getQuizNo() + 1;
            //show question
            binding.txtQuestion.setText("Q. "
                    + questionNumber + ")  "
                    + String.format("%.0f", question.getVal1())
                    + " " + question.getSign() + " "
                    + String.format("%.0f", question.getVal2())
                    + " = ?");
        }

        // btnOne holds chosenAnswer, so the result is false when that is the wrong answer and true
        // otherwise.
        binding.btnOne.setOnClickListener(view -> {
            binding.btnOne.setEnabled(false);
            binding.btnTwo.setEnabled(false);
            binding.btnOne.setClickable(false);
            binding.btnTwo.setClickable(false);
            if (chosenAnswer == question.getWrongAns()) {
                quizResult.ans(false);
            } else {
                quizResult.ans(true);
            }

        });

        // btnTwo holds otherAnswer and reports on the same rule as btnOne.
        binding.btnTwo.setOnClickListener(view -> {
            binding.btnOne.setEnabled(false);
            binding.btnTwo.setEnabled(false);

            binding.btnOne.setClickable(false);
            binding.btnTwo.setClickable(false);
            if (otherAnswer == question.getWrongAns()) {
                quizResult.ans(false);
            } else {
                quizResult.ans(true);
            }
        });

        return binding.getRoot();
    }

    //gives result to the listener
    public void setListner(QuizResult result) {
        quizResult = result;
    }

    //receive question data
    public void setQuestion(QuizPojo question) {
        this.question = question;
    }

    public void setShowOption(ShowOption showOption) {
        this.showOption = showOption;
    }

    //reports the chosen answer
    public interface QuizResult {
        void ans(boolean result);
    }

    public interface ShowOption {
        void show(boolean isshow);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //cancel pending callback
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
        }
    }

}
