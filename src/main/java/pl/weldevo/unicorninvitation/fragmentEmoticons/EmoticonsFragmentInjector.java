package pl.weldevo.unicorninvitation.fragmentEmoticons;

public final class EmoticonsFragmentInjector {
  /**
   * Writes the field directly, so presenter must stay non-private.
   */
  public static void injectPresenter(EmoticonsFragment instance, EmoticonsPresenter presenter) {
    instance.presenter = presenter;
  }
}
