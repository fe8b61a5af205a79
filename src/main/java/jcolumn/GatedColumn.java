package jcolumn;

import trader.common.tag.ActionTag;

/**
 * A column whose values come only while its data source is switched on; when it is off, the
 * column shows a text that says so.
 */
public interface GatedColumn {
    boolean isEnabled();

    /**
     * The text shown in place of values while isEnabled is false.
     */
    String getDisabledText();

    ActionTag getTag();
}
