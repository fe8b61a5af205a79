package jclient.record;

/**
 * How the rows of a page are to be sorted.
 */
public interface SortSpec {
}
