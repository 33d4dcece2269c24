/*
 * A Function2 callback whose invoke casts its arguments and calls an empty onResult, so the
 * callback that CameraPermission registers through u() has no effect.
 */
package app.support;

import com.zipoapps.permissions.MultiplePermissionsRequester;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class NoopResultCallback extends Lambda implements Function2 {
    public static final NoopResultCallback INSTANCE = new NoopResultCallback();

    NoopResultCallback() {
        super(2);
    }

    public void onResult(MultiplePermissionsRequester requester, Map<String, Boolean> results) {
    }

    @Override
    public Object invoke(Object requester, Object results) {
        // The casts still run, so an argument of the wrong type throws ClassCastException.
        onResult((MultiplePermissionsRequester) requester, (Map) results);
        return Unit.INSTANCE;
    }
}
