package androidx.viewbinding;

import android.view.View;

/**
 * Stand-in for the view-binding interface that PermissionX's dialog bindings implement: its
 * library is not in the registries reached here.
 */
public interface ViewBinding {
    View getRoot();
}
