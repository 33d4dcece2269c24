/*
 * Application subclass that, at process start, sets up the premium helper with ads hidden and then
 * builds three dependency components. One serves presenters, one serves interactors, and one is
 * application-wide with context and network modules. Each component is stored through a setter
 * that rejects null. Each is read back through a getter that throws
 * UninitializedPropertyAccessException if onCreate has not stored it yet.
 */
package pl.weldevo.unicorninvitation.dagger;

import android.app.Application;

import component.ApplicationComponent;
import component.DaggerApplicationComponent;
import component.DaggerInteractorComponent;
import component.DaggerPresenterComponent;
import component.InteractorComponent;
import component.PresenterComponent;

import kotlin.jvm.internal.Intrinsics;

import module.ApplicationModule;
import module.ContextModule;
import module.InteractorModule;
import module.NetworkModule;
import module.PresenterModule;

import app.support.PremiumSetup;

public final class WeldevoApplication extends Application {

    /**
     * These fields are public, so they can be assigned directly and skip the setters' null check;
     * the getters still throw while a field is null.
     */
    public PresenterComponent presenterComponent;
    public InteractorComponent interactorComponent;
    public ApplicationComponent applicationComponent;

    /**
     * Used only in onCreate, where it is handed to NetworkModule.
     */
    private final String baseUrl = "http://unicorn-api.example/v1/";

    public final ApplicationComponent getApplicationComponent() {
        ApplicationComponent component = this.applicationComponent;
        // Reading a component before onCreate has stored it throws instead of returning null.
        if (component == null) {
            Intrinsics.throwUninitializedPropertyAccessException("applicationComponent");
        }
        return component;
    }

    public final InteractorComponent getInteractorComponent() {
        InteractorComponent component = this.interactorComponent;
        if (component == null) {
            Intrinsics.throwUninitializedPropertyAccessException("interactorComponent");
        }

        return component;
    }

    public final PresenterComponent getPresenterComponent() {
        PresenterComponent component = this.presenterComponent;
        if (component == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenterComponent");
        }

        return component;
    }

    public final void setApplicationComponent(ApplicationComponent component) {
        // Rejects null with an exception, so once onCreate has run, each getter returns a non-null
        // component.
        Intrinsics.checkNotNullParameter(component, "<set-?>");
        this.applicationComponent = component;
    }

    public final void setInteractorComponent(InteractorComponent component) {
        Intrinsics.checkNotNullParameter(component, "<set-?>");
        this.interactorComponent = component;
    }

    public final void setPresenterComponent(PresenterComponent component) {
        Intrinsics.checkNotNullParameter(component, "<set-?>");
        this.presenterComponent = component;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The premium helper is initialized before ads are hidden and before any component is
        // built.
        PremiumSetup.INSTANCE.initPremiumHelper(this);
        PremiumSetup.INSTANCE.setAdsVisible(false);

        PresenterComponent presenterComponent = DaggerPresenterComponent.builder()
                .presenterModule(new PresenterModule(this))
                .build();
        this.setPresenterComponent(presenterComponent);

        InteractorComponent interactorComponent = DaggerInteractorComponent.builder()
                .interactorModule(new InteractorModule(this))
                .build();
        this.setInteractorComponent(interactorComponent);

        // Only this component gets the application context and the base URL; the presenter and
        // interactor modules receive the Application itself.
        ApplicationComponent applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .contextModule(new ContextModule(this.getApplicationContext()))
                .networkModule(new NetworkModule(this.baseUrl))
                .build();
        this.setApplicationComponent(applicationComponent);
    }

}
