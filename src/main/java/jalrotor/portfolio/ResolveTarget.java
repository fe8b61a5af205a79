package jalrotor.portfolio;

/**
 * Something whose table settings are kept under keys of its own: the prefix tells them apart.
 */
public interface ResolveTarget {

    /**
     * Each target needs a distinct prefix, or their settings keys would collide.
     */
    String getKeyPrefix();
}
