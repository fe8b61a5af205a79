package jcolumn;

import trader.common.tag.Tag;

/**
 * A column whose values come from a data source that may be switched off.
 */
public interface SourcedColumn {
    boolean isSourceEnabled();

    String getSourceName();

    Tag getSourceTag();
}
