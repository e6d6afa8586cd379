package com.belvalia.temanprima.bean;

/**
 * One row of the auth overview: the step type (1 to 5), its icon, its title and its status from
 * the server (above 0 = done).
 */
public class AuthModel {
    private int type;
    private int drawable;
    private String title;
    private int status;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
