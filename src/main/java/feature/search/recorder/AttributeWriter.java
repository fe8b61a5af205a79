package feature.search.recorder;

/**
 * Marks a window that records the attributes of what the user picks; while one shows, a search
 * result is not walked to by the pointer.
 */
public interface AttributeWriter {
}
