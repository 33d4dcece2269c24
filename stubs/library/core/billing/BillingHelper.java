/*
 * Stand-in for the maker's library (library.core, not served): the billing helper. It has no
 * store connection and answers every purchase at once: not paid (onPurchaseFailed), unless a
 * test has called setPaidForTest(true) (then onPurchased).
 */
package library.core.billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class BillingHelper {
    private static final BillingHelper INSTANCE = new BillingHelper();

    private static volatile boolean paidForTest;

    private BillingHelper() {
    }

    /**
     * The one shared helper.
     */
    public static BillingHelper getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Test-only: makes every later purchase answer paid (true) or not paid (false). Nothing in the
     * app calls this.
     */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /**
     * Nothing to register: the answer goes to the listener passed to purchase.
     */
    public void addSku(String sku, AdsActivity listener) {
    }

    /**
     * Answers synchronously on the caller's thread.
     */
    public void purchase(String sku, Activity activity, AdsActivity listener) {
        Log.i("BillingHelper", "purchase asked: sku=" + sku + (paidForTest ? " -> paid" : " -> not paid"));
        if (paidForTest) {
            listener.onPurchased(sku);
        } else {
            listener.onPurchaseFailed(sku);
        }
    }

    /**
     * Nothing to release: no store connection is held.
     */
    public void release() {
    }
}
