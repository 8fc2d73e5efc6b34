// Stand-in for Play Billing's purchases-updated receiver: reports the broadcast's response code
// to the listener, without purchases.
package g.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.BillingResult;

public class y extends BroadcastReceiver {
    public boolean b_3;
    public x c;

    public y(x manager) {
        this.c = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BillingResult.Builder builder = BillingResult.newBuilder();
        builder.a = intent.getIntExtra("RESPONSE_CODE", 6);
        String message = intent.getStringExtra("DEBUG_MESSAGE");
        builder.b = message == null ? "" : message;
        c.listener.onPurchasesUpdated(builder.build(), null);
    }
}
