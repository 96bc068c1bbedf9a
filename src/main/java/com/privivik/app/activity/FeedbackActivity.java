/*
 * Asks the user for a star rating and then optional written feedback, and stores both as one
 * Review in Firebase Realtime Database. The rating click builds the Review, fixes a timestamp and
 * writes it right away. It then swaps the rating panel for a text panel. The feedback click adds
 * the text and writes the same Review again under that same timestamp key. Only the second write
 * shows a result, records that the user has reviewed and closes the screen.
 */
package com.privivik.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privivik.app.R;
import com.privivik.app.model.Review;
import com.privivik.app.util.Constants;
import com.privivik.app.util.Globals;
import com.privivik.app.util.LocalStorage;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Calendar;

public class FeedbackActivity extends AppCompatActivity {

    @BindView(R.id.feedback_edit_text)
    TextInputEditText feedbackEditText;

    /**
     * Root of the Realtime Database tree, obtained in onCreate; every write goes through a child
     * path built from it.
     */
    private DatabaseReference databaseReference;
    /**
     * Epoch milliseconds taken at rating time and used as the record key, so the rating-only write
     * and the later full write land on the same node.
     */
    private long time;
    /**
     * Created only by the rating branch and reused by the feedback branch, which relies on the
     * rating step having run first.
     */
    private Review review;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        ButterKnife.bind(this);

        databaseReference = FirebaseDatabase.getInstance().getReference();
    }

    /**
     * One handler serves all four buttons and picks its branch by view id; the branches are
     * independent ifs, not else-ifs.
     */
    @OnClick({R.id.submit_review, R.id.later_review, R.id.later_review_second, R.id.submit_feedback})
    void onButtonClick(View view) {
        if (view.getId() == R.id.later_review || view.getId() == R.id.later_review_second) {
            finish();
        }

        if (view.getId() == R.id.submit_review) {
            RatingBar ratingBar = findViewById(R.id.ratingBar);

            float rating = ratingBar.getRating();

            // A rating of 0 means no star was picked, so nothing is saved and the panels stay as
            // they are.
            if (rating == 0) {
                Toast.makeText(getApplicationContext(), R.string.please_choose_a_rating, Toast.LENGTH_SHORT).show();
                return;
            }

            review = new Review();
            review.setRating(rating);

            time = Calendar.getInstance().getTime().getTime();

            findViewById(R.id.feedback_pop).setVisibility(View.GONE);
            findViewById(R.id.feedback_fields).setVisibility(View.VISIBLE);

            feedbackEditText.requestFocus();
            // Focus plus an implicit soft-input request opens the keyboard on the newly shown text
            // field.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(feedbackEditText, InputMethodManager.SHOW_IMPLICIT);

            // The rating is saved at once with postReviewed false, so it is kept even if the user
            // never writes text, and no toast is shown.
            sendReview(review, false);
        }

        if (view.getId() == R.id.submit_feedback) {
            String text = feedbackEditText.getText().toString();

            // Empty text is refused with a toast, leaving the rating-only record already stored.
            if (text.isEmpty()) {
                Toast.makeText(getApplicationContext(), R.string.review_empty, Toast.LENGTH_LONG).show();
                return;
            }

            review.setReview(text);

            sendReview(review, true);
        }
    }

    /**
     * Writes to release/USER_ID/REVIEW/time; setValue replaces the whole node, so the second call
     * overwrites the first record with one that also holds the text.
     */
    private void sendReview(Review review, boolean postReviewed) {
        databaseReference
                .child("release")
                .child(Globals.USER_ID)
                .child(Constants.Database.REVIEW)
                .child(String.valueOf(time))
                .setValue(review)
                .addOnCompleteListener(task -> {
                    // A failed write keeps the screen and its text, so the user can send it again.
                    if (postReviewed && !task.isSuccessful()) {
                        Toast.makeText(getApplicationContext(), R.string.reviewing_failed, Toast.LENGTH_LONG).show();
                    } else if (postReviewed) {
                        Toast.makeText(getApplicationContext(), R.string.thank_you_for_review, Toast.LENGTH_LONG).show();
                        LocalStorage.getInstance().setReviewed();
                        finish();
                    }
                });
    }
}
