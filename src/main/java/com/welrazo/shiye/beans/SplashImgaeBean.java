/*
 * Holds a single image string with a getter and setter.
 */
package com.welrazo.shiye.beans;

public class SplashImgaeBean {
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
