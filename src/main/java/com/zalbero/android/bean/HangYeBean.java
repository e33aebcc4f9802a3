/*
 * Holds a three-level nested list that other code fills in. At each level, name, linkageid and
 * isSelect are plain strings. The first two levels also hold a list of the level below. No method
 * does more than read or replace one field, so callers walk the tree themselves: getData, then
 * getChild on each DataBean, then getChild on each ChildBean. Lists are stored by reference and
 * not copied, so editing a returned list changes the bean itself.
 */
package com.zalbero.android.bean;

import java.util.List;

/**
 * The industry tree: three levels, each entry with its name, linkage id and selection flag.
 */
public class HangYeBean {

    /**
     * Read and written only through its accessors; nothing in this class interprets the value.
     */
    private int mtime;
    /**
     * Top level of the tree; it is null until setData is called, so callers must check it before
     * iterating.
     */
    private List<DataBean> data;

    public int getMtime() {
        return mtime;
    }

    public void setMtime(int mtime) {
        this.mtime = mtime;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        private String linkageid;
        /**
         * Kept as a String rather than a boolean, so a selection check must compare text; there is
         * no default, and it stays null until assigned.
         */
        private String isSelect;
        /**
         * Second level under this entry; it is null when unset, and it is the same list object
         * that the caller passed to setChild.
         */
        private List<ChildBean> child;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLinkageid() {
            return linkageid;
        }

        public void setLinkageid(String linkageid) {
            this.linkageid = linkageid;
        }

        public String getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(String isSelect) {
            this.isSelect = isSelect;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public void setChild(List<ChildBean> child) {
            this.child = child;
        }

        public static class ChildBean {

            private String name;
            private String linkageid;
            private String isSelect;
            /**
             * Third level under this entry; ChildrenBean has no child list, so the tree ends
             * there.
             */
            private List<ChildrenBean> child;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLinkageid() {
                return linkageid;
            }

            public void setLinkageid(String linkageid) {
                this.linkageid = linkageid;
            }

            public String getIsSelect() {
                return isSelect;
            }

            public void setIsSelect(String isSelect) {
                this.isSelect = isSelect;
            }

            public List<ChildrenBean> getChild() {
                return child;
            }

            public void setChild(List<ChildrenBean> child) {
                this.child = child;
            }

            public static class ChildrenBean {

                private String name;
                private String linkageid;
                private String isSelect;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getLinkageid() {
                    return linkageid;
                }

                public void setLinkageid(String linkageid) {
                    this.linkageid = linkageid;
                }

                public String getIsSelect() {
                    return isSelect;
                }

                public void setIsSelect(String isSelect) {
                    this.isSelect = isSelect;
                }
            }
        }
    }
}
