/*
 * Holds an image string and an audit reason string from a response; both start null and pass
 * through plain getters and setters unchanged.
 */
package com.welrazo.shiye.net.responses.personal;

public class MarryCardEditObj {
    private String image;
    private String auditreason;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAuditreason() {
        return auditreason;
    }

    public void setAuditreason(String auditreason) {
        this.auditreason = auditreason;
    }
}
