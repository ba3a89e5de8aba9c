/*
 * Outcome of a banner adapter: the inherited code and message plus the ad view and its size, where
 * -1 in width or height means no size was given.
 */
package mediation;

import android.view.View;

import androidx.annotation.Nullable;

class BannerResult extends AdapterResult implements BannerCallback {
    @Nullable
    private View view = null;
    private int width = -1;
    private int height = -1;

    @Nullable
    public View getView() {
        return view;
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }
}
