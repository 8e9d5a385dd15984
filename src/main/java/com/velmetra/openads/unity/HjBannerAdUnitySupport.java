/*
 * Drives a banner for callers that give only pixel coordinates: it keeps the request and listener
 * passed at construction and forwards load, readiness and listener calls to the banner. On showAd
 * it creates a FrameLayout at the given offset and size on the activity's decor view and shows the
 * banner inside it. The container is made once and reused, so later showAd coordinates have no
 * effect until destroy() removes it.
 */
package com.velmetra.openads.unity;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velmetra.openads.HJAdsSdkBanner;
import com.velmetra.openads.listener.HJOnAdsSdkBannerListener;
import com.velmetra.openads.req.HJBannerAdRequest;

import java.util.Map;

public class HjBannerAdUnitySupport {

    private HJAdsSdkBanner hjAdsSdkBanner;
    private HJBannerAdRequest hjBannerAdRequest;
    private HJOnAdsSdkBannerListener hjOnAdsSdkBannerListener;

    private Activity mActivity;

    public void loadAd() {
        this.hjAdsSdkBanner.loadAd(this.hjBannerAdRequest);
    }

    /**
     * Writes the size into the request's options map under ad_key_width and ad_key_height, then
     * loads through the same request object.
     */
    public void loadAd(int width, int height) {
        Map<String, Object> options = this.hjBannerAdRequest.getOptions();
        options.put("ad_key_width", width);
        options.put("ad_key_height", height);
        loadAd();
    }

    public HjBannerAdUnitySupport(final Activity context, HJBannerAdRequest hjBannerAdRequest, HJOnAdsSdkBannerListener hjOnAdsSdkBannerListener) {
        this.mActivity = context;
        this.hjBannerAdRequest = hjBannerAdRequest;
        this.hjOnAdsSdkBannerListener = hjOnAdsSdkBannerListener;
        this.hjAdsSdkBanner = new HJAdsSdkBanner(context, hjOnAdsSdkBannerListener);
    }

    public void destroy() {

        if (hjAdsSdkBanner != null) {

            hjAdsSdkBanner.destroy();
        }

        // The field is cleared once the container is removed, so a second destroy() skips this.
        if (outerViewGroup != null) {

            // The parent is the decor view that showAd added the container to.
            ViewGroup tempViewGroup = (ViewGroup) outerViewGroup.getParent();
            tempViewGroup.removeView(outerViewGroup);
            outerViewGroup = null;

        }


    }

    public boolean isReady() {

        if (hjAdsSdkBanner != null) {

            return hjAdsSdkBanner.isReady();
        }

        // Without a banner nothing can be shown, so this reports not ready.
        return false;
    }

    public void setBannerAdListener(HJOnAdsSdkBannerListener listener) {
        if (hjAdsSdkBanner != null) {

            hjAdsSdkBanner.setBannerAdListener(listener);
        }

    }

    //没有视图的情况下，新建一个视图
    private FrameLayout outerViewGroup;

    /**
     * minX and minY become left and top margins from the window's top-left corner, and width and
     * height become the container size; they are used only when the container does not exist yet.
     */
    public void showAd(int minX, int minY, int width, int height) {


        if (outerViewGroup == null) {
            outerViewGroup = new FrameLayout(mActivity);

            FrameLayout.LayoutParams layoutParamsLeft = new FrameLayout.LayoutParams(width, height);
            layoutParamsLeft.gravity = Gravity.START | Gravity.TOP;

            layoutParamsLeft.leftMargin = minX;
            layoutParamsLeft.topMargin = minY;
            // The window's decor view is a FrameLayout, so the container is laid over all window
            // content at the given margins.
            FrameLayout mDecorView = (FrameLayout) mActivity.getWindow().getDecorView();
            mDecorView.addView(outerViewGroup, layoutParamsLeft);
        }


        // Every call shows into the same container, whichever coordinates were passed.
        hjAdsSdkBanner.showAd(outerViewGroup);


    }


}
