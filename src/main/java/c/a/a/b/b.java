package c.a.a.b;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.IResultReceiver;

@SuppressLint("BanParcelableUsage")
public class b implements Parcelable {

    public class c_2 implements Runnable {
        public final int e;
        public final Bundle f;

        public c_2(int resultCode, Bundle data) {
            this.e = resultCode;
            this.f = data;
        }

        public void run() {
            // Delivers the result to a on the handler's thread.
            b.this.a(e, f);
        }
    }

    /**
     * e is final and null, so send never posts and always calls a directly.
     */
    public final Handler e = null;
    public IResultReceiver f;

    public b(Parcel in) {
        f = IResultReceiver.Stub.asInterface(in.readStrongBinder());
    }

    public static final Creator<b> CREATOR = new Creator() {
        public b createFromParcel(Parcel in) {
            return new b(in);
        }

        public b[] newArray(int size) {
            return new b[size];
        }
    };

    /**
     * This does nothing here. Results reach it only through send.
     */
    public void a(int resultCode, Bundle data) {
    }

    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    public class b_2 extends IResultReceiver.Stub {

        public void send(int resultCode, Bundle data) {
            Handler handler = b.this.e;
            if (handler != null) {
                handler.post(new c_2(resultCode, data));
            } else {
                b.this.a(resultCode, data);
            }
        }
    }

    public void writeToParcel(Parcel out, int flags) {
        // The lock ensures the b_2 binder is created at most once, so every write sends the same
        // binder.
        synchronized (this) {
            if (f == null) {
                f = new b_2();
            }
            out.writeStrongBinder(f.asBinder());
        }
    }
}
