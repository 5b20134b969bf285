/*
 * Runs the Android launcher under Robolectric and checks its layout and ad handling: the game view
 * with a banner over it, the launcher registered as both ad handlers, the banner hidden and shown,
 * and the full-screen ad shown and loaded again. The handlers' work is posted to the main looper,
 * so each test idles the looper before checking.
 */
package com.renlavel.funnyconstruction.game.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import com.google.android.gms.ads.InterstitialAd;
import com.renlavel.funnyconstruction.game.Epic;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    /**
     * create() runs only onCreate; the activity is not started or resumed.
     */
    private AndroidLauncher start() {
        return Robolectric.buildActivity(AndroidLauncher.class).create().get();
    }

    @Test
    public void showsGameViewWithBannerPinnedTopCentreAndRegistersAdHandlers() {
        AndroidLauncher launcher = start();

        ViewGroup content = launcher.findViewById(android.R.id.content);
        RelativeLayout layout = (RelativeLayout) content.getChildAt(0);
        // The game view is the first child and the banner the second, so the banner is drawn on
        // top.
        assertEquals(2, layout.getChildCount());
        assertSame(launcher.adViewBun, layout.getChildAt(1));
        int[] rules = ((RelativeLayout.LayoutParams) launcher.adViewBun.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
        // The launcher itself is both handlers, replacing any that were set earlier.
        assertSame(launcher, Epic.GetMyIActivityRequestHandler());
        assertSame(launcher, Epic.GetMyIActivityRequestHandlerInter());
    }

    @Test
    public void showAdsHidesAndShowsTheBannerOnTheUiThread() {
        AndroidLauncher launcher = start();

        launcher.showAds(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, launcher.adViewBun.getVisibility());

        launcher.showAds(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, launcher.adViewBun.getVisibility());
    }

    @Test
    public void showAdsInterShowsTheLoadedAdAndLoadsTheNextWhenItCloses() {
        AndroidLauncher launcher = start();
        // The spy replaces the launcher's ad, so calls to show and loadAd can be verified.
        InterstitialAd ad = spy(launcher.mInterstitialAd);
        launcher.mInterstitialAd = ad;

        launcher.showAdsInter(false);
        shadowOf(Looper.getMainLooper()).idle();
        // false shows nothing.
        verify(ad, never()).show();

        launcher.showAdsInter(true);
        shadowOf(Looper.getMainLooper()).idle();
        verify(ad).show();
        // The spy was made after create, so the single load it sees is the one that follows the ad
        // closing, and the ad reports itself loaded again.
        verify(ad, times(1)).loadAd(any());
        assertTrue(ad.isLoaded());
    }
}
