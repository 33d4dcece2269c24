/*
 * Dagger component built from the application, context and network modules. Its single inject
 * method fills EditBackgroundPresenter's @Inject fields from one singleton-scoped graph.
 */
package component;

import javax.inject.Singleton;

import dagger.Component;

import module.ApplicationModule;
import module.ContextModule;
import module.NetworkModule;

import pl.weldevo.unicorninvitation.activityEditBackground.EditBackgroundPresenter;

/**
 * Gives EditBackgroundPresenter its data.
 */
@Singleton
@Component(modules = {ApplicationModule.class, ContextModule.class, NetworkModule.class})
public interface ApplicationComponent {

    // Fills the presenter's fields, so those fields are only valid after this call.
    void inject(EditBackgroundPresenter presenter);
}
