/*
 * Dagger module that binds the string given at build time under the name baseUrl, so only
 * @Named("baseUrl") String requests receive it.
 */
package module;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the base url of the app's web service as @Named("baseUrl"). Nothing injects it yet.
 */
@Module
public class NetworkModule {

    private final String baseUrl;

    public NetworkModule(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Provides
    @Named("baseUrl")
    String provideBaseUrl() {
        return baseUrl;
    }
}
