package app.ads

import android.app.Activity
import android.view.View
import com.google.android.gms.ads.LoadAdError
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
        l.onAdFailedToLoad(LoadAdError(1, "x"))
        assertEquals(View.GONE, v.visibility)
        l.onAdLoaded()
        assertEquals(View.VISIBLE, v.visibility)
    }
}
