/*
 * Wraps one message string in a public field that the constructor sets.
 */
package com.caldalia.diarynotes.event.async;

public class EventAsyncMessage {

    public String message;

    public EventAsyncMessage(String message) {
        this.message = message;
    }
}
