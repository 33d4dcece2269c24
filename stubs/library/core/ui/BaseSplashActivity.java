/*
 * Stand-in for the maker's library (library.core, not served): the splash screen's flow. It shows
 * getLayoutId(), checks the purchase through restorePurchases() once the subclass's onCreate has
 * run, and onBillingChecked opens getNextIntent() and finishes.
 */
package library.core.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseSplashActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    public abstract Intent getNextIntent();

    /**
     * Starts the purchase check; its answer must end in onBillingChecked.
     */
    public abstract void restorePurchases();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    /**
     * Runs after the subclass's onCreate, so what it set up there (the billing helper) is ready.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        restorePurchases();
    }

    /**
     * Opens the next screen whatever the answer, and closes the splash.
     */
    public void onBillingChecked(boolean purchased) {
        startActivity(getNextIntent());
        finish();
    }
}
