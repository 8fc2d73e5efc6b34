// Stand-in for the AdMob SDK's AdRequest (com.google.android.gms.ads.AdRequest) and its Builder.
package com.google.android.gms.ads;

import android.os.Bundle;

import com.google.android.gms.internal.ads.sn2;

public class AdRequest {
    public sn2 a;

    AdRequest(sn2 data) {
        this.a = data;
    }

    public static class Builder {
        private final sn2 data = new sn2();

        public Builder() {
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            data.extras.putBundle(adapterClass.getName(), extras);
            return this;
        }

        public Builder addTestDevice(String deviceId) {
            data.testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(data);
        }
    }
}
