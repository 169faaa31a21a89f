// Stand-in for the China Mobile MM SMS purchase SDK's OnSMSPurchaseListener (the SDK jar is not
// in the project): only the two callbacks that purchase/PurchaseListener.java implements.
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface OnSMSPurchaseListener {
	public void onInitFinish(int code);

	/**
	 * On success the map holds the ordered paycode under "Paycode" and a trade id under "TradeID".
	 */
	public void onBillingFinish(int code, HashMap result);
}
