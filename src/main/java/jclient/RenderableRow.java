package jclient;

/**
 * Adds nothing to DisplayRow; only the type differs.
 */
public class RenderableRow extends DisplayRow {
}
