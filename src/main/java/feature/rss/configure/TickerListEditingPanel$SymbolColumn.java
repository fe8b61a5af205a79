package feature.rss.configure;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

import jclient.Contract2;

import jcolumn.DescriptionColumn;
import jcolumn.style.StyleDecoratedRenderer;

import jalrorio.ComboLegs;

import jtable.basic.NonEditableColumn;
import jtable.basic.ColumnedTableModel;

import jutils.Colors;

import trader.common.tag.ActionTags;

class TickerListEditingPanel$SymbolColumn extends NonEditableColumn
{
    /**
     * One renderer instance is shared by every column of this type and by all cells.
     */
    private static final StyleDecoratedRenderer renderer;
    
    private TickerListEditingPanel$SymbolColumn() {
    }
    
    // Package-visible entry point, the no-argument constructor is private.
    TickerListEditingPanel$SymbolColumn(final OrderListener unused) {
        this();
    }
    
    public String getHeaderText() {
        return ActionTags.SYMBOL.getText();
    }
    
    @Override
    public TableCellRenderer getRenderer(final ColumnedTableModel model) {
        return TickerListEditingPanel$SymbolColumn.renderer;
    }
    
    /**
     * Foreground is always reset to the default colour, and the selection background is applied
     * only to selected cells, because the label is reused between cells.
     */
    public void renderCell(final ColumnedTableModel model, final Contract2 contract, final Component component, final boolean selected, final boolean focused) {
        final JLabel label = (JLabel)component;
        JLabel label2 = label;
        Color color = Colors.FOREGROUND;
        if (!TickerListEditingPanel.hookActive) {
            label2.setForeground(color);
            if (selected) {
                label2 = label;
                color = Colors.SELECTED_BACKGROUND;
                label2.setBackground(color);
            }
        }
        else {
            label2.setBackground(color);
        }
        // The text is the contract description, formatted through the column's current style.
        label.setText(TickerListEditingPanel$SymbolColumn.renderer.getStringValue(this.getStyle(), StyleDecoratedRenderer.getContractDesc(contract)));
        // 2 is SwingConstants.LEFT, so symbols are left-aligned.
        label.setHorizontalAlignment(2);
    }
    
    /**
     * Simple contracts, and combos whose legs are missing or invalid, get the renderer's tooltip.
     * Only a combo with valid legs gets the full description text.
     */
    public String getToolTip(final ColumnedTableModel columnedTableModel, final Contract2 contract2, final MouseEvent mouseEvent) {
        final boolean hookActive = TickerListEditingPanel.hookActive;
        Contract2 current = contract2;
        if (!hookActive) {
            if (Contract2.isSimple(current)) {
                return TickerListEditingPanel$SymbolColumn.renderer.getCellToolTipStringValue(StyleDecoratedRenderer.getContractDesc(contract2), contract2);
            }
            current = contract2;
        }
        ComboLegs legs = current.getComboLegs();
        Contract2 described;
        if (!hookActive) {
            if (legs == null) {
                return TickerListEditingPanel$SymbolColumn.renderer.getCellToolTipStringValue(StyleDecoratedRenderer.getContractDesc(contract2), contract2);
            }
            described = contract2;
            if (hookActive) {
                return DescriptionColumn.getDescription(described);
            }
            legs = described.getComboLegs();
        }
        if (legs.isValid()) {
            described = contract2;
            return DescriptionColumn.getDescription(described);
        }
        return TickerListEditingPanel$SymbolColumn.renderer.getCellToolTipStringValue(StyleDecoratedRenderer.getContractDesc(contract2), contract2);
    }
    
    /**
     * Bridges the generic column API to the typed overload. A row that is not a Contract2 fails
     * with ClassCastException.
     */
    @Override
    public String getToolTip(final ColumnedTableModel model, final Object o, final MouseEvent event) {
        return this.getToolTip(model, (Contract2)o, event);
    }
    
    /**
     * Same cast bridge as getToolTip, used for rendering.
     */
    public void renderCell(final ColumnedTableModel model, final Object o, final Component component, final boolean selected, final boolean focused) {
        this.renderCell(model, (Contract2)o, component, selected, focused);
    }
    
    static {
        renderer = new StyleDecoratedRenderer();
    }
}
