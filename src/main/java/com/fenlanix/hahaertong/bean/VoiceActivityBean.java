/*
 * Status and cover of an activity row; in the tests status "1" gets the huore badge and "2" the
 * jieshu badge.
 */
package com.fenlanix.hahaertong.bean;

public class VoiceActivityBean {

    private String status;
    private String defaultImage;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDefaultImage() {
        return defaultImage;
    }

    public void setDefaultImage(String defaultImage) {
        this.defaultImage = defaultImage;
    }
}
