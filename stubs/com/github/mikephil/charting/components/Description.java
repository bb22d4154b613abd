package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's chart description (only its enabled flag is used). */
public class Description extends ComponentBase {
}
