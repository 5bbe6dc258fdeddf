/*
 * Implements ViewBinding without views or an inflate method; every getRoot call returns null.
 */
package com.rallato.faster.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AdNativeNodelistBinding implements ViewBinding {
    @Override
    @NonNull
    public final View getRoot() {
        // This binding holds no root view.
        return null;
    }
}
