/*
 * Sets each injected field of EmoticonsPresenter by direct assignment, so settings and
 * emoticonRepository cannot be private.
 */
package pl.weldevo.unicorninvitation.fragmentEmoticons;

import data.EmoticonRepository;
import app.protocol.Settings;

public final class EmoticonsPresenterInjector {
  public static void injectSettings(EmoticonsPresenter instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectEmoticonRepository(EmoticonsPresenter instance,
      EmoticonRepository emoticonRepository) {
    instance.emoticonRepository = emoticonRepository;
  }
}
