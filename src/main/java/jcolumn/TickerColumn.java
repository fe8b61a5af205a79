/*
 * Base for read-only market-data columns: values come from the volume statistics of a row's
 * contract, cells cannot be edited and setValue does nothing. Subclasses call applyColors with a
 * current and a previous value to colour a cell by the direction of change, and paintTickDots to
 * place or clear a tick dot. Clicking a flow row toggles it in its flow table model. Sorting uses
 * a comparator chosen once from the interfaces the subclass implements.
 */
package jcolumn;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Comparator;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.AuctionData;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.FlowRow;
import jclient.FlowTableModel;
import jclient.VolumeStatistics;

import jcolumn.sort.SortKeyProvider;
import jcolumn.sort.SortMode;
import jcolumn.sort.SortableColumn;

import jtable.basic.ColumnedTableModel;

import mivalia.DontObfuscate;

public abstract class TickerColumn extends Column implements SortableColumn, DontObfuscate {
	/**
	 * Static, so one controller instance is shared by every ticker column subclass.
	 */
	protected static final ESignalController tickerRenderer = new ESignalController();
	private transient Comparator sortComparator;

	@Override
	public ApplicationMode requiredMode() {
		return ApplicationMode.FINANCIAL_DATA;
	}

	public TickerColumn(int code, int widthId, ColumnContext grp) {
		super(code, widthId, new ColumnContextList(grp));
	}

	public TickerColumn(int code, int widthId, ColumnContext[] grp) {
		super(code, widthId, new ColumnContextList(grp));
	}

	@Override
	public Color getUpColor() {
		// The tick colour replaces the inherited up colour only when useTickUpColor returns true;
		// getDownColor below follows the same rule.
		return useTickUpColor() ? settings.getTickUpColor() : super.getUpColor();
	}

	@Override
	public Color getDownColor() {
		return useTickDownColor() ? settings.getTickDownColor() : super.getDownColor();
	}

	public VolumeStatistics lookupTicker(ColumnRow row, AuctionData as) {
		return as.getStatistics(row.getTopView());
	}

	public VolumeStatistics getTicker(ColumnRow row) {
		// Cell-colouring columns read the row's alternate contract instead of its main one. An
		// empty contract, or one without auction data, gives null.
		Contract2 contract = this instanceof CellColoringColumn ? row.getAlternateContract() : row.getContract();
		if (Contract2.isEmpty(contract)) {
			return null;
		}

		if (contract.getAuctionData() != null) {
			return lookupTicker(row, contract.getAuctionData());
		}

		return null;
	}

	@Override
	public void initColumn(AppContext m, Layout ref, int pos) {
		super.initColumn(m, ref, getId());
	}

	public boolean isCellEditable(ColumnedTableModel tm, Object element) {
		return false;
	}

	public Comparator getComparator(SortMode sortMode) {
		// The comparator is built on first use and cached, so the choice is fixed after that. A
		// SortKeyProvider sorts by its key, a ValueColumn uses TickerSortKey, and anything else
		// sorts by column value.
		if (sortComparator == null) {
			if (this instanceof SortKeyProvider) {
				sortComparator = new SortKeyComparator(this, ((SortKeyProvider) this).getSortKey());
			} else if (this instanceof ValueColumn) {
				sortComparator = new TickerSortKey(this);
			} else {
				sortComparator = new ColumnValueComparator(this);
			}
		}
		return sortComparator;
	}

	public void setValue(ColumnedTableModel tm, Object value, Object newValue) {
	}

	protected static void applyColors(Component comp, Layout ref, double curr, double old, boolean simpleE) {
		// Double.MAX_VALUE marks a missing value, so nothing is painted when either side is
		// missing or the value is unchanged. For example, old 10.0 and curr 10.5 give the up
		// background (the simple or full variant, chosen by simpleE) and the up foreground.
		if (old == Double.MAX_VALUE) {
			return;
		}
		if (curr == Double.MAX_VALUE) {
			return;
		}
		if (old == curr) {
			return;
		}
        
		boolean up = curr > old;
		
        if (simpleE) {
            setBackground(comp, up ? ref.getSimpleUpBackground() : ref.getSimpleDownBackground());
        }
        else {
            setBackground(comp, up ? ref.getUpBackground() : ref.getDownBackground());
        }
        
        setForeground(comp, up ? ref.getUpForeground() : ref.getDownForeground());
	}

	@Override
	public void handleClick(ColumnedTableModel tm, Object element, MouseEvent e) {
		// Only flow rows react to a click, and in that case tm must be a FlowTableModel or the
		// cast fails.
		if (!(element instanceof FlowRow)) {
			return;
		}
		FlowRow flow = (FlowRow) element;
		FlowTableModel model = (FlowTableModel) tm;
		model.toggleRow(flow);
	}

	/** True while the column's layout shows the auction figures. */
	protected boolean isAuctionMode() {
		return m_layout != null && m_layout.isAuctionMode();
	}

	/** The volume statistics of the row's contract in the row's view; null when there are none. */
	protected VolumeStatistics getVolumeStatistics(ColumnRow row) {
		return getTicker(row);
	}

	/** The index the column registers under: its own id. */
	protected int getZeroSize() {
		return getId();
	}

	/** The state of the column's tick dots. */
	protected transient qmor.tickdot.TickDotState m_tickDotState = qmor.tickdot.TickDotState.NONE;

	/** The tick dot the column draws on its cells; none by default. */
	public jtable.basic.CellDecoration getTickDot() {
		return null;
	}

	/**
	 * Shows the column's tick dot on a price cell when the value moved away from the reference
	 * (both set); otherwise, or when not shown, the cell has no dot.
	 */
	protected void paintTickDots(java.awt.Component renderer, qmor.tickdot.TickDotState state, double value,
			double reference, boolean shown) {
		if (!(renderer instanceof PriceTextRenderer)) {
			return;
		}
		PriceTextRenderer cell = (PriceTextRenderer) renderer;
		// The base getTickDot returns null, so the dot is cancelled unless a subclass supplies a
		// TickDotDecoration.
		jtable.basic.CellDecoration dot = getTickDot();
		boolean moved = value != Double.MAX_VALUE && reference != Double.MAX_VALUE && value != reference;
		if (shown && moved && dot instanceof qmor.tickdot.TickDotDecoration) {
			cell.tickDotLocation(((qmor.tickdot.TickDotDecoration) dot).getLocation());
		} else {
			cell.cancelTickDot();
		}
	}
}
