/*
 * Empty class that Dagger builds from its @Inject constructor alone.
 */
package data;

import javax.inject.Inject;

/**
 * Injected into StickersPresenter; it has no work of its own yet.
 */
public class StickerService {

    @Inject
    public StickerService() {
    }
}
