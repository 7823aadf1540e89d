// Stand-in for flexbox-layout's JustifyContent (com.google.android:flexbox, support-library era; not served: the
// release on Central is AndroidX-only): how a line's items are spread along the main axis; FLEX_START packs them at its start.
package com.google.android.flexbox;

public final class JustifyContent {
    public static final int FLEX_START = 0;

    private JustifyContent() {
    }
}
