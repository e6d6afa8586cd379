/*
 * Carries one app record: display name, package name, version name, four long time values and an
 * integer type, each behind a plain getter and setter pair. Nothing is derived or checked, so the
 * longs read 0 and the Strings read null until they are set.
 */
package com.belvalia.temanprima.bean;

import java.io.Serializable;

/**
 * Desc:应用信息
 */
public class AppModel implements Serializable{
    /**
     * Java's default serialization records fields by their declared names, so renaming appname or
     * pkgname changes the stored form even though getAppName and getPackageName keep their names.
     */
    private String appname;
    private String pkgname;
    private String version_name;
    /**
     * timestamps, installtime, installtime_utc and last_timestamps are independent longs; nothing
     * here orders them or converts one into another.
     */
    private long timestamps;
    private long installtime;
    private long installtime_utc;
    private int type;
    private long last_timestamps;

    public String getAppName() {
        return appname;
    }

    public void setAppName(String appname) {
        this.appname = appname;
    }

    public String getPackageName() {
        return pkgname;
    }

    public void setPackageName(String pkgname) {
        this.pkgname = pkgname;
    }

    public String getVersionName() {
        return version_name;
    }

    public void setVersionName(String version_name) {
        this.version_name = version_name;
    }

    public long getTimestamps() {
        return timestamps;
    }

    public void setTimestamps(long timestamps) {
        this.timestamps = timestamps;
    }

    public long getInstalltime() {
        return installtime;
    }

    public void setInstalltime(long installtime) {
        this.installtime = installtime;
    }

    public long getInstalltime_utc() {
        return installtime_utc;
    }

    public void setInstalltime_utc(long installtime_utc) {
        this.installtime_utc = installtime_utc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getLast_timestamps() {
        return last_timestamps;
    }

    public void setLast_timestamps(long last_timestamps) {
        this.last_timestamps = last_timestamps;
    }
}
