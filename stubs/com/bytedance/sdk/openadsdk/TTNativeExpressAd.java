/*
 * Stand-in for the ad SDK's banner ad (see TTAdSdk). Its view is a placeholder: the word 广告 and a
 * close button that reports a dislike through the dislike callback.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TTNativeExpressAd {
    private final LinearLayout view;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTNativeExpressAd(Context context) {
        view = new LinearLayout(context);
        view.setBackgroundColor(Color.rgb(0xFF, 0xE0, 0x82));
        TextView label = new TextView(context);
        label.setText("广告");
        label.setTextColor(Color.BLACK);
        Button close = new Button(context);
        close.setText("关闭");
        close.setOnClickListener(v -> {
            if (dislikeCallback != null) {
                dislikeCallback.onSelected(0, "关闭", false);
            }
        });
        view.addView(label);
        view.addView(close);
    }

    /**
     * This stub drops the listener, so onAdShow, onAdClicked and the render callbacks never fire
     * here. The SDK reports them through this listener.
     */
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void destroy() {
        dislikeCallback = null;
    }

    public View getExpressAdView() {
        return view;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
