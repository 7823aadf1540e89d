// Stand-in for flexbox-layout's FlexWrap (com.google.android:flexbox, support-library era; not served: the
// release on Central is AndroidX-only): whether items wrap onto further lines; WRAP starts a new line when the next item doesn't fit.
package com.google.android.flexbox;

public final class FlexWrap {
    public static final int WRAP = 1;

    private FlexWrap() {
    }
}
