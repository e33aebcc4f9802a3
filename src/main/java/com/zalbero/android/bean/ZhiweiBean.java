/*
 * Holds a postsid and a postName as strings through plain getters and setters; both start as null.
 */
package com.zalbero.android.bean;

public class ZhiweiBean  {

    String postsid;
    String postName;


    public String getPostsid() {
        return postsid;
    }

    public void setPostsid(String postsid) {
        this.postsid = postsid;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }
}
