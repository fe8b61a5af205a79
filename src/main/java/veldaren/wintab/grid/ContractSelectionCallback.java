package veldaren.wintab.grid;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JPanel;

import veldaren.layout.GridCellLayout;
import veldaren.wintab.Wintab;
import veldaren.wintab.WintabColorSchemaStyle;

/**
 * The component of a grid of window tabs: each cell's tab component placed where its cell
 * stands.
 */
public class ContractSelectionCallback extends JPanel {
    private static final long serialVersionUID = 1L;

    private final Wintab tab;

    public ContractSelectionCallback(Wintab tab, WintabColorSchemaStyle schema) {
        super(new GridCellLayout());
        this.tab = tab;
        // Other styles keep the default panel background.
        if (schema == WintabColorSchemaStyle.IBIS_BLACK) {
            setBackground(Color.BLACK);
        }
    }

    public GridCellLayout getGridLayout() {
        // The cast holds while the layout set in the constructor is not replaced.
        return (GridCellLayout) getLayout();
    }

    /**
     * Shows the tabs of the configuration's cells; a cell without a tab or component stays empty.
     */
    public void setConfiguration(WintabGridConfiguration config) {
        // Cleared first, so cells dropped from the configuration leave no component behind.
        removeAll();
        // The tab's model must be a WintabGridModel, or this throws ClassCastException.
        WintabGridModel model = (WintabGridModel) tab.getModel();
        for (IWintabGridCellConfiguration cell : config.getCells().toArray()) {
            // Compared by identity with the shared EMPTY cell.
            if (cell == IWintabGridCellConfiguration.EMPTY || cell.getConstraints() == null) {
                continue;
            }
            Wintab child = model.getTab(cell);
            Component component = child == null || child.getTabable() == null ? null : child.getTabable().getComponent();
            if (component != null) {
                add(component, cell.getConstraints());
            }
        }
        revalidate();
        repaint();
    }
}
