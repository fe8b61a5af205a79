package jcolumn;

/**
 * A price column that colours its cells from the contract's live data; the same as a
 * RendererUpdater.
 */
public interface ColorUpdatingColumn extends RendererUpdater {
}
