package pl.weldevo.unicorninvitation.fragmentStickers;

/**
 * Works only because presenter is package-private and this class is in the same package.
 */
public final class StickersFragmentInjector {
  public static void injectPresenter(StickersFragment target, StickersPresenter presenter) {
    target.presenter = presenter;
  }
}
