/*
 * Checks that a result sent through a parcelled copy reaches the object it was written from.
 * Receiver records the last code and bundle it is given. The test builds one from a parcel, writes
 * it out, reads a copy back through CREATOR, and sends on the copy's mReceiver.
 */
package c.a.a.b;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultReceiverTest {

    static class Receiver extends b {
        int code;
        Bundle data;

        Receiver(Parcel in) {
            super(in);
        }

        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            code = resultCode;
            data = resultData;
        }
    }

    @Test
    public void resultSentThroughParcelledCopyReachesOriginal() throws Exception {
        // Builds the original from a parcel that holds only a null binder, rewound so reading
        // begins at its start.
        Parcel empty = Parcel.obtain();
        empty.writeStrongBinder(null);
        empty.setDataPosition(0);
        Receiver original = new Receiver(empty);

        Parcel parcel = Parcel.obtain();
        original.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        b copy = b.CREATOR.createFromParcel(parcel);

        Bundle data = new Bundle();
        data.putString("k", "v");
        copy.mReceiver.send(7, data);
        assertEquals(7, original.code);
        assertEquals("v", original.data.getString("k"));
    }
}
