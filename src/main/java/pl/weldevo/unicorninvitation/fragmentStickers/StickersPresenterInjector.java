/*
 * Assigns a StickersPresenter's store and service fields from outside the class. This is possible
 * because those fields are package-private and this class is in the same package.
 */
package pl.weldevo.unicorninvitation.fragmentStickers;

import data.StickerService;
import data.StickerStore;

public final class StickersPresenterInjector {
  public static void injectStickerService(StickersPresenter target, StickerService stickerService) {
    target.stickerService = stickerService;
  }

  public static void injectStickerStore(StickersPresenter target, StickerStore stickerStore) {
    target.stickerStore = stickerStore;
  }
}
