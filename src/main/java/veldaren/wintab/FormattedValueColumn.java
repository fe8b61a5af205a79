package veldaren.wintab;

/**
 * A tab model whose data can be observed (kept streaming) or paused.
 */
public interface FormattedValueColumn {
}
