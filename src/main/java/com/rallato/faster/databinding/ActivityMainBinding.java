/*
 * Inflates activity_main, finds a DrawerLayout by id and wraps an included section in
 * LayoutMainBinding, so both are reachable from one object.
 */
package com.rallato.faster.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.rallato.faster.R;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final LayoutMainBinding layoutMain;

    public ActivityMainBinding(@NonNull DrawerLayout drawerLayout, @NonNull LayoutMainBinding layoutMain) {
        this.drawerLayout = drawerLayout;
        this.layoutMain = layoutMain;
    }

    /**
     * Inflates activity_main with no parent; the included layout_main is bound by its include id.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_main, null, false);
        // findViewById also checks the view it is called on, so drawer_layout may be the inflated
        // root itself; otherwise getRoot returns that descendant, not the inflated root.
        return new ActivityMainBinding(root.findViewById(R.id.drawer_layout),
                LayoutMainBinding.bind(root.findViewById(R.id.layout_main)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.drawerLayout;
    }
}
