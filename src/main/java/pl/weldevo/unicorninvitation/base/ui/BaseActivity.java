/*
 * Base class for the app's screens that ties together the stored no-ads flag, the billing helper
 * and the banner container. onCreate reads the flag from private preferences, registers the no-ads
 * product with the billing helper and caches whether ads are enabled. A subclass must then call
 * setContentView, which binds the views and may hide the watch-ads button. Purchase callbacks
 * either save the flag and restart from the splash screen or re-initialise ads. The class also
 * offers helpers for a question dialog, a top-aligned snackbar and sharing a bitmap as a JPEG.
 */
package pl.weldevo.unicorninvitation.base.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.billingclient.api.Purchase;
import com.google.android.material.snackbar.Snackbar;

import library.core.billing.AdsActivity;
import library.core.billing.BillingHelper;
import library.core.ui.AdsUtils;
import library.core.ui.BaseBillingActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import logging.util.Logger;
import pl.weldevo.unicorninvitation.R;
import pl.weldevo.unicorninvitation.activityEditBackground.EditBackgroundActivity;
import pl.weldevo.unicorninvitation.splash.SplashActivity;

public abstract class BaseActivity extends BaseBillingActivity implements AdsActivity {
    /**
     * Filled by ButterKnife in setContentView and handed to the ad code through getAdView; the
     * binding sets it back to null in onDestroy.
     */
    @BindView(R.id.adView)
    RelativeLayout adView;

    /**
     * Obtained in onCreate, so checkPurchases and onDestroy only work after onCreate has run.
     */
    private BillingHelper billing;

    /**
     * Assigned to this in setContentView; onPurchased calls finish on it.
     */
    public Activity activity;

    private SharedPreferences preferences;
    /**
     * Read once in onCreate; savePurchaseFlag writes the stored value but leaves this field
     * unchanged for the current instance.
     */
    private boolean purchased;

    private boolean adsEnabled;

    private Unbinder unbinder;
    /**
     * Only EditBackgroundActivity has this button. The check reads activity, which setContentView
     * assigns before it calls this; adsEnabled is read in onCreate, before a subclass sets its
     * layout.
     */
    private void hideWatchAdsButton() {
        if (this.activity instanceof EditBackgroundActivity && adsEnabled) {
            ((ImageView) findViewById(R.id.open_watch_ads_pop_up)).setVisibility(View.GONE);
        }
    }

    /**
     * Writes under the same key onCreate reads, so the next screen created sees purchased as true;
     * apply saves in the background without blocking.
     */
    private void savePurchaseFlag() {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean("PREFERENCES_NAME", true);
        editor.apply();
    }

    @Override
    public RelativeLayout getAdView() {
        return this.adView;
    }

    public Context asContext() {
        return this;
    }


    protected View getContentView() {
        return this.findViewById(android.R.id.content);
    }

    /**
     * Starts the purchase flow for the no-ads product, and its outcome arrives through onPurchased
     * or the failure callbacks below.
     */
    protected void checkPurchases() {
        this.billing.purchase("pl.weldevo.unicorninvitation.noads", this, this);
    }

    /**
     * Subclass hook that onPurchased calls before it decides between a restart and reloading ads.
     */
    public void onItemBought() {}

    /**
     * The caller shows the returned dialog. The transparent window background leaves only the
     * layout's own shape visible, and a touch outside cancels it.
     */
    public Dialog createQuestionDialog(Context context, String questionText) {
        Dialog dialog = new Dialog(context);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        // Window features must be requested before content is set, so this call stays ahead of
        // setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_are_you_shure);
        ((AppCompatTextView) dialog.findViewById(R.id.question_pop_up)).setText(questionText);
        return dialog;
    }

    public Snackbar createSnackbar(CharSequence text, int duration) {
        Snackbar snack = Snackbar.make(getContentView(), text, duration);
        View view = snack.getView();
        // The gravity change moves the snackbar from its default bottom position to the top of the
        // content view.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.gravity = Gravity.TOP;
        view.setLayoutParams(params);
        view.setBackgroundColor(ContextCompat.getColor(asContext(), R.color.snack_bar_background));
        return snack;
    }

    /**
     * A null bitmap does nothing. If the file cannot be opened, the method returns without
     * sharing. An error on flush or close is only printed, and sharing still goes ahead.
     */
    public void shareBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

            // Naming by the current millisecond time gives each share its own file.
            File imageFile = new File(folder, System.currentTimeMillis() + ".jpeg");

            FileOutputStream outputStream;
            try {
                outputStream = new FileOutputStream(imageFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }

            // JPEG quality 90 on the 0–100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);

            try {
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            // FileProvider.getUriForFile throws IllegalArgumentException unless a provider with
            // this authority covers the pictures folder.
            Uri imageUri = FileProvider.getUriForFile(this, "pl.weldevo.unicorninvitation.provider", imageFile);
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            startActivity(Intent.createChooser(intent, "Share to"));
        }
    }

    @Override
    public void onPurchased(String sku) {
        Logger.log("on item bought base");
        this.onItemBought();
        if (!this.purchased) {
            // First purchase: remember it and restart from the splash screen
            savePurchaseFlag();
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
            activity.finish();
        } else {
            initAds();
        }

    }

    @Override
    public void onPurchasesQueried(List<Purchase> purchases) {
        // do nothing
    }

    @Override
    public void onPurchaseFailed(String sku) {
        // do nothing
    }

    @Override
    public void onPurchaseError(String sku) {
        // do nothing
    }

    /**
     * Returns true whatever the purchase state is.
     */
    @Override
    public boolean isAdsEnabled() {
        return true;
    }

    @Override
    public String getBannerId() {
        return "YOUR_BANNER_AD_UNIT_ID";
    }

    @Override
    public String getInterstitialId() {
        return "YOUR_INTERSTITIAL_AD_UNIT_ID";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The preferences must be loaded before the flag below can be read; an absent key gives
        // false.
        this.preferences = this.getSharedPreferences("PREFERENCES_NAME", MODE_PRIVATE);
        this.purchased = this.preferences.getBoolean("PREFERENCES_NAME", false);

        this.billing = (BillingHelper) BillingHelper.getInstance(this);
        this.billing.addSku("pl.weldevo.unicorninvitation.noads", this);

        // Cached here, before a subclass sets its layout, because hideWatchAdsButton reads it from
        // setContentView.
        this.adsEnabled = AdsUtils.isEnabled();
    }

    @Override
    protected void onDestroy() {
        // unbinder is assigned only in setContentView, so a subclass must have called it before
        // this screen is destroyed.
        this.billing.release();
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Binding has to follow super.setContentView, because the views it looks up exist only
        // once the layout is inflated.
        super.setContentView(layoutResID);
        unbinder = ButterKnife.bind(this);
        this.activity = this;
        hideWatchAdsButton();
    }
}
