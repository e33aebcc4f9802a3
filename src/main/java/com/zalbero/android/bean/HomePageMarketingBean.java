/*
 * Holds seven String fields for one entry, thumb, sample, title and four count-named values, with
 * a plain getter and setter for each.
 */
package com.zalbero.android.bean;

public class HomePageMarketingBean {
    /**
     * thumb and sample are stored as given, with no check on their format.
     */
    String thumb;
    String sample;
    String title;
    /**
     * today_num, daynum, today_addnum and all_num are Strings despite their names, so totals or
     * comparisons need parsing by the caller, and a null stays null through the getter.
     */
    String today_num;
    String daynum;
    String today_addnum;
    String all_num;

    public String getDaynum() {
        return daynum;
    }

    public void setDaynum(String daynum) {
        this.daynum = daynum;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getSample() {
        return sample;
    }

    public void setSample(String sample) {
        this.sample = sample;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getToday_num() {
        return today_num;
    }

    public void setToday_num(String today_num) {
        this.today_num = today_num;
    }

    public String getToday_addnum() {
        return today_addnum;
    }

    public void setToday_addnum(String today_addnum) {
        this.today_addnum = today_addnum;
    }

    public String getAll_num() {
        return all_num;
    }

    public void setAll_num(String all_num) {
        this.all_num = all_num;
    }

}
