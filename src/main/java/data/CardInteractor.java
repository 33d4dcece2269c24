/*
 * Empty class that Dagger builds through its @Inject constructor, with no module binding.
 */
package data;

import javax.inject.Inject;

/**
 * Injected into MainPresenter; it has no work of its own yet.
 */
public class CardInteractor {

    @Inject
    public CardInteractor() {
    }
}
