package elrelin;

/**
 * Marks an instrument that can be traded: contracts and their subclasses.
 */
public interface Security {
}
