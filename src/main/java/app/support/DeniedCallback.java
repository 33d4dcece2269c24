/*
 * A Function3 callback that calls the requester's m() with four string resource ids, but only when
 * its third argument is true. CameraPermission registers the shared INSTANCE through w().
 */
package app.support;

import com.zipoapps.permissions.MultiplePermissionsRequester;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import pl.weldevo.unicorninvitation.R;

final class DeniedCallback extends Lambda implements Function3 {
    public static final DeniedCallback INSTANCE = new DeniedCallback();

    DeniedCallback() {
        super(3);
    }

    public void showSettingsDialog(MultiplePermissionsRequester requester, Map<String, Boolean> results, boolean showSettings) {
        if (showSettings) {
            requester.m(R.string.permissions_required, R.string.permission_settings_message, R.string.go_to_settings, R.string.later);
        }
    }

    @Override
    public Object invoke(Object requester, Object results, Object showSettings) {
        // The Boolean cast is unboxed into the boolean parameter, so a null third argument throws
        // NullPointerException.
        showSettingsDialog((MultiplePermissionsRequester) requester, (Map) results, (Boolean) showSettings);
        return Unit.INSTANCE;
    }
}
