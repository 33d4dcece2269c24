/*
 * A Function2 callback, registered by CameraPermission through x(), that passes three string
 * resource ids to the requester's n(); it never reads the permission list it receives.
 */
package app.support;

import com.zipoapps.permissions.MultiplePermissionsRequester;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import pl.weldevo.unicorninvitation.R;

final class RationaleCallback extends Lambda implements Function2 {
    public static final RationaleCallback INSTANCE = new RationaleCallback();

    RationaleCallback() {
        super(2);
    }

    public void showRationale(MultiplePermissionsRequester requester, List<String> permissions) {
        requester.n(R.string.permissions_required, R.string.rationale_permission, R.string.ok);
    }

    @Override
    public Object invoke(Object requester, Object permissions) {
        // Casts both untyped arguments before calling showRationale and returns Unit.INSTANCE, as
        // the Function2 contract requires.
        showRationale((MultiplePermissionsRequester) requester, (List) permissions);
        return Unit.INSTANCE;
    }
}
