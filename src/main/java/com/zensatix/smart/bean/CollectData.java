/*
 * Groups the three lists of one upload, storing the references the constructor gets without
 * copying them. The lists are raw ArrayLists, so elements of any type are accepted.
 */
package com.zensatix.smart.bean;

import java.util.ArrayList;

/**
 * The usage rows sent in one upload: account times, page visits and user locations.
 */
public class CollectData {
    private ArrayList appAcountTimes;
    private ArrayList appPages;
    private ArrayList userLocations;

    public CollectData(ArrayList appAcountTimes, ArrayList appPages, ArrayList userLocations) {
        this.appAcountTimes = appAcountTimes;
        this.appPages = appPages;
        this.userLocations = userLocations;
    }
}
