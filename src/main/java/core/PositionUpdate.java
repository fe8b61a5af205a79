package core;

/**
 * An update that every position entry of an account applies to itself.
 */
public class PositionUpdate {
}
