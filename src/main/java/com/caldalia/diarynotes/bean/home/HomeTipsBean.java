/*
 * Declares an empty class with no fields or methods.
 */
package com.caldalia.diarynotes.bean.home;

public class HomeTipsBean {
}
