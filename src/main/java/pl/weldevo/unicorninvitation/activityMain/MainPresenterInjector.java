/*
 * Static helpers that assign MainPresenter's injected fields directly. They depend on those fields
 * being package-private, so this class has to stay in the same package.
 */
package pl.weldevo.unicorninvitation.activityMain;

import data.CardInteractor;
import data.CardRepository;

public final class MainPresenterInjector {
    public static void injectCardRepository(MainPresenter instance, CardRepository cardRepository) {
        instance.cardRepository = cardRepository;
    }

    public static void injectCardInteractor(MainPresenter instance, CardInteractor cardInteractor) {
        instance.cardInteractor = cardInteractor;
    }
}
