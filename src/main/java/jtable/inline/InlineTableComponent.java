package jtable.inline;

/**
 * Marks a component that a table shows inline under one of its rows.
 */
public interface InlineTableComponent {
}
