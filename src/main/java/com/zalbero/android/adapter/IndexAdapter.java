/*
 * Only a callback interface; the class holds no data and draws nothing.
 */
package com.zalbero.android.adapter;

/**
 * Adapter of the marketing home's item buttons; its host hears a tapped button's position.
 */
public class IndexAdapter {

    public interface BtnOnClickListener {
        void BtnOnClickListener(int postion);
    }
}
