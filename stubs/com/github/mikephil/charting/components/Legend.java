package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's legend (only its enabled flag is used). */
public class Legend extends ComponentBase {
}
