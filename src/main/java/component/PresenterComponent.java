/*
 * Dagger component over PresenterModule that fills presenter fields in the two activities and the
 * emoticon and sticker pages. It also fills EmoticonsPresenter's own fields. The presenter provide
 * methods are unscoped, so every inject call builds fresh presenters.
 */
package component;

import javax.inject.Singleton;

import dagger.Component;

import module.PresenterModule;

import pl.weldevo.unicorninvitation.activityEditBackground.EditBackgroundActivity;
import pl.weldevo.unicorninvitation.activityMain.MainActivity;
import pl.weldevo.unicorninvitation.fragmentEmoticons.EmoticonsFragment;
import pl.weldevo.unicorninvitation.fragmentEmoticons.EmoticonsPresenter;
import pl.weldevo.unicorninvitation.fragmentStickers.StickersFragment;

/**
 * Gives the screens their presenters, and EmoticonsPresenter its data.
 */
@Singleton
@Component(modules = PresenterModule.class)
public interface PresenterComponent {

    void inject(MainActivity activity);

    void inject(EditBackgroundActivity activity);

    void inject(EmoticonsFragment fragment);

    void inject(StickersFragment fragment);

    /**
     * EmoticonsPresenter receives this same component through its constructor, so the graph both
     * makes it and injects it.
     */
    void inject(EmoticonsPresenter presenter);
}
