/*
 * Two callbacks from the saved-card gallery, keyed by file path.
 */
package listener;

/**
 * Told when a saved card in the gallery is tapped or its delete icon is.
 */
public interface CardListener {
    void onCardSelected(String path);

    void onDeleteRequested(String path, int position);
}
