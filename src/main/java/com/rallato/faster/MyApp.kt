/*
 * Starts the ad SDK when the application process is created and holds two process-wide settings
 * that the splash screen later overwrites from a remote config. onCreate gets the shared client
 * from zzee.c() and, under a lock on its b field, takes one of three paths: it queues the listener
 * if flag d is set, calls it at once if flag e is set, or otherwise sets d, registers callbacks
 * and starts initialization on an executor or the calling thread. The companion fields keep their
 * defaults until that config arrives.
 */
package com.rallato.faster

import android.app.Application
import android.os.RemoteException
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.internal.client.zzay
import com.google.android.gms.ads.internal.client.zzdx
import com.google.android.gms.ads.internal.client.zzdy
import com.google.android.gms.ads.internal.client.zzee
import com.google.android.gms.ads.internal.client.zzfa
import com.google.android.gms.internal.ads.zzbhy
import com.google.android.gms.internal.ads.zzbjm
import com.google.android.gms.internal.ads.zzbtw
import com.google.android.gms.internal.ads.zzcex
import com.google.android.gms.internal.ads.zzcfi
import initialization.InitCallback

class MyApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // 初始化广告 SDK
        val listener = OnInitializationCompleteListener { }
        val client = zzee.c()
        // Holding the lock on client.b makes checking d and e and setting d one step, so two
        // callers cannot both reach the start-up branch.
        synchronized(client.b) {
            if (client.d) {
                zzee.c().a.add(listener)
            } else if (client.e) {
                listener.onInitializationComplete(client.b())
            } else {
                // Setting d before any remote call means a caller arriving during this start-up
                // only queues its listener in the first branch.
                client.d = true
                zzee.c().a.add(listener)
                try {
                    client.e(this)
                    client.c.w1(InitCallback(client))
                    client.c.a1(zzbtw())
                    val configuration: RequestConfiguration = client.f
                    // When a and b are both -1 the configuration is not sent; any other value in
                    // either field sends it through O1.
                    if (configuration.a != -1 || configuration.b != -1) {
                        try {
                            client.c.O1(zzfa(configuration))
                        } catch (e: RemoteException) {
                            // Only this call's failure is caught here, so the outer start-up steps
                            // are not abandoned.
                            zzcfi.g(6)
                        }
                    }
                } catch (e: RemoteException) {
                    // A failure in e, w1 or a1 skips the rest of this block, but the thread choice
                    // below still runs.
                    zzcfi.g(5)
                }
                zzbhy.c(this)
                // The first branch wins when both zzbjm flags are true; when neither branch
                // applies, initialization runs synchronously on the main thread inside onCreate.
                if ((zzbjm.a.e() as Boolean) && (zzay.d.c.a(zzbhy.G7) as Boolean)) {
                    zzcfi.b("Initializing on bg thread")
                    zzcex.a.execute(zzdx(client, this))
                } else if ((zzbjm.b.e() as Boolean) && (zzay.d.c.a(zzbhy.G7) as Boolean)) {
                    zzcex.b.execute(zzdy(client, this))
                } else {
                    zzcfi.b("Initializing on calling thread")
                    client.d(this, listener)
                }
            }
        }
    }
    companion object{
        /**
         * Stays false until the splash config sets it from isOpenYinDuSet.
         */
        var openAdEnabled:Boolean = false

        /**
         * Stays 10 unless the splash config's nativeRefreshTime parses as an integer.
         */
        var nativeRefreshTime: Int = 10
    }
}
