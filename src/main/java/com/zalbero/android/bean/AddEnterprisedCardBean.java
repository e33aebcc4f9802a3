/*
 * Outer holder for card content. Only the nested introduction block is shown here.
 */
package com.zalbero.android.bean;

import java.util.List;

/**
 * Business card content as edited on the card screens.
 */
public class AddEnterprisedCardBean {

    /**
     * A block of the card introduction; imgs are its image paths.
     */
    public static class WapContentBean {

        /**
         * This field has no setter and no initializer, so it stays null unless filled from
         * outside. Check it before iterating.
         */
        private List<String> imgs;

        public List<String> getImgs() {
            return imgs;
        }
    }
}
