/*
 * Wraps a List of AppModel in one Serializable holder; the list stays null until setApp_list is
 * called.
 */
package com.belvalia.temanprima.bean;

import java.io.Serializable;
import java.util.List;

public class AppModelList implements Serializable {
    private List<AppModel> app_list;

    public List<AppModel> getApp_list() {
        return app_list;
    }

    public void setApp_list(List<AppModel> app_list) {
        this.app_list = app_list;
    }
}
