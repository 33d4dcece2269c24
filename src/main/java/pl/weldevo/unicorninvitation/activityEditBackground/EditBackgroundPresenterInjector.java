/*
 * Static helpers that assign the two repository fields of an EditBackgroundPresenter directly;
 * this works because those fields are package-private and this class is in the same package.
 */
package pl.weldevo.unicorninvitation.activityEditBackground;

import repository.Repository;
import repository.StickerRepository;

public final class EditBackgroundPresenterInjector {
  public static void injectRepository(EditBackgroundPresenter instance, Repository repository) {
    instance.repository = repository;
  }

  public static void injectStickerRepository(EditBackgroundPresenter instance,
      StickerRepository stickerRepository) {
    instance.stickerRepository = stickerRepository;
  }
}
