package jalrotor.portfolio;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import app.brabeto.FxPosition;

import jalrotor.PortfolioType;
import jalrotor.PositionUtils;

/**
 * The positions of one account that a portfolio table shows, one a row: those of the portfolio of
 * its type that are not flat.
 */
public class PortfolioTableModel extends AbstractTableModel {
    private static final String[] COLUMNS = {"Contract", "Position"};

    private final PositionUtils account;
    private final PortfolioType type;
    private final PortfolioInfo source;
    private final List<FxPosition> positions = new ArrayList<>();

    public PortfolioTableModel(PositionUtils account, PortfolioType type, PortfolioInfo source) {
        this.account = account;
        this.type = type;
        this.source = source;
        // The rows are filled at construction, so a new table shows the current positions at once.
        recalculate();
    }

    public PositionUtils getAccount() {
        return account;
    }

    public PortfolioInfo getSource() {
        return source;
    }

    /** Takes the positions of the portfolio again, leaving out the flat ones. */
    public synchronized void recalculate() {
        // Clearing first makes each call rebuild the rows rather than add to them; no table event
        // is fired here.
        positions.clear();
        for (FxPosition position : type.portfolio().getPositions()) {
            // Flat positions are left out, so the row count can be below the portfolio's size.
            if (position.hasPosition()) {
                positions.add(position);
            }
        }
    }

    public synchronized List<FxPosition> getPositions() {
        // A copy, so callers may change it without touching the rows.
        return new ArrayList<>(positions);
    }

    public synchronized FxPosition getPositionAt(int row) {
        // Throws IndexOutOfBoundsException for a row outside 0 to the row count minus one.
        return positions.get(row);
    }

    /** Shows no positions any more. */
    public synchronized void destroy() {
        positions.clear();
    }

    @Override
    public synchronized int getRowCount() {
        return positions.size();
    }

    @Override
    public int getColumnCount() {
        return COLUMNS.length;
    }

    @Override
    public String getColumnName(int column) {
        return COLUMNS[column];
    }

    @Override
    public synchronized Object getValueAt(int row, int column) {
        FxPosition position = positions.get(row);
        // Column 0 shows the symbol; every other column shows the position as a Double.
        return column == 0 ? (Object) position.getSymbol() : Double.valueOf(position.getPosition());
    }
}
