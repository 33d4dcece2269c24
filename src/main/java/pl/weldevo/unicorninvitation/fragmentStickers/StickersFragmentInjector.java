package pl.weldevo.unicorninvitation.fragmentStickers;

/**
 * Works only because presenter4 is package-private and this class is in the same package.
 */
public final class StickersFragmentInjector {
  public static void injectPresenter(StickersFragment target, StickersPresenter presenter4) {
    target.presenter4 = presenter4;
  }
}
