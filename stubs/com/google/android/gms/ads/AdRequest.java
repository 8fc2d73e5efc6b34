// Stand-in for the AdMob SDK's AdRequest (com.google.android.gms.ads.AdRequest) and its Builder.
package com.google.android.gms.ads;

import android.os.Bundle;

import g.e.b.e.f.a.sn2;

public class AdRequest {
    public sn2 a;

    AdRequest(sn2 data) {
        this.a = data;
    }

    public static class Builder {
        private final sn2 data = new sn2();

        public Builder() {
        }

        /** addNetworkExtrasBundle */
        public Builder a(Class<?> adapterClass, Bundle extras) {
            data.extras.putBundle(adapterClass.getName(), extras);
            return this;
        }

        /** addTestDevice */
        public Builder b(String deviceId) {
            data.testDevices.add(deviceId);
            return this;
        }

        /** build */
        public AdRequest c() {
            return new AdRequest(data);
        }
    }
}
