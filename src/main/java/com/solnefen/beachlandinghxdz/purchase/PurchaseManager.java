/*
 * A lazily created singleton around the SMS purchase SDK. init must run first: it keeps the
 * context, builds the listener, sets the app credentials and starts SDK init, printing and
 * swallowing exceptions from each step.
 */
package com.solnefen.beachlandinghxdz.purchase;

import android.app.Activity;
import android.content.Context;

import mm.sms.purchasesdk.SMSPurchase;

public final class PurchaseManager {
    SMSPurchase purchase;
    Context context;
    PurchaseListener listener;
    private static PurchaseManager instance = null;

    public static PurchaseManager getInstance() {
        if (instance == null) {
            instance = new PurchaseManager();
        }

        return instance;
    }

    /**
     * Posts the order to the UI thread; the stored context must be an Activity.
     */
    public final void startOrder(int productIndex) {
        ((Activity) context).runOnUiThread(new PurchaseTask(this, productIndex));
    }

    public final void init(Context context) {
        this.context = context;
        listener = new PurchaseListener(this.context);
        purchase = SMSPurchase.getInstance();

        try {
            purchase.setAppInfo("YOUR_APP_ID", "YOUR_APP_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            purchase.smsInit(this.context, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs init first, which creates the listener.
     */
    public final void setCallback(PurchaseCallback callback) {
        listener.setCallback(callback);
    }
}
