package jcolumn;

import java.awt.Component;

import jtable.basic.ColumnedTableModel;

/**
 * Base of the dividend columns. Subclasses fill their cells in prepareComponent.
 */
public abstract class AbstractDividendColumn extends TickerColumn {

    public AbstractDividendColumn(int id, int helpId, ColumnContext context) {
        super(id, helpId, context);
    }

    public AbstractDividendColumn(int id, int helpId, ColumnContext[] contexts) {
        super(id, helpId, contexts);
    }

    @Override
    public void prepareRenderer(ColumnedTableModel model, Object row, Component comp, boolean selected,
            boolean hasFocus) {
        prepareComponent(model, row, comp, selected, hasFocus);
    }

    public void prepareComponent(ColumnedTableModel model, Object row, Component comp, boolean selected,
            boolean hasFocus) {
        super.prepareRenderer(model, row, comp, selected, hasFocus);
    }
}
