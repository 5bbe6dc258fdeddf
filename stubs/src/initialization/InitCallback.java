// Stand-in for the Google Mobile Ads SDK (an ad service): the callback that completes the
// client's initialisation.
package initialization;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.internal.client.zzee;

import java.util.ArrayList;

/** Marks the client initialised and tells every queued listener once, then clears the queue. */
public final class InitCallback implements Runnable {
    private final zzee client;

    public InitCallback(zzee client) {
        this.client = client;
    }

    @Override
    public void run() {
        ArrayList<OnInitializationCompleteListener> listeners;
        synchronized (client.b) {
            client.e = true;
            client.d = false;
            listeners = new ArrayList<>(client.a);
            client.a.clear();
        }
        InitializationStatus status = client.b();
        for (OnInitializationCompleteListener listener : listeners) {
            listener.onInitializationComplete(status);
        }
    }
}
