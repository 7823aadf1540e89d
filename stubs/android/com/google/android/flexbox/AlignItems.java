// Stand-in for flexbox-layout's AlignItems (com.google.android:flexbox, support-library era; not served: the
// release on Central is AndroidX-only): how items sit across a line; FLEX_START puts them at the line's top.
package com.google.android.flexbox;

public final class AlignItems {
    public static final int FLEX_START = 0;

    private AlignItems() {
    }
}
