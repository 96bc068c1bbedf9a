// Small stand-in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding), which is not
// served here.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
