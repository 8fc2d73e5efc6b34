// Stand-in for the AdMob SDK's internal client singleton (client factory and flag reader).
package com.google.android.gms.internal.ads;

public class nl2 {
    public static nl2 j = new nl2();

    public cl2 b = new cl2();
    public Flags f = new Flags();

    public static class Flags {
        public <T> T a(p_2<T> flag) {
            return flag.a;
        }
    }
}
