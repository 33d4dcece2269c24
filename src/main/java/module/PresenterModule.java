/*
 * Dagger module that builds each presenter by hand, passing the component the presenter injects
 * itself from. The components are looked up on the application each time a presenter is made. The
 * provide methods are unscoped, so each injection gets a new presenter and a new Settings. The
 * application must be a WeldevoApplication whose components are ready before the first presenter
 * is requested.
 */
package module;

import android.app.Application;

import app.protocol.Settings;

import dagger.Module;
import dagger.Provides;

import pl.weldevo.unicorninvitation.activityEditBackground.EditBackgroundPresenter;
import pl.weldevo.unicorninvitation.activityMain.MainPresenter;
import pl.weldevo.unicorninvitation.dagger.WeldevoApplication;
import pl.weldevo.unicorninvitation.fragmentEmoticons.EmoticonsPresenter;
import pl.weldevo.unicorninvitation.fragmentStickers.StickersPresenter;

/**
 * Makes the presenters, each with the component its constructor takes. The components are read
 * from the application when a presenter is made, since this module is built before them.
 */
@Module
public class PresenterModule {

    private final Application application;

    public PresenterModule(Application application) {
        this.application = application;
    }

    @Provides
    MainPresenter provideMainPresenter() {
        // MainPresenter and StickersPresenter get the same interactor component and so share its
        // singletons.
        return new MainPresenter(app().getInteractorComponent());
    }

    @Provides
    EditBackgroundPresenter provideEditBackgroundPresenter() {
        return new EditBackgroundPresenter(app().getApplicationComponent());
    }

    @Provides
    EmoticonsPresenter provideEmoticonsPresenter() {
        // EmoticonsPresenter gets the very component that provides it.
        return new EmoticonsPresenter(app().getPresenterComponent());
    }

    @Provides
    StickersPresenter provideStickersPresenter() {
        return new StickersPresenter(app().getInteractorComponent());
    }

    @Provides
    Settings provideSettings() {
        return new Settings();
    }

    private WeldevoApplication app() {
        // The cast throws ClassCastException if another Application subclass was passed.
        return (WeldevoApplication) application;
    }
}
