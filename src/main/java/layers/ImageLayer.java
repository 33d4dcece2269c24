package layers;

/**
 * The layer of an image entity. An image has no settings of its own: its bitmap is held by the
 * entity.
 */
public class ImageLayer {
}
