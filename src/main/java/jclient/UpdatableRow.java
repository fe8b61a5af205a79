package jclient;

/**
 * Adds nothing to DisplayRow; it stands as a distinct type only.
 */
public class UpdatableRow extends DisplayRow {
}
