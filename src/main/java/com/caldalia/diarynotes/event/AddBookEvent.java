/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package com.caldalia.diarynotes.event;

public class AddBookEvent {
}
