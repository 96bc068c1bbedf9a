/*
 * Review record that the text constructor stamps with Globals.DEVICE_NAME and the local creation
 * time as a string; rating starts at 0 until setRating is called, and the no-argument constructor
 * leaves the strings null.
 */
package com.privivik.app.model;

import com.privivik.app.util.Globals;

import java.util.Calendar;

public class Review {
    public float rating = 0;
    public String device;
    public String review;
    public String date;

    public Review() {
    }

    public Review(String review) {
        this.review = review;
        device = Globals.DEVICE_NAME;
        date = Calendar.getInstance().getTime().toString();
    }

    public void setReview(String message) {
        review = message;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }
}
