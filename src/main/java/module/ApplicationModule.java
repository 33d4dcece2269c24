/*
 * Dagger module holding the Application passed in when the component is built; it returns that
 * same instance on every request.
 */
package module;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the application to the component built with it; its other bindings come from
 * @Inject constructors.
 */
@Module
public class ApplicationModule {

    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    Application provideApplication() {
        return application;
    }
}
