/*
 * Groups the item types of the marketing home sections as static nested classes; SecondBean itself
 * has no state. Each nested class is a plain holder with getters and setters for the items of one
 * section. Only VideosBean implements Serializable, so it alone can be put into an Intent as a
 * Serializable extra.
 */
package com.zalbero.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Items of the marketing home sections: videos, H5 pages, articles and posters.
 */
public class SecondBean {

    /**
     * A marketing video: its texts, preview, mp4 to play, zip of its editable parts and share
     * data. Passed to the video detail screen as an Intent extra.
     */
    public static class VideosBean implements Serializable {

        /**
         * No serialVersionUID is declared, so Java derives one from the class shape; adding or
         * removing fields changes it, and older serialized copies then fail to deserialize with
         * InvalidClassException.
         */
        private String videoId;
        private String title;
        private String description;
        /**
         * Display text; nothing here parses it into a duration.
         */
        private String videoTime;
        /**
         * Text, not a boolean, so a VIP check must compare its value rather than test a flag.
         */
        private String isVIP;
        private String thumb;
        private String mp4;
        private String zip;
        private String shareUrl;
        private String shareImg;
        /**
         * For an Intent extra the List instance itself must also be Serializable; ArrayList is,
         * but some List implementations, such as a subList view, are not.
         */
        private List<String> tags;

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getVideoTime() {
            return videoTime;
        }

        public void setVideoTime(String videoTime) {
            this.videoTime = videoTime;
        }

        public String getIsVIP() {
            return isVIP;
        }

        public void setIsVIP(String isVIP) {
            this.isVIP = isVIP;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getMp4() {
            return mp4;
        }

        public void setMp4(String mp4) {
            this.mp4 = mp4;
        }

        public String getZip() {
            return zip;
        }

        public void setZip(String zip) {
            this.zip = zip;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getShareImg() {
            return shareImg;
        }

        public void setShareImg(String shareImg) {
            this.shareImg = shareImg;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }
    }

    /**
     * A marketing H5 page; thumb holds its preview pictures.
     */
    public static class HtmlsBean {

        private String title;
        private String description;
        private String isVIP;
        private List<String> tags;
        /**
         * A List here, while VideosBean and PostersBean keep a single String thumb, so shared code
         * cannot read thumbs the same way across sections.
         */
        private List<String> thumb;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getIsVIP() {
            return isVIP;
        }

        public void setIsVIP(String isVIP) {
            this.isVIP = isVIP;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public List<String> getThumb() {
            return thumb;
        }

        public void setThumb(List<String> thumb) {
            this.thumb = thumb;
        }
    }

    /**
     * A marketing article; thumb holds its pictures.
     */
    public static class NewsBean {

        /**
         * Repeats HtmlsBean's fields but is a separate type, so a field added to one is not
         * present in the other.
         */
        private String title;
        private String description;
        private String isVIP;
        private List<String> tags;
        private List<String> thumb;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getIsVIP() {
            return isVIP;
        }

        public void setIsVIP(String isVIP) {
            this.isVIP = isVIP;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public List<String> getThumb() {
            return thumb;
        }

        public void setThumb(List<String> thumb) {
            this.thumb = thumb;
        }
    }

    /**
     * A marketing poster.
     */
    public static class PostersBean {

        /**
         * PostersBean is not Serializable, unlike VideosBean.
         */
        private String thumb;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }
}
