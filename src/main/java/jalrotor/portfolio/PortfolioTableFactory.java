package jalrotor.portfolio;

import java.awt.Dimension;

import belvalio.IContentProvider;

import jalrotor.PortfolioType;
import jalrotor.PositionUtils;

/**
 * Makes the portfolio table of an account for a window.
 */
public final class PortfolioTableFactory {

    private PortfolioTableFactory() {
    }

    /** A table of the account's positions, high enough to show the given number of rows. */
    public static PortfolioTable create(IContentProvider content, PositionUtils account, PortfolioType type,
            PortfolioInfo source, int visibleRows) {
        PortfolioTable table = new PortfolioTable(new PortfolioTableModel(account, type, source));
        Dimension size = table.getPreferredScrollableViewportSize();
        // Only the height changes and the width stays the default; for example, row height 16 and
        // 10 rows give 160 pixels.
        table.setPreferredScrollableViewportSize(new Dimension(size.width, table.getRowHeight() * visibleRows));
        return table;
    }
}
