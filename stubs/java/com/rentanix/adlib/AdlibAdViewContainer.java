/* Stand-in for the Adlib SDK's AdlibAdViewContainer (com.rentanix.adlib): the layout view that AdlibManager fills with banners. */
package com.rentanix.adlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AdlibAdViewContainer extends RelativeLayout {

    public AdlibAdViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
