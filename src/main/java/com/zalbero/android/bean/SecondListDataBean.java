/*
 * Holds a section name and its items as unparsed JSON text; with no setters, the fields are filled
 * only by reflection, as JSON mappers do.
 */
package com.zalbero.android.bean;

/**
 * A section of the marketing home: its name ("videos", "htmls", "news", "posters") and its
 * items as JSON array text.
 */
public class SecondListDataBean {

    private String name;
    private String jsonstr;

    public String getName() {
        return name;
    }

    public String getJsonstr() {
        return jsonstr;
    }
}
