/*
 * Opens PhotoActivity with two image URLs and start position 1. It checks that the pager holds
 * both pictures and shows the second, then clicks a page and expects the activity to finish.
 */
package com.valleza.indin.module.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.valleza.indin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** Photo zoom: a pager of the pictures, opened at the given one; a tap on the picture closes it. */
@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {
    @Test
    public void tapOnThePictureCloses() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://img.example/photo/100001-1.png", "http://img.example/photo/100001-2.png"));
        // CURRENT_POSITION is zero-based: 1 selects the second URL, as the getCurrentItem check
        // confirms.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class)
                .putExtra(PhotoActivity.IMAGE_URL, urls)
                .putExtra(PhotoActivity.CURRENT_POSITION, 1);
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // Clicks the pager's last child view, which the test takes as the picture on show.
        pager.getChildAt(pager.getChildCount() - 1).performClick();

        assertTrue(activity.isFinishing());
    }
}
