/*
 * Chooses and shows the right popup menu when a row of a CustomTable is right-clicked or picked.
 * onRightClick sets the table's location for the current page, then showPopupFor tests the row in
 * a fixed order: missing contract, algo order, other order, group row, total row, menu row, news
 * row, and finally ticker and plain rows. initPopups builds the row, contract, selection-context
 * and total-row popups together on first use. The missing-contract menu, algo panel and news popup
 * are built the first time they are needed. The theme key is stored here and pushed to whichever
 * popups already exist, and destroy and isAnyPopupVisible check only the popups that have been
 * built.
 */
package jclient;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.SwingUtilities;

import feature.algotrader.AlgoPanel;
import jclient.popup.ContractPopupMenu;
import jclient.popup.NewsPopupMenu;
import jclient.popup.RowPopupMenu;
import pelbetec.selection.Context;
import pelbetec.selection.MenuContext;
import veldaren.ThemedPopupMenu;
import veldaren.plaf.ThemeKeyed;
import portfolio.PortfolioModel;
import trader.common.hotkey.HotkeyHandler;

public class TablePopupHandler implements ThemeKeyed {
    private final AppContext app;
    private HotkeyHandler hotkeyHandler;
    private RowPopupMenu rowPopup;
    private SelectionContextMenu contextMenu;
    private ContractPopupMenu contractPopup;
    private ThemedPopupMenu totalRowPopup;
    private AlgoPanel algoPopup;
    private NewsPopupMenu newsPopup;
    /**
     * Theme key applied to the popups built here; setThemeKey may store null, which getThemeKey
     * turns back into an empty string.
     */
    private String themeKey = "";
    private MissingContractPopupMenu missingContractMenu;

//---------------------------------------------------------------------------------------------------------
    public RowPopupMenu getRowPopup() {
        return rowPopup;
    }

    public ContractPopupMenu getContractPopup() {
        return contractPopup;
    }

//---------------------------------------------------------------------------------------------------------
    public TablePopupHandler( AppContext app) {
        // With a null hotkey handler, initPopups uses the main window's handler when it builds the
        // contract popup.
        this(app, null);
    }

    public TablePopupHandler( AppContext app, HotkeyHandler hotkeyHandler) {
        this.app = app;
        this.hotkeyHandler = hotkeyHandler;
    }

//---------------------------------------------------------------------------------------------------------
    /**
     * Creates the popups, if not yet created, without installing their listeners.
     */
    public void resetPopups() {
        // Passes false, so no popup listeners are installed; popups built by this call keep that
        // state.
        initPopups(false);
    }

    private void initPopups(boolean setupListeners) {
        // The single null check guards every popup in this block, so they are built together only
        // once, and a later call with setupListeners true does not revisit them.
        if (rowPopup == null) {
            rowPopup = createPopup();
            if (setupListeners) {
                rowPopup.installListeners();
            }
            // The contract popup exists only when the permissions allow trading; otherwise it
            // stays null, and orders on plain contracts get no popup in showPopupFor.
            if (app.getPermissions().allowsTradingAction()) {
                contractPopup = new ContractPopupMenu(hotkeyHandler != null ? hotkeyHandler : app.getMainWindow().getHotkeyHandler());
                contractPopup.getMenu().setThemeKey(themeKey);
                if (setupListeners) {
                    contractPopup.installListeners();
                }
            }
            contextMenu = new SelectionContextMenu(app);
            contextMenu.getMenu().setThemeKey(themeKey);
            // Built on every first initialisation, whatever the permissions, so the total-row
            // branches of showPopupFor can use it without a null check.
            totalRowPopup = ThemedPopupMenu.create("Hide_Total_Row", false, new BasketKind(this));
        }
    }

    /**
     * Subclasses can override this to supply a different row popup; it picks up the current theme
     * key, with null read as empty.
     */
    protected RowPopupMenu createPopup() {
        RowPopupMenu popup = new RowPopupMenu();
        popup.setThemeKey(getThemeKey());
        return popup;
    }

//---------------------------------------------------------------------------------------------------------
    protected void showContextMenuForRows(CustomTable table, int rowIndex, Point point) {
        initPopups(true);
        final int[] rows = table.getSelectedRows();
        // Shows the selection context menu only if the clicked row is one of the selected rows;
        // with no selection, or a click outside it, nothing appears.
        for (int i = rows.length - 1; i >= 0; i--) {
            if (rowIndex == rows[i]) {
                contextMenu.showAt(table, point);
                return;
            }
        }
    }

//---------------------------------------------------------------------------------------------------------
    /**
     * Some column on some row of some table has been right-clicked.  Show the appropriate context menu.
     */
    public final void onRightClick(CustomTable table, int rowIndex, Point point) {
        // Must run before showPopupFor, because later branches use rowPopup, contractPopup and
        // totalRowPopup directly.
        initPopups(true);

        // Queued on the Swing event queue, so it runs after this handler has already chosen and
        // shown the popup.
        SwingUtilities.invokeLater(new StandardLayoutKind(this, table, rowIndex));

        // A negative page index means there is no current page, so the table's location is cleared
        // rather than looked up by page and row.
        if (app.getPageTracker().getPageIndex() >= 0) {
            table.loc(app.getLocations().find(new PageRowKey(
                        app.getPageTracker().getPageIndex(), rowIndex)));
        } else {
            table.loc(null);
        }
        ColumnRow row = table.page().getRow(rowIndex);

        showPopupFor(table, point, row);
    }

//---------------------------------------------------------------------------------------------------------
    protected void showPopupFor(CustomTable table, Point point, ColumnRow row) {
        // Missing contracts come first: with an order they get the missing-contract menu, which is
        // built once with the main window's hotkey handler; without an order the table shows its
        // own missing-contract ticker popup.
        if (row.getInstrument() != null && row.getInstrument().isMissingContract()) {
            Order order = row.getOrder();
            if (order != null) {
                if (missingContractMenu == null) {
                    missingContractMenu = new MissingContractPopupMenu(app.getMainWindow().getHotkeyHandler());
                }
                missingContractMenu.showFor(table, order, point, row, null, app.getLocations().getCurrent());
                return;
            }

            table.showMissingContractTickerPopupMenu(point);
            return;
        }

        Order order = row.getOrder();
        // Algo orders use one shared AlgoPanel, which is re-pointed at the clicked table and
        // refreshed before each showing.
        if (order != null && order.isAlgo()) {
            if (algoPopup == null) {
                algoPopup = new AlgoPanel();
            }

            algoPopup.setTable(table);
            algoPopup.refresh();
            algoPopup.show(table, point.x, point.y);
            return;
        }

        // Any other order is fully handled here, even when no contract popup exists, so order rows
        // never reach the row-type checks below.
        if (order != null) {
            if (contractPopup != null) {
                contractPopup.showFor(table, order, point, row, null, app.getLocations().getCurrent());
            }
            return;
        }

        boolean showTotalsPopup;
        // Group rows of a portfolio layout get no popup at all; other group rows continue to the
        // checks below.
        if (row instanceof GroupRow) {
            if (table.layoutModel() instanceof PortfolioModel) {
                return;
            }
        }
        // A row gets the total-row popup if it reports itself as a total row or is a TotalRow
        // instance.
        showTotalsPopup = row.isTotalRow();

        if (showTotalsPopup) {
            totalRowPopup.show(table, point.x, point.y);
            return;
        }

        showTotalsPopup = row instanceof TotalRow;
        if (showTotalsPopup) {
            totalRowPopup.show(table, point.x, point.y);
            return;
        }

        // Menu rows bring their own menu; a row without one shows nothing.
        showTotalsPopup = row instanceof MenuRow;
        if (showTotalsPopup) {
            RowMenu popup = ((MenuRow) row).getMenu();
            if (popup == null) {
                return;
            }

            popup.show(table, point.x, point.y);
            return;
        }

        showTotalsPopup = row.isNewsRow();
        if (showTotalsPopup) {
            // The news popup is built with the first table that needs it and then reused, with
            // only its instrument changed on each call.
            if (newsPopup == null) {
                newsPopup = NewsPopupMenu.create(table, table.mainWin().getHotkeyHandler(), Context.NEWS);
                newsPopup.setThemeKey(getThemeKey());
            }
            newsPopup.setInstrument(row.getInstrument());
            newsPopup.show(table, point.x, point.y);
            return;
        }

        // Outside a pending page, ticker rows with an instrument get the ticker popup, total,
        // type-5 and portfolio subtotal rows get none, and every other row gets the row popup.
        if (!app.getPageTracker().onPendingPage()) {
            final Instrument2 inst = row.getInstrument();

            if (row.isTickerRow() && (inst != null)) {
                // Market data is refreshed and the row is selected with the ticker-popup context
                // before the popup is shown.
                inst.getMarketData().refresh();
                app.getMainWindow().getSelectionTracker().select(row, null,
                        app.getLocations().getCurrent(), MenuContext.TICKER_POPUP_MENU);
                table.showTickerPopup(inst, point);
            } else if (row.isTotalRow()) {
                // no inline popup for total row
            } else if (row.getRowType() == 5) {
                // no inline popup for this row type
            } else if (row.isSubtotalRow()
                && (table.getModel() instanceof PortfolioModel)) {
                // no inline popup for subtotal row of a portfolio model
            } else {
                showContextMenu(table, point);
            }
        } else if (row.isTickerRow()) {
            if (row.getInstrument() != null) {
                table.showTickerPopup(row.getInstrument(), point);
            }
        }
    }

//---------------------------------------------------------------------------------------------------------
    protected void showContextMenu(CustomTable table, Point point) {
        // Assumes initPopups has run; onRightClick makes sure of this before it reaches here.
        rowPopup.showAt(table, point);
    }

//---------------------------------------------------------------------------------------------------------
    public void onRowSelected(CustomTable table, int row) {
        // Targets the centre of the row's first cell; for example, a cell rectangle at x=0, y=40,
        // 80 wide and 20 high gives the point (40, 50).
        final Rectangle rect = table.getCellRect(row, 0, true);
        onRightClick(table, row, new Point(rect.x + rect.width / 2, rect.y + rect.height / 2));
    }

//---------------------------------------------------------------------------------------------------------
    public void destroy() {
        if (algoPopup != null) {
            algoPopup.destroy();
        }

        if (contractPopup != null) {
            contractPopup.destroy();
        }

        if (contextMenu != null) {
            contextMenu.dispose();
        }

        if (rowPopup != null) {
            rowPopup.destroy();
        }

        if (totalRowPopup != null) {
            totalRowPopup.destroy();
        }

        if (newsPopup != null) {
            newsPopup.destroy();
        }

    }

//---------------------------------------------------------------------------------------------------------
    public boolean isAnyPopupVisible() {
        // Checks the algo panel, contract popup, selection context menu and row popup in that
        // order, and returns false if the row popup was never built.
        if (algoPopup != null) {
            if (algoPopup.isVisible()) {
                return true;
            }
        }

        if (contractPopup != null) {
            if (contractPopup.isPopupVisible()) {
                return true;
            }
        }

        if (contextMenu != null) {
            if (contextMenu.isPopupVisible()) {
                return true;
            }
        }

        if (rowPopup == null) {
            return false;
        } else {
            return rowPopup.isVisible();
        }
    }

//---------------------------------------------------------------------------------------------------------
    public String getThemeKey() {
        return themeKey == null ? "" : themeKey;
    }

    public void setThemeKey(String themeKey) {
        // The key is stored first, so popups built later use it; popups that already exist get it
        // right away.
        this.themeKey = themeKey;
        if (algoPopup != null) {
            algoPopup.setThemeKey(themeKey);
        }

        if (contextMenu != null) {
            contextMenu.getMenu().setThemeKey(themeKey);
        }

        if (rowPopup != null) {
            rowPopup.setThemeKey(themeKey);
        }

        if (totalRowPopup != null) {
            totalRowPopup.setThemeKey(themeKey);
        }

        if (newsPopup != null) {
            newsPopup.setThemeKey(themeKey);
        }

    }
}
