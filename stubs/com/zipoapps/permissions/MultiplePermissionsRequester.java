/*
 * Stand-in for the premium helper library's permission requester (not served). It does the real
 * work: it asks Android for the permissions through the activity's result registry and calls the
 * grant, result, rationale and denied callbacks that CameraPermission sets.
 */
package com.zipoapps.permissions;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class MultiplePermissionsRequester {
    private final AppCompatActivity activity;
    private final String[] permissions;
    private final ActivityResultLauncher<String[]> launcher;

    private Function1<? super MultiplePermissionsRequester, Unit> onGranted;
    private Function2<? super MultiplePermissionsRequester, ? super Map<String, Boolean>, Unit> onResult;
    private Function2<? super MultiplePermissionsRequester, ? super List<String>, Unit> onRationale;
    private Function3<? super MultiplePermissionsRequester, ? super Map<String, Boolean>, ? super Boolean, Unit> onDenied;

    /**
     * Registers for the permission result, so it must be built before the activity is started
     * (CameraPermission is built at the end of onCreate).
     */
    public MultiplePermissionsRequester(AppCompatActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
        this.launcher = activity.registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onRequestResult);
    }

    /**
     * Called when every permission is granted.
     */
    public MultiplePermissionsRequester v(Function1<? super MultiplePermissionsRequester, Unit> callback) {
        this.onGranted = callback;
        return this;
    }

    /**
     * Called with the answer of every request, before the grant or denied callback.
     */
    public MultiplePermissionsRequester u(Function2<? super MultiplePermissionsRequester, ? super Map<String, Boolean>, Unit> callback) {
        this.onResult = callback;
        return this;
    }

    /**
     * Called instead of a request when Android says a rationale should be shown first, with the
     * permissions that need one.
     */
    public MultiplePermissionsRequester x(Function2<? super MultiplePermissionsRequester, ? super List<String>, Unit> callback) {
        this.onRationale = callback;
        return this;
    }

    /**
     * Called when a request is not fully granted. The flag is true when a denied permission will
     * not be asked again by Android, so only the app settings can grant it.
     */
    public MultiplePermissionsRequester w(Function3<? super MultiplePermissionsRequester, ? super Map<String, Boolean>, ? super Boolean, Unit> callback) {
        this.onDenied = callback;
        return this;
    }

    /**
     * True when every permission is granted.
     */
    public boolean s() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Grants at once when all are granted, shows the rationale when Android asks for one, and
     * otherwise asks Android.
     */
    public void k() {
        if (s()) {
            if (onGranted != null) {
                onGranted.invoke(this);
            }
            return;
        }
        List<String> needRationale = new ArrayList<>();
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                needRationale.add(permission);
            }
        }
        if (!needRationale.isEmpty() && onRationale != null) {
            onRationale.invoke(this, needRationale);
        } else {
            launcher.launch(permissions);
        }
    }

    /**
     * Dialog pointing to the app settings: the positive button opens them, the negative one
     * closes the dialog.
     */
    public void m(int titleId, int messageId, int positiveId, int negativeId) {
        new AlertDialog.Builder(activity)
                .setTitle(titleId)
                .setMessage(messageId)
                .setPositiveButton(positiveId, (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null))))
                .setNegativeButton(negativeId, null)
                .show();
    }

    /**
     * Rationale dialog: the positive button asks Android for the permissions.
     */
    public void n(int titleId, int messageId, int positiveId) {
        new AlertDialog.Builder(activity)
                .setTitle(titleId)
                .setMessage(messageId)
                .setPositiveButton(positiveId, (dialog, which) -> launcher.launch(permissions))
                .show();
    }

    private void onRequestResult(Map<String, Boolean> result) {
        if (onResult != null) {
            onResult.invoke(this, result);
        }
        boolean allGranted = true;
        boolean askAgainBlocked = false;
        for (String permission : permissions) {
            if (!Boolean.TRUE.equals(result.get(permission))) {
                allGranted = false;
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    askAgainBlocked = true;
                }
            }
        }
        if (allGranted) {
            if (onGranted != null) {
                onGranted.invoke(this);
            }
        } else if (onDenied != null) {
            onDenied.invoke(this, result, askAgainBlocked);
        }
    }
}
