// Stand-in for androidx.viewbinding (no viewbinding artifact is served here): the one interface
// that the generated view bindings implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A binding of one layout; getRoot returns its outermost view.
 */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
