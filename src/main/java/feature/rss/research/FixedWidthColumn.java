package feature.rss.research;

import jtable.basic.IColumn;

/**
 * A news column that keeps one width: the news table pins it at getFixedWidth(), against
 * auto-resizing and dragging.
 */
public interface FixedWidthColumn extends IColumn {
}
