package base;

/**
 * Base of the presenters; V is the view the presenter serves.
 */
public abstract class BasePresenter<V> {
}
