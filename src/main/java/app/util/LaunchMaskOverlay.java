/*
 * Lays a full-size launcher_mask image over the given view group and removes it MASK_DURATION_MS
 * (two seconds) later. One shared instance posts each removal on a main-thread handler, so every
 * call adds its own mask and gets its own timed removal. attachMask adds a view, so it must be
 * called on the UI thread.
 */
package app.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.unity.R;

/**
 * Covers the content view with the launch mask for a moment.
 */
public class LaunchMaskOverlay {
    public static final long MASK_DURATION_MS = 2000L;

    private static final LaunchMaskOverlay instance = new LaunchMaskOverlay();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static LaunchMaskOverlay getInstance() {
        return instance;
    }

    public void attachMask(Activity activity, final ViewGroup contentView) {
        final ImageView mask = new ImageView(activity);
        mask.setImageResource(R.drawable.launcher_mask);
        mask.setScaleType(ImageView.ScaleType.FIT_XY);
        // FIT_XY together with MATCH_PARENT stretches the image over the whole group and ignores
        // its aspect ratio.
        contentView.addView(mask, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                contentView.removeView(mask);
            }
        }, MASK_DURATION_MS);
    }
}
