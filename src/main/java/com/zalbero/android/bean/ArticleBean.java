/*
 * Plain holder for one article entry, with every value stored and returned as text through its
 * setter and getter.
 */
package com.zalbero.android.bean;

/**
 * An article of the article list.
 */
public class ArticleBean {

    /**
     * The article id is text and is kept apart from the title that is shown.
     */
    private String articleId;
    private String title;
    /**
     * The description and thumb are passed through unchanged. Either may be null if it was never
     * set, so a view that binds them must allow for that.
     */
    private String description;
    private String thumb;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
