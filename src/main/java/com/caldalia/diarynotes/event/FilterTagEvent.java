/*
 * Bundles an int type with two tag strings, all public and mutable, set by the constructor.
 */
package com.caldalia.diarynotes.event;

public class FilterTagEvent {

    public int type;

    public String tag1;
    public String tag2;

    public FilterTagEvent(int type, String tag1, String tag2) {
        this.type = type;
        this.tag1 = tag1;
        this.tag2 = tag2;
    }

}
