/*
 * Wraps one list of PositionBean keyframes; the list reference is stored and returned as given,
 * with no copy, and is null until setList is called.
 */
package com.zalbero.android.bean;

import java.util.List;

/**
 * The keyframes of one replaceable group of a video.
 */
public class PositionReplaceBean {

    private List<PositionBean> list;

    public List<PositionBean> getList() {
        return list;
    }

    public void setList(List<PositionBean> list) {
        this.list = list;
    }
}
