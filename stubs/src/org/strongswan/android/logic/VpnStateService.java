// Stand-in for the strongSwan VPN engine, which is a device-level part not rebuilt here: the bound
// service that reports the tunnel state. No tunnel is built; the states follow each other as the
// real engine reports them.
package org.strongswan.android.logic;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.strongswan.android.data.VpnProfile;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the tunnel state and tells the registered listeners of each change, always on the main
 * thread.
 */
public class VpnStateService extends Service {

    public enum State {
        DISABLED,
        CONNECTING,
        CONNECTED,
        DISCONNECTING
    }

    /**
     * The real enum also has AUTH_FAILED, UNREACHABLE, GENERIC_ERROR and others; here only a blank
     * gateway yields an error.
     */
    public enum ErrorState {
        NO_ERROR,
        LOOKUP_FAILED
    }

    public interface VpnStateListener {
        void stateChanged();
    }

    /**
     * What a bound client receives; getService returns the service itself.
     */
    public class LocalBinder extends Binder {
        public VpnStateService getService() {
            return VpnStateService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<VpnStateListener> listeners = new ArrayList<>();
    private State state = State.DISABLED;
    private ErrorState errorState = ErrorState.NO_ERROR;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void registerListener(VpnStateListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(VpnStateListener listener) {
        listeners.remove(listener);
    }

    public State getState() {
        return state;
    }

    /**
     * Sets the state, clears any error and tells the listeners.
     */
    public void setState(State state) {
        this.state = state;
        this.errorState = ErrorState.NO_ERROR;
        notifyListeners();
    }

    public ErrorState getErrorState() {
        return errorState;
    }

    /**
     * Starts a connection with the VpnProfile under "profile". A missing profile or a blank
     * gateway ends in LOOKUP_FAILED and DISABLED. Otherwise the state goes to CONNECTING and,
     * on the next pass of the main looper, to CONNECTED unless it changed meanwhile.
     * fromScratch is accepted for the caller's sake; every connection here starts from scratch.
     */
    public void connect(Bundle data, boolean fromScratch) {
        VpnProfile profile = data == null ? null : (VpnProfile) data.getSerializable("profile");
        String gateway = profile == null ? null : profile.getGateway();
        if (gateway == null || gateway.trim().isEmpty()) {
            state = State.DISABLED;
            errorState = ErrorState.LOOKUP_FAILED;
            notifyListeners();
            return;
        }
        setState(State.CONNECTING);
        // No authentication or reachability check is made, so any non-blank gateway reaches
        // CONNECTED, whereas the real engine reports failures such as AUTH_FAILED.
        handler.post(() -> {
            if (state == State.CONNECTING) {
                setState(State.CONNECTED);
            }
        });
    }

    /**
     * Goes to DISCONNECTING and, on the next pass of the main looper, to DISABLED unless the
     * state changed meanwhile.
     */
    public void disconnect() {
        setState(State.DISCONNECTING);
        handler.post(() -> {
            if (state == State.DISCONNECTING) {
                setState(State.DISABLED);
            }
        });
    }

    /**
     * Calls the listeners at once on the main thread, or posts the call there from any other
     * thread.
     */
    private void notifyListeners() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(this::notifyListeners);
            return;
        }
        for (VpnStateListener listener : listeners) {
            listener.stateChanged();
        }
    }
}
