/*
 * Tests the two-step feedback screen against the database. A rating is written under a new key
 * below release, the ANDROID_ID and review, and the text is then added to that same entry. The
 * tests check toasts, which panel is visible, whether the screen finishes, and LocalStorage's
 * review flag for a span of seven days.
 */
package com.privivik.app.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.privivik.app.AppTest;
import com.privivik.app.Device;
import com.privivik.app.R;
import com.privivik.app.model.Review;
import com.privivik.app.util.LocalStorage;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FeedbackActivityTest extends AppTest {
    private static Activity open() throws Exception {
        // Creates the providers first, so the activity finds what the manifest declares.
        Device.createProviders();
        return Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    private static void click(Activity activity, int id) {
        // Idles after the click, so work the click posted has run before the checks.
        activity.findViewById(id).performClick();
        idle();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> reviews() {
        Object value = FirebaseDatabase.getInstance().getReference().child("release").child(Device.ANDROID_ID)
                .child("review").get().getResult().getValue();
        // An empty map when nothing is stored yet, so the key sets can still be compared.
        return value == null ? new TreeMap<>() : (Map<String, Object>) value;
    }

    /** Job 19: rating required, rating written and text step opened, empty text refused, text written, thanks, reviewed, closed. */
    @Test
    public void ratingThenTextIsSentAndMarksReviewed() throws Exception {
        Activity activity = open();
        click(activity, R.id.submit_review);
        assertEquals("Please choose a rating", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.feedback_pop).getVisibility());

        // Keys present before the rating; they are removed below so the one new entry is found
        // whatever was there already.
        Set<String> before = new HashSet<>(reviews().keySet());
        ((RatingBar) activity.findViewById(R.id.ratingBar)).setRating(4);
        click(activity, R.id.submit_review);
        Set<String> keys = new HashSet<>(reviews().keySet());
        keys.removeAll(before);
        assertEquals(1, keys.size());
        String time = keys.iterator().next();
        Review review = (Review) reviews().get(time);
        assertEquals(4f, review.rating, 0f);
        assertNull(review.review);
        assertEquals(View.GONE, activity.findViewById(R.id.feedback_pop).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.feedback_fields).getVisibility());
        // 604800000 ms is seven days; after only a rating the review prompt is still due.
        assertTrue(LocalStorage.getInstance().shouldShowReview(604800000L));

        // Empty text must be refused and must keep the screen open.
        click(activity, R.id.submit_feedback);
        assertEquals("Review is empty", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.feedback_edit_text)).setText("Nice brushes");
        click(activity, R.id.submit_feedback);
        // Read under the same key as the rating, so the text is added to that entry and the rating
        // is kept.
        review = (Review) reviews().get(time);
        assertEquals("Nice brushes", review.review);
        assertEquals(4f, review.rating, 0f);
        assertEquals("Thank you for your review!", ShadowToast.getTextOfLatestToast());
        // Sending text is what marks the user as reviewed.
        assertFalse(LocalStorage.getInstance().shouldShowReview(604800000L));
        assertTrue(activity.isFinishing());
    }

    /** Job 19: "later" on the rating step and on the text step closes the screen. */
    @Test
    public void laterButtonsClose() throws Exception {
        Activity first = open();
        click(first, R.id.later_review);
        assertTrue(first.isFinishing());

        Activity second = open();
        ((RatingBar) second.findViewById(R.id.ratingBar)).setRating(5);
        click(second, R.id.submit_review);
        click(second, R.id.later_review_second);
        assertTrue(second.isFinishing());
        // Closing from the text step leaves the prompt due, just as a rating alone does.
        assertTrue(LocalStorage.getInstance().shouldShowReview(604800000L));
    }
}
