/*
 * Carries one poster material as seven String fields with plain getters and setters; nothing is
 * parsed, defaulted or checked, so any field is null until set.
 */
package com.zalbero.android.bean;

/**
 * A poster topic (material) of the material lists.
 */
public class PosterMaterialBean {

    private String dataids;
    private String title;
    /**
     * thumb and surfaceImg are separate image fields; setting one never fills the other.
     */
    private String thumb;
    /**
     * Kept as text, not an enum or int, so callers compare it with equals.
     */
    private String type;
    private String publisher;
    private String description;
    private String surfaceImg;

    public String getDataids() {
        return dataids;
    }

    public void setDataids(String dataids) {
        this.dataids = dataids;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSurfaceImg() {
        return surfaceImg;
    }

    public void setSurfaceImg(String surfaceImg) {
        this.surfaceImg = surfaceImg;
    }
}
