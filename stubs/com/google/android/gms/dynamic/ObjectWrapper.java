// Stand-in for the Play services ObjectWrapper (com.google.android.gms.dynamic): wraps one object.
package com.google.android.gms.dynamic;

public class ObjectWrapper<T> {
    public final T a;

    public ObjectWrapper(T object) {
        this.a = object;
    }
}
