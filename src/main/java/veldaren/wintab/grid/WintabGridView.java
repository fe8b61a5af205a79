/*
 * Presents a grid tab. It holds the tab and a ContractSelectionCallback built from it, listens to
 * the tab's model, and on GRID_CONFIGURATION passes the model's configuration to that callback.
 * Font, view-mode and observing changes go to every child tab as per-tab actions through the grid
 * model's forEachTab. layoutCells maps each configured cell's permission onto a row-by-column grid
 * and shrinks the rows of the layout that have nothing usable. getComponent returns the
 * ContractSelectionCallback itself.
 */
package veldaren.wintab.grid;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import jclient.AppContext;
import jclient.ClientComponent;

import jfix.AllowedFeatureStateEnum;

import veldaren.layout.GridCell;
import veldaren.layout.GridCellCollection;
import veldaren.layout.GridCellConstraints;
import veldaren.layout.GridCellLayout;
import veldaren.wintab.PermissionProvider;
import veldaren.wintab.Wintab;
import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabFontHolder;
import veldaren.wintab.WintabModelListener;
import veldaren.wintab.grid.WintabGridModelEvent.Type;

import jutils.StringUtils;

import trader.tab.TradeWindow;

import obtator.trader.common.ConditionComponent;

public class WintabGridView implements TickFlags, ConditionComponent {

    private Wintab tab;
    private ContractSelectionCallback cellConfiguration;
    private Component topLevelParent;
    private final WintabFontHolder fontHolder = new BranchFlags(this);
    /**
     * Registered on the tab's model in the constructor and removed again in destroy.
     */
    private final WintabModelListener listener = new ViewListener(this);

    protected final AppContext getClient() {
        return AppContext.getInstance();
    }

    public WintabGridView(Wintab tab, WintabColorSchemaStyle schema) {
        this.tab = tab;
        this.cellConfiguration = new ContractSelectionCallback(this.tab, schema);
        this.tab.getModel().addListener(this.listener);

    }

    /**
     * Once the tab is null, getGridModel fails, so anything that relies on it, such as setViewMode
     * or the font methods, must not run after destroy; only setObserving checks for this.
     */
    @Override
    public void destroy() {
        if (this.tab != null) {
            this.tab.getModel().removeListener(this.listener);
        }
        this.tab = null;
    }

    /**
     * Only GRID_CONFIGURATION is handled; every other event type is ignored.
     */
    private void onEvent(WintabGridModelEvent eve) {
        switch (eve.getType()) {
            case GRID_CONFIGURATION:
                refreshCells();
                break;
        }
    }

    /**
     * Skipped while the model has no configuration, so the callback keeps the last configuration
     * it received.
     */
    protected void refreshCells() {
        WintabGridConfiguration gridConfig = getGridModel().getConfiguration();
        if (gridConfig == null) {
            return;
        }
        cellConfiguration.setConfiguration(gridConfig);
    }

    /**
     * The cast requires the tab's model to be a WintabGridModel.
     */
    protected WintabGridModel getGridModel() {
        return (WintabGridModel) this.tab.getModel();
    }

    public Wintab getTab() {
        return this.tab;
    }

    public ContractSelectionCallback getCellConfiguration() {
        return this.cellConfiguration;
    }

    public WintabFontHolder getTabFontHolder() {
        return this.fontHolder;
    }

    public Component getTopLevelParent() {
        return this.topLevelParent;
    }

    public ClientComponent getUnused() {
        return null;
    }

    /**
     * Does nothing once destroyed; otherwise applies a LayoutContext carrying the flag to every
     * child.
     */
    public void setObserving(boolean observe) {
        if (tab == null) {
            return;
        }
        getGridModel().forEachTab(new LayoutContext(this, observe));


    }

    /**
     * Works in three passes. It sizes a height-by-width matrix from the largest row+rowSpan and
     * column+columnSpan among cells with constraints. Each such cell then fills its span with
     * CAN_USE, CAN_SEE or PROHIBITED from its child's permission. Finally each row takes its
     * strongest state, rows that are not CAN_USE are resized, and the height removed is returned.
     * Example: a cell at row 1, rowSpan 2, column 0, columnSpan 3 gives height 3 and width 3.
     */
    public int layoutCells(WintabGridModel gridModel, GridCellLayout layout) {
        int width = 0;
        int height = 0;

        WintabGridConfiguration configuration = gridModel.getConfiguration();

        for (IWintabGridCellConfiguration col : configuration.getCells().toArray()) {
            if (IWintabGridCellConfiguration.EMPTY == col) {
                continue;
            }
            GridCellConstraints bc = col.getConstraints();
            if (bc != null) {
                width = Math.max(width, bc.getColumn() + bc.getColumnSpan());
                height = Math.max(height, bc.getRow() + bc.getRowSpan());
            }
        }

        // Indexed [row][column]; a position that no cell covers stays null and counts as nothing
        // visible for its row.
        AllowedFeatureStateEnum[][] includings = new AllowedFeatureStateEnum[height][width];

        for (IWintabGridCellConfiguration col : configuration.getCells().toArray()) {
            if (IWintabGridCellConfiguration.EMPTY == col) {
                continue;
            }

            Wintab tab = gridModel.getTab(col);
            // These defaults make a cell with no child PROHIBITED. A child whose model is not a
            // PermissionProvider counts as usable, and a provider with a null permission counts as
            // prohibited.
            boolean consuming = false;
            boolean using = false;

            if (tab != null) {
                if (tab.getModel() instanceof PermissionProvider) {
                    PermissionProvider pack = (PermissionProvider) tab.getModel();

                    if (pack.getPermission() != null) {
                        consuming = pack.getPermission().canUse();
                        using = pack.getPermission().canSee();
                    }
                } else {
                    consuming = true;
                }
            }

            if (col != null && col.getConstraints() != null) {

                AllowedFeatureStateEnum status;
                // canUse takes precedence, so a usable cell is CAN_USE even when canSee is false.
                if (consuming) {
                    status = AllowedFeatureStateEnum.CAN_USE;
                } else {
                    status = using ? AllowedFeatureStateEnum.CAN_SEE : AllowedFeatureStateEnum.PROHIBITED;
                }
                GridCellConstraints conf = col.getConstraints();
                // Spans must fit inside the computed size; a cell with null constraints is skipped
                // here, as it was when the size was computed.
                for (int s = conf.getRow(); s < conf.getRow() + conf.getRowSpan(); s++) {
                    for (int t = conf.getColumn(); t < conf.getColumn() + conf.getColumnSpan(); t++) {
                        includings[s][t] = status;
                    }
                }

            }

        }



        int changedHeight = 0;
        GridCellCollection gridbag = layout.getCollection();
        // Here x walks rows and y walks columns. A row is CAN_USE if any cell is usable, else
        // CAN_SEE if any cell is viewable, else PROHIBITED. Example: null, CAN_USE, CAN_SEE gives
        // CAN_USE, because the xExt check keeps a later CAN_SEE from lowering it.
        for (int x = 0; x < height; x++) {
            AllowedFeatureStateEnum xExt = AllowedFeatureStateEnum.PROHIBITED;
            for (int y = 0; y < width; y++) {
                AllowedFeatureStateEnum status = includings[x][y];
                if (status == AllowedFeatureStateEnum.CAN_SEE && xExt != AllowedFeatureStateEnum.CAN_USE) {
                    xExt = AllowedFeatureStateEnum.CAN_SEE;
                } else if (includings[x][y] == AllowedFeatureStateEnum.CAN_USE) {
                    xExt = AllowedFeatureStateEnum.CAN_USE;
                }
            }

            // rows with nothing visible collapse, view-only rows keep a height of 22
            switch (xExt) {
                // Sets the row to size 0 with mode 2 and counts its whole measured size as
                // removed; CAN_USE rows keep their size.
                case PROHIBITED:
                    changedHeight += measureColumn(gridbag, x);
                    gridbag.setRowSize(x, 2, 0);
                    break;
                // Example: a row measured at 30 becomes 22 and adds 8; a row measured at 0, which
                // includes modes other than 2 or 3, subtracts 22.
                case CAN_SEE:
                    changedHeight += measureColumn(gridbag, x) - 22;
                    gridbag.setRowSize(x, 2, 22);
                    break;
            }

        }

        // The preferred size shrinks only when the net change is positive, but the return value
        // may be zero or negative.
        if (changedHeight > 0) {
            Dimension size = gridbag.getPreferredSize();
            if (size != null) {
                Dimension newSize = new Dimension(size.width, size.height - changedHeight);
                gridbag.setPreferredSize(newSize);
            }
        }

        return changedHeight;

    }

    /**
     * Only the first cell of the row is read. Its size counts when its size mode is 2 or 3, and
     * the result is 0 for any other mode, a null cell array or an empty row.
     */
    private int measureColumn(GridCellCollection container, int index) {
        int expanded = 0;
        GridCell[] cells = container.getRowCells(index);

        if (cells == null) {
            return expanded;
        }

        int limit = cells.length;

        if (limit > 0) {
            GridCell gc = cells[0];
            expanded = gc.getSizeMode() != 2 ? gc.getSizeMode() == 3 ? gc.getSize() : expanded : gc.getSize();
        }

        return expanded;

    }

    /**
     * Fires TOP_LEVEL_PARENT only when the parent really changes by StringUtils.areEqual, so
     * setting the same parent again sends nothing.
     */
    public void setTopLevelParent(Component topLevelParent) {
        if (StringUtils.areEqual(topLevelParent, this.topLevelParent)) {
            return;
        }
        this.topLevelParent = topLevelParent;
        this.getGridModel().fireEvent(Type.TOP_LEVEL_PARENT);
    }

    public TradeWindow getUnusedTheme() {
        return null;
    }

    /**
     * Applies a HistoryRequest carrying the mode to each child, then sends the current
     * configuration to the cell callback again.
     */
    @Override
    public void setViewMode(WintabViewMode mode) {
        getGridModel().forEachTab(new HistoryRequest(this, mode));
        refreshCells();
    }

    /**
     * Each child's font holder receives the given font through a FontCallback.
     */
    private void setFont(Font font) {
        getGridModel().forEachTab(new FontCallback(this, font));
    }

    /**
     * Each child's font holder is reset through a ResetCallback instead of receiving a new font.
     */
    private void updateFonts() {
        getGridModel().forEachTab(new ResetCallback(this));
    }

    @Override
    public Component getComponent() {
        return getCellConfiguration();
    }
}
