package app.support;

import com.zipoapps.permissions.MultiplePermissionsRequester;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Result callback that ignores the per-permission map. Returning Unit lets it serve as a Kotlin
 * Function2.
 */
final class NoopResultCallback extends Lambda implements Function2 {
    public static final NoopResultCallback INSTANCE = new NoopResultCallback();

    NoopResultCallback() {
        super(2);
    }

    public void onResult(MultiplePermissionsRequester multiplePermissionsRequester, Map<String, Boolean> map) {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        onResult((MultiplePermissionsRequester) obj, (Map) obj2);
        return Unit.INSTANCE;
    }
}
