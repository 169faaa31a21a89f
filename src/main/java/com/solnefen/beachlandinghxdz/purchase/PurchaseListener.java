/*
 * Receives results from the SMS purchase SDK and forwards them to a PurchaseCallback, if one is
 * set. Status codes 1001 and 1214 count as success and report which product was bought; every
 * other code passes the SDK's reason text to onFailed.
 */
package com.solnefen.beachlandinghxdz.purchase;

import android.content.Context;
import android.util.Log;

import com.solnefen.beachlandinghxdz.resource.Logger;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public final class PurchaseListener implements OnSMSPurchaseListener {
    private final String tag = "IAPListener";
    private PurchaseCallback callback;
    private Context context;

    public PurchaseListener(Context context) {
        this.context = context;
    }

    public final void setCallback(PurchaseCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onBillingFinish(int statusCode, HashMap map) {
        Log.d("IAPListener", "billing finish, status code = " + statusCode);
        // Used only for the log line: gathers the pay code and trade id when they are present.
        String message = "";

        if (statusCode == 1001 || statusCode == 1214) {
            String paycode = (String) map.get("Paycode");
            int index = -1;

            if (paycode != null && paycode.trim().length() != 0) {
                message = new StringBuilder(String.valueOf(message)).append(",Paycode:").append(paycode).toString();
            }

            String tradeId = (String) map.get("TradeID");

            if (tradeId != null && tradeId.trim().length() != 0) {
                message = new StringBuilder(String.valueOf(message
                )).append(",tradeid:").append(tradeId).toString()
                ;
            }

            int i = 0;

            // Linear search of productCodes; index is stored one-based, so a match at position i
            // yields i + 1 and onPurchased receives i.
            while (i < ProductCatalog.productCodes.length) {
                if (paycode.equals(ProductCatalog.productCodes[i])) {
                    index = i + 1;

                    break;
                } else {
                    i++;
                }
            }

            if (callback != null) {
                callback.onPurchased(index - 1);
            }

            Logger.info("IAPListener", message);
        } else {
            if (callback != null) {
                callback.onFailed(SMSPurchase.getReason(statusCode));
            }
        }
    }

    @Override
    public final void onInitFinish(int statusCode) {
        Log.d("IAPListener", "Init finish, status code = " + statusCode);
    }
}
