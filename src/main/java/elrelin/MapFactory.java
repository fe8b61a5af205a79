package elrelin;

/**
 * Tag type that selects the LruCache constructor used by map factories.
 */
interface MapFactory {
}
