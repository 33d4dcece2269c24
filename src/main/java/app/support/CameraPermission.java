/*
 * Wraps a MultiplePermissionsRequester for the given permissions together with a caller-supplied
 * action. request stores the action and then calls the requester's k(). GrantCallback, registered
 * through v(), runs the stored action when the requester invokes it. The shared callbacks
 * registered through u, x and w hold no per-instance state, and Companion supplies an array
 * holding only the camera permission.
 */
package app.support;

import androidx.appcompat.app.AppCompatActivity;

import com.zipoapps.permissions.MultiplePermissionsRequester;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class CameraPermission {
    public static final Companion Companion = new Companion(null);
    private MultiplePermissionsRequester requester;
    /**
     * Null until request() is first called; each call replaces it, so only the latest action runs.
     */
    private Function0<Unit> onGranted;

    public CameraPermission(AppCompatActivity activity, String[] permissions) {
        // GrantCallback is a new inner instance because it reads this object's onGranted, while
        // the other callbacks are shared singletons.
        this.requester = new MultiplePermissionsRequester(activity, permissions)
                .v(new GrantCallback())
                .u(NoopResultCallback.INSTANCE)
                .x(RationaleCallback.INSTANCE)
                .w(DeniedCallback.INSTANCE);
    }

    public final boolean isAllGranted() {
        return this.requester.s();
    }

    public final void request(Function0<Unit> action) {
        // Stored before k() so that GrantCallback sees this action even if the requester calls it
        // back during k().
        this.onGranted = action;
        this.requester.k();
    }

    private final class GrantCallback extends Lambda implements Function1 {
        GrantCallback() {
            super(1);
        }

        public void invokeAction(MultiplePermissionsRequester requester) {
            // Covers a callback that fires before any request() call has stored an action.
            if (onGranted != null) {
                onGranted.invoke();
            }
        }

        @Override
        public Object invoke(Object requester) {
            // Adapts the untyped Function1 call to the typed method and returns Unit.INSTANCE, as
            // Kotlin function types expect.
            invokeAction((MultiplePermissionsRequester) requester);
            return Unit.INSTANCE;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String[] getPermissions() {
            // Builds a new array on each call, so a caller that changes it does not affect other
            // callers.
            return new String[]{"android.permission.CAMERA"};
        }
    }
}
