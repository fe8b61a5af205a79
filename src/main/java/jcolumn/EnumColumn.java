package jcolumn;

import norrivio.Attribute;

/**
 * An order column that shows and edits an attribute with a fixed set of values.
 */
public abstract class EnumColumn extends AttributeColumn {

    /**
     * Forwards both arguments unchanged to AttributeColumn.
     */
    public EnumColumn(Attribute attribute, ColumnContext context) {
        super(attribute, context);
    }
}
