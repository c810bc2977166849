/* Stand-in for android.viewbinding.ViewBinding (view binding runtime): the super-interface of the data binding runtime's ViewDataBinding. */
package android.viewbinding;

import android.view.View;

public interface ViewBinding {

    View getRoot();
}
