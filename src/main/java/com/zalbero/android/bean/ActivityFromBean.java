/*
 * Plain holder for an activity's id and title, filled by setters and read by getters; toString
 * makes the title the text a list or picker widget displays.
 */
package com.zalbero.android.bean;

/**
 * An activity a customer can come from, offered in the source picker of the customer form.
 */
public class ActivityFromBean {

    private String activityid;
    private String title;

    public String getActivityid() {
        return activityid;
    }

    public void setActivityid(String activityid) {
        this.activityid = activityid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The picker shows an item by its text, which is the title.
     */
    @Override
    public String toString() {
        // Returns null while no title has been set.
        return title;
    }
}
