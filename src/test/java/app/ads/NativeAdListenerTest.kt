/*
 * Robolectric tests for the native ad view. NativeAdListener must show the view only after a
 * successful load. SampleNativeAdGG must destroy a replaced NativeAd when a new one arrives and
 * keep the new one.
 */
package app.ads

import android.app.Activity
import android.view.View
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.rallato.faster.ads.SampleNativeAdGG
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NativeAdListenerTest {
    // L3 the ad view shows only once a load succeeds
    @Test fun showsOnLoad() {
        val v = SampleNativeAdGG(Robolectric.buildActivity(Activity::class.java).setup().get()).apply { visibility = View.GONE }
        val l = NativeAdListener(v)
        // A failed load comes first to prove that a failure alone leaves the view GONE.
        l.onAdFailedToLoad(LoadAdError(1, "x"))
        assertEquals(View.GONE, v.visibility)
        l.onAdLoaded()
        assertEquals(View.VISIBLE, v.visibility)
    }

    // L3 an ad that arrives on reload destroys the one it replaces, and only that one
    @Test fun replacesAd() {
        val v = SampleNativeAdGG(Robolectric.buildActivity(Activity::class.java).setup().get())
        val destroyed = mutableListOf<NativeAd>()
        val ads = List(2) { object : NativeAd("u$it") { override fun destroy() { destroyed += this } } }
        // handleNativeAd is private, so the test reaches it by reflection. Invoking it once per ad
        // mimics a first load followed by a reload.
        val handle = SampleNativeAdGG::class.java.getDeclaredMethod("handleNativeAd", NativeAd::class.java).apply { isAccessible = true }
        ads.forEach { handle.invoke(v, it) }
        // Comparing pairs checks both facts in one assertion: only the first ad was destroyed, and
        // the second is the one held.
        assertEquals(listOf(ads[0]) to ads[1], destroyed to v.nativeAd)
    }
}
