/*
 * An empty class whose only member is its injectable no-argument constructor.
 */
package repository;

import javax.inject.Inject;

/**
 * Injected into EditBackgroundPresenter; it has no work of its own yet.
 */
public class Repository {

    @Inject
    public Repository() {
    }
}
