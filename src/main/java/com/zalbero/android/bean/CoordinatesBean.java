/*
 * Holds one mutable x and y float pair, set at construction and changeable through setters.
 */
package com.zalbero.android.bean;

public class CoordinatesBean {

    float f_x;
    float f_y;

    /**
     * With no no-argument constructor, both coordinates must be supplied to create an instance.
     */
    public CoordinatesBean(float f_x, float f_y) {
        this.f_x = f_x;
        this.f_y = f_y;
    }

    public float getF_x() {
        return f_x;
    }

    public void setF_x(float f_x) {
        this.f_x = f_x;
    }

    public float getF_y() {
        return f_y;
    }

    public void setF_y(float f_y) {
        this.f_y = f_y;
    }

}
