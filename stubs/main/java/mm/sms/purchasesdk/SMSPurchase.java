// Stand-in for the China Mobile MM SMS purchase SDK's SMSPurchase (the SDK jar is not in the
// project): a billing stand-in that sends no SMS and charges nothing. Only the members that
// purchase/PurchaseManager.java, PurchaseTask.java and PurchaseListener.java call, plus the test
// hook setPayForTest.
package mm.sms.purchasesdk;

import android.content.Context;

import java.util.HashMap;

/**
 * Answers every call synchronously on the calling thread. smsInit answers INIT_OK. An order
 * answers ORDER_UNPAID (no coins credited), unless a test has called setPayForTest(true): then it
 * answers ORDER_OK (1001) with the ordered paycode under "Paycode" and a made-up "TradeID".
 */
public final class SMSPurchase {
	static final int INIT_OK = 100;
	static final int ORDER_OK = 1001;
	static final int ORDER_UNPAID = 1401;

	private static SMSPurchase instance = null;
	/**
	 * Only a test's own call to setPayForTest changes it; nothing else sets it.
	 */
	private static volatile boolean payForTest = false;
	private static int tradeCount = 0;

	private SMSPurchase() {
	}

	public static synchronized SMSPurchase getInstance() {
		if (instance == null) {
			instance = new SMSPurchase();
		}
		return instance;
	}

	/**
	 * Test hook: true makes every later order answer paid, false (the default) unpaid.
	 */
	public static void setPayForTest(boolean pay) {
		payForTest = pay;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void smsOrder(Context context, String paycode, OnSMSPurchaseListener listener, String userData) {
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("Paycode", paycode);
		if (payForTest) {
			synchronized (SMSPurchase.class) {
				tradeCount++;
				result.put("TradeID", "TEST-TRADE-" + tradeCount);
			}
			listener.onBillingFinish(ORDER_OK, result);
		} else {
			listener.onBillingFinish(ORDER_UNPAID, result);
		}
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "init ok (billing stand-in)";
		case ORDER_OK:
			return "order ok (billing stand-in, test pay)";
		case ORDER_UNPAID:
			return "order not paid (billing stand-in: no real billing)";
		default:
			return "unknown code " + code;
		}
	}
}
