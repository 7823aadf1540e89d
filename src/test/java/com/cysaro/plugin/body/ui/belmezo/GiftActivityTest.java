/*
 * Opens GiftActivity with Robolectric as if from a call and waits for its gift list to load. It
 * then presses the give button and checks the backend charge, the send_gift_success broadcast and
 * the result handed back to the caller. Both tests start from 100 coins, so the balance left shows
 * the price paid.
 */
package com.cysaro.plugin.body.ui.belmezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cysaro.plugin.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.testing.BackendRule;
import app.testing.PluginSession;

/** A gift sent from the picker is charged and reported back to the call (send_gift_success). */
@RunWith(RobolectricTestRunner.class)
public class GiftActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** Opens the gift picker from a call with user 100003, as user 100001 with 100 coins. */
    private GiftActivity openPicker() {
        PluginSession.signIn(backend, 100001L);
        backend.state().users.get(100001L).fcoin = 100;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftActivity.class)
                .putExtra("rcId", "a100003").putExtra("thumb", "").putExtra("nickname", "Meera").putExtra("callId", "call1");
        return Robolectric.buildActivity(GiftActivity.class, intent).setup().get();
    }

    @Test
    public void sentGiftIsChargedAndReportedToTheCall() {
        GiftActivity picker = openPicker();
        // selectedGift is set once the gift list has loaded, and the first gift is expected to be
        // preselected.
        PluginSession.await(() -> picker.selectedGift != null);
        assertEquals("Rose", picker.selectedGift.getName());

        picker.findViewById(R.id.presents_give_btn).performClick();
        PluginSession.await(picker::isFinishing);

        // 100 coins less one gift leaves 90, so the preselected gift costs 10.
        assertEquals(90, backend.state().users.get(100001L).fcoin, 0);
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "send_gift_success".equals(i.getAction())).findFirst().get();
        assertEquals("Rose", sent.getStringExtra("presentName"));
        // The picker finishes with result code 10101 and a result intent carrying the
        // isShowRechargeDialog extra.
        assertEquals(10101, shadowOf(picker).getResultCode());
        assertTrue(shadowOf(picker).getResultIntent().hasExtra("isShowRechargeDialog"));
    }

    @Test
    public void theChosenNumberOfGiftsIsSentAndCharged() {
        GiftActivity picker = openPicker();
        // numArray holds the quantity choices; waiting for all three makes sure the list is filled
        // before an item is clicked.
        PluginSession.await(() -> picker.selectedGift != null && picker.numArray.length == 3);

        // Picks the second quantity choice (position 1).
        picker.numChoiceList.performItemClick(null, 1, 1);
        picker.findViewById(R.id.presents_give_btn).performClick();
        PluginSession.await(picker::isFinishing);

        // All 100 coins are spent: at 10 per gift, the second choice sends 10 gifts.
        assertEquals(0, backend.state().users.get(100001L).fcoin, 0);
    }
}
