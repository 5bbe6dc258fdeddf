/*
 * Gives typed access to the views of layout_main once they are inflated as part of the main
 * screen. bind looks up each view under the given root and hands them to the constructor, which
 * stores them in final fields. getRoot returns that same root. This class does not inflate
 * anything, so the root passed in must already contain every id below.
 */
package com.rallato.faster.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallato.faster.R;
import com.rallato.faster.ads.SampleNativeAdGG;

/**
 * Binding for layout_main, the content included in the main screen: menu button, server row,
 * connect button with its state background and texts, and a native ad view.
 */
public final class LayoutMainBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Button btnMenu;
    @NonNull
    public final LinearLayout layoutServer;
    @NonNull
    public final ImageView imgConnect;
    @NonNull
    public final ImageView imgStateBg;
    @NonNull
    public final TextView tvState;
    @NonNull
    public final TextView tvDisconnect;
    @NonNull
    public final ImageView imgCurrentCountry;
    @NonNull
    public final TextView tvServerName;
    @NonNull
    public final SampleNativeAdGG nativeAd;

    /**
     * Only stores the views it is given. Keep the argument order in step with the findViewById
     * calls in bind, because several parameters share a type and a swap would not show up at
     * compile time.
     */
    public LayoutMainBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button btnMenu, @NonNull LinearLayout layoutServer,
                             @NonNull ImageView imgConnect, @NonNull ImageView imgStateBg, @NonNull TextView tvState,
                             @NonNull TextView tvDisconnect, @NonNull ImageView imgCurrentCountry, @NonNull TextView tvServerName,
                             @NonNull SampleNativeAdGG nativeAd) {
        this.rootLayout = rootLayout;
        this.btnMenu = btnMenu;
        this.layoutServer = layoutServer;
        this.imgConnect = imgConnect;
        this.imgStateBg = imgStateBg;
        this.tvState = tvState;
        this.tvDisconnect = tvDisconnect;
        this.imgCurrentCountry = imgCurrentCountry;
        this.tvServerName = tvServerName;
        this.nativeAd = nativeAd;
    }

    /**
     * Binds an already inflated layout_main (here the view that activity_main includes).
     */
    @NonNull
    public static LayoutMainBinding bind(@NonNull View root) {
        // Field names and ids differ: img_connect_state goes to imgConnect, img_state to
        // imgStateBg, and tv_current_country to tvServerName. Match them by position, not by name.
        // If root is not a ConstraintLayout, the cast throws ClassCastException.
        return new LayoutMainBinding((ConstraintLayout) root, root.findViewById(R.id.btn_menu), root.findViewById(R.id.layout_server),
                root.findViewById(R.id.img_connect_state), root.findViewById(R.id.img_state), root.findViewById(R.id.tv_state),
                root.findViewById(R.id.tv_disconnect), root.findViewById(R.id.img_current_country),
                root.findViewById(R.id.tv_current_country), root.findViewById(R.id.native_ad));
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the view bind received, not a copy, so changes to it show on screen.
        return this.rootLayout;
    }
}
