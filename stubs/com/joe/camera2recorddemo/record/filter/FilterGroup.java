package com.joe.camera2recorddemo.record.filter;

/**
 * Stand-in for Camera2RecordDemo's group of filters inside FilterRenderer (not served by the
 * registry): holds which filter is chosen.
 */
public class FilterGroup {
    private int filter;

    public void setFilter(int filter) {
        this.filter = filter;
    }
}
