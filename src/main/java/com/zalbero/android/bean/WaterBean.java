/*
 * Holds a display name and two ints, image and bg_res, stored exactly as given; both ints read 0
 * until set.
 */
package com.zalbero.android.bean;

public class WaterBean {

    String water_name;
    int image;
    int bg_res;

    public String getWater_name() {
        return water_name;
    }

    public void setWater_name(String water_name) {
        this.water_name = water_name;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public int getBg_res() {
        return bg_res;
    }

    public void setBg_res(int bg_res) {
        this.bg_res = bg_res;
    }
}
