package c.a.a.b;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.IResultReceiver;

@SuppressLint("BanParcelableUsage")
public class b implements Parcelable {

    public class MyRunnable implements Runnable {
        public final int mResultCode;
        public final Bundle mResultData;

        public MyRunnable(int resultCode, Bundle data) {
            this.mResultCode = resultCode;
            this.mResultData = data;
        }

        public void run() {
            // Delivers the result to onReceiveResult on the handler's thread.
            onReceiveResult(mResultCode, mResultData);
        }
    }

    /**
     * mHandler is final and null, so send never posts and always calls onReceiveResult directly.
     */
    public final Handler mHandler = null;
    public IResultReceiver mReceiver;

    public b(Parcel in) {
        mReceiver = IResultReceiver.Stub.asInterface(in.readStrongBinder());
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
    public void onReceiveResult(int resultCode, Bundle data) {
    }

    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    public class MyResultReceiver extends IResultReceiver.Stub {

        public void send(int resultCode, Bundle data) {
            if (mHandler != null) {
                mHandler.post(new MyRunnable(resultCode, data));
            } else {
                onReceiveResult(resultCode, data);
            }
        }
    }

    public void writeToParcel(Parcel out, int flags) {
        // The lock ensures the MyResultReceiver binder is created at most once, so every write
        // sends the same binder.
        synchronized (this) {
            if (mReceiver == null) {
                mReceiver = new MyResultReceiver();
            }
            out.writeStrongBinder(mReceiver.asBinder());
        }
    }
}
