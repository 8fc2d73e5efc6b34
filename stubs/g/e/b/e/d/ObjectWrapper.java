// Stand-in for the Play services ObjectWrapper (com.google.android.gms.dynamic): wraps one object.
package g.e.b.e.d;

public class ObjectWrapper<T> {
    public final T a;

    public ObjectWrapper(T object) {
        this.a = object;
    }
}
