/*
 * Dagger module that hands out the Context given to its constructor, so whichever Context the
 * builder passes is what every injection gets.
 */
package module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the application context to the component built with it.
 */
@Module
public class ContextModule {

    private final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

    @Provides
    Context provideContext() {
        return context;
    }
}
