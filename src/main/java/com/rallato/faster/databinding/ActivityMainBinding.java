package com.rallato.faster.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the main screen. The nested LayoutMainBinding gives access to the views of the
 * included main layout.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final LayoutMainBinding layoutMain;

    public ActivityMainBinding(@NonNull DrawerLayout drawerLayout, @NonNull LayoutMainBinding layoutMain) {
        this.drawerLayout = drawerLayout;
        this.layoutMain = layoutMain;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.drawerLayout;
    }
}
