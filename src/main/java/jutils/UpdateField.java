package jutils;

/**
 * Marks the field of an update that tells what changed.
 */
public interface UpdateField {
}
