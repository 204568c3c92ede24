package com.example.channelmanager;

/**
 * Stand-in for the channel manager library's ChannelItem (not served by the registry): one
 * channel read from JSON, with its count.
 */
public class ChannelItem {
    private int count;

    public void setCount(int count) {
        this.count = count;
    }
}
