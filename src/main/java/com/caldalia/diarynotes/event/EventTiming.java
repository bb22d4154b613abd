/*
 * Holds one public, mutable long interval, set through the constructor.
 */
package com.caldalia.diarynotes.event;

public class EventTiming {

        public long interval;

        public EventTiming(long interval) {
            this.interval = interval;
        }

}
