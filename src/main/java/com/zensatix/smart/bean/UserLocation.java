/*
 * A position row kept until the usage upload. The four-argument constructor leaves id null until
 * storage gives the row a key through setId. The no-argument constructor leaves every field at its
 * default.
 */
package com.zensatix.smart.bean;

/**
 * The phone's last known position at time, for the usage upload. id is the row key.
 */
public class UserLocation {
    private Long id;
    private double latitude;
    private double longitude;
    private String time;
    private String accountId;

    /**
     * Leaves latitude and longitude at 0.0 and id, time and accountId null, for code that needs an
     * empty object first.
     */
    public UserLocation() {
    }

    public UserLocation(double latitude, double longitude, String time, String accountId) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
        this.accountId = accountId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTime() {
        return time;
    }

    public String getAccountId() {
        return accountId;
    }
}
