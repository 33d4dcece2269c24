/*
 * Dagger component over InteractorModule that fills the @Inject fields of MainPresenter and
 * StickersPresenter. Singleton-scoped bindings are made once per component instance and shared by
 * both presenters.
 */
package component;

import javax.inject.Singleton;

import dagger.Component;

import module.InteractorModule;

import pl.weldevo.unicorninvitation.activityMain.MainPresenter;
import pl.weldevo.unicorninvitation.fragmentStickers.StickersPresenter;

/**
 * Gives MainPresenter and StickersPresenter their data.
 */
@Singleton
@Component(modules = InteractorModule.class)
public interface InteractorComponent {

    void inject(MainPresenter presenter);

    void inject(StickersPresenter presenter);
}
