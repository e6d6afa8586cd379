/*
 * Gathers one snapshot of device, SIM, location, battery, memory, network and timing readings into
 * a Serializable holder with a getter and setter per field. Values are stored exactly as set, with
 * nothing parsed, converted or checked. Primitive fields read 0 or false when they were never set,
 * so an unset reading cannot be told apart from a real zero, while the String fields and
 * frontUploadingTime read null.
 */
package com.belvalia.temanprima.bean;

import java.io.Serializable;

/**
 * Desc:实体额外信息
 */
public class DeviceInfo implements Serializable {
    private String imsi;
    private String imei;
    /**
     * latitude and longitude are Strings, so their format and precision are whatever the caller
     * set; no numeric range is enforced.
     */
    private String latitude;
    private String longitude;
    private String sim;
    /**
     * screenHeight/screenWidth and height/width are two separate pairs with no link between them;
     * setting one pair leaves the other at 0.
     */
    private long screenHeight;
    private long screenWidth;
    /**
     * bootTime is a String while total_boot_time and total_boot_time_wake are longs; the three are
     * set independently, and none is derived from another here.
     */
    private String bootTime;
    private long total_boot_time;
    private long total_boot_time_wake;
    private String model;
    private String board;
    private String brand;
    private String mem;
    /**
     * netType (a String) and network (an int) are separate fields, and either can be set without
     * the other.
     */
    private String netType;
    private int androidVersion;
    private String os;
    /**
     * batteryPercent, battery_level and battery_max are stored separately, and batteryPercent is
     * not computed from the other two. With battery_level 40 and battery_max 80 it still reads
     * whatever was set, not 50.
     */
    private int batteryPercent;
    private boolean isCharge;
    private boolean isRoot;
    /**
     * frontTakingTime and frontFinishTime are Strings while frontUploadingTime is a Long, so the
     * three timing values have different types and are neither compared nor derived here.
     */
    private String frontTakingTime;
    private String frontFinishTime;
    /**
     * frontUploadingTime is a boxed Long, unlike the other numeric fields, so it can hold null;
     * unboxing it into a long while it is null throws NullPointerException.
     */
    private Long frontUploadingTime;
    private String phone_num;
    private int cpu_num;
    private int bright;
    private int battery_max;
    private int battery_level;
    private long width;
    private long height;
    /**
     * The three app memory values are Strings with no unit attached here; any unit or number
     * format comes from whoever calls the setters.
     */
    private String app_free_memory;
    private String app_avaliable_memory;
    private String app_max_memory;
    private int network;
    /**
     * time_zone is a free-form String, and no zone id is validated.
     */
    private String time_zone;

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getSim() {
        return sim;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    public long getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(long screenHeight) {
        this.screenHeight = screenHeight;
    }

    public long getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(long screenWidth) {
        this.screenWidth = screenWidth;
    }

    public String getBootTime() {
        return bootTime;
    }

    public void setBootTime(String bootTime) {
        this.bootTime = bootTime;
    }

    public long getTotal_boot_time() {
        return total_boot_time;
    }

    public void setTotal_boot_time(long total_boot_time) {
        this.total_boot_time = total_boot_time;
    }

    public long getTotal_boot_time_wake() {
        return total_boot_time_wake;
    }

    public void setTotal_boot_time_wake(long total_boot_time_wake) {
        this.total_boot_time_wake = total_boot_time_wake;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getBoard() {
        return board;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getMem() {
        return mem;
    }

    public void setMem(String mem) {
        this.mem = mem;
    }

    public String getNetType() {
        return netType;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public int getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(int androidVersion) {
        this.androidVersion = androidVersion;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public int getBatteryPercent() {
        return batteryPercent;
    }

    public void setBatteryPercent(int batteryPercent) {
        this.batteryPercent = batteryPercent;
    }

    public boolean isCharge() {
        return isCharge;
    }

    public void setCharge(boolean charge) {
        isCharge = charge;
    }

    public boolean isRoot() {
        return isRoot;
    }

    public void setRoot(boolean root) {
        isRoot = root;
    }

    public String getFrontTakingTime() {
        return frontTakingTime;
    }

    public void setFrontTakingTime(String frontTakingTime) {
        this.frontTakingTime = frontTakingTime;
    }

    public String getFrontFinishTime() {
        return frontFinishTime;
    }

    public void setFrontFinishTime(String frontFinishTime) {
        this.frontFinishTime = frontFinishTime;
    }

    public Long getFrontUploadingTime() {
        return frontUploadingTime;
    }

    public void setFrontUploadingTime(Long frontUploadingTime) {
        this.frontUploadingTime = frontUploadingTime;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    public int getCpu_num() {
        return cpu_num;
    }

    public void setCpu_num(int cpu_num) {
        this.cpu_num = cpu_num;
    }

    public int getBright() {
        return bright;
    }

    public void setBright(int bright) {
        this.bright = bright;
    }

    public int getBattery_max() {
        return battery_max;
    }

    public void setBattery_max(int battery_max) {
        this.battery_max = battery_max;
    }

    public int getBattery_level() {
        return battery_level;
    }

    public void setBattery_level(int battery_level) {
        this.battery_level = battery_level;
    }

    public long getWidth() {
        return width;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public long getHeight() {
        return height;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public String getApp_free_memory() {
        return app_free_memory;
    }

    public void setApp_free_memory(String app_free_memory) {
        this.app_free_memory = app_free_memory;
    }

    public String getApp_avaliable_memory() {
        return app_avaliable_memory;
    }

    public void setApp_avaliable_memory(String app_avaliable_memory) {
        this.app_avaliable_memory = app_avaliable_memory;
    }

    public String getApp_max_memory() {
        return app_max_memory;
    }

    public void setApp_max_memory(String app_max_memory) {
        this.app_max_memory = app_max_memory;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public int getNetwork() {
        return network;
    }

    public void setNetwork(int network) {
        this.network = network;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }
}
