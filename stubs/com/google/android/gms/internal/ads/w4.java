// Stand-in for the AdMob SDK's UnifiedNativeAd implementation: a plain placeholder native ad.
package com.google.android.gms.internal.ads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class w4 extends UnifiedNativeAd {
    public Remote a = new Remote();
    public Image c = new Image(new ColorDrawable(Color.rgb(0x42, 0x85, 0xF4)));

    /** the remote native ad with its assets */
    public static class Remote {
        private boolean destroyed;

        /** headline */
        public String g() throws RemoteException {
            return destroyed ? null : "Placeholder ad";
        }

        /** body */
        public String h() throws RemoteException {
            return destroyed ? null : "This is a placeholder ad.";
        }

        /** call to action */
        public String i() throws RemoteException {
            return destroyed ? null : "Open";
        }

        /** media content */
        public Object H0() throws RemoteException {
            return destroyed ? null : new ColorDrawable(Color.LTGRAY);
        }

        public void destroy() throws RemoteException {
            destroyed = true;
        }
    }

    /** a native ad image */
    public static class Image {
        public Drawable b_3;

        public Image(Drawable drawable) {
            this.b_3 = drawable;
        }
    }
}
