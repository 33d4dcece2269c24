package contract;

/**
 * Marks a page that a presenter serves.
 */
public interface FragmentView {
}
