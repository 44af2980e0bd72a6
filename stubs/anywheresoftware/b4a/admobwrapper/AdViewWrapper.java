// Plain stand-in for the ad service (no ads are fetched from anywhere): the banner is a placeholder
// view, and the interstitial is a placeholder box that the user closes, which raises "<event>_adclosed".
package anywheresoftware.b4a.admobwrapper;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<View> {
    public static final Object SIZE_SMART_BANNER = "SMART_BANNER";

    public void Initialize2(BA ba, String eventName, String adUnitId, Object adSize) {
        TextView banner = new TextView(ba.context);
        banner.setText("Anúncio");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.BLACK);
        banner.setBackgroundColor(Color.LTGRAY);
        setObject(banner);
    }

    /**
     * Does nothing in this stub, while the real banner requests an ad from the ad network.
     */
    public void LoadAd() {
    }

    public static class InterstitialAdWrapper {
        private BA ba;
        private String event;
        private boolean ready;

        public void Initialize(BA ba, String eventName, String adUnitId) {
            this.ba = ba;
            this.event = eventName.toLowerCase(BA.cul) + "_adclosed";
        }

        /**
         * Ready at once here without any request, unlike the real interstitial, which becomes
         * ready only after an ad has been received.
         */
        public void LoadAd() {
            ready = true;
        }

        public boolean getReady() {
            return ready;
        }

        public void Show() {
            ready = false;
            Dialog dialog = new Dialog(ba.currentActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            Button close = new Button(ba.context);
            close.setText("Fechar anúncio");
            close.setOnClickListener(v -> dialog.dismiss());
            dialog.setContentView(close);
            dialog.setOnDismissListener(d -> ba.raiseEvent(null, event));
            dialog.show();
        }
    }
}
