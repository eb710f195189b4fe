// Stand-in for the CAS ad SDK's banner (an ad service, not served here): a solid strip that loads when the
// manager was built for banners and the device is online; the result is posted to the main thread.
package com.cleversolutions.ads.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.cleversolutions.ads.AdType;
import com.cleversolutions.ads.MediationManager;

public class CASBannerView extends View {

    public interface LoadListener {
        void onResult(boolean loaded);
    }

    private final MediationManager manager;
    private boolean destroyed;

    public CASBannerView(Context context, MediationManager manager) {
        super(context);
        this.manager = manager;
        setBackgroundColor(0xFF1565C0);
    }

    public void load(final LoadListener listener) {
        NetworkInfo network = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        final boolean loaded = manager != null && manager.isEnabled(AdType.Banner)
                && network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed) {
                listener.onResult(loaded);
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
    }
}
