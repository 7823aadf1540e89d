// Stand-in for flexbox-layout's FlexDirection (com.google.android:flexbox, support-library era; not served: the
// release on Central is AndroidX-only): the main axis items are placed along; ROW places them left to right.
package com.google.android.flexbox;

public final class FlexDirection {
    public static final int ROW = 0;

    private FlexDirection() {
    }
}
