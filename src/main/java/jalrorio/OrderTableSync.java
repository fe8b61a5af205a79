/*
 * Collects order items for one instrument as updates arrive, writes them and any missing legs into
 * that instrument's order table, and selects a row once the expected number of updates has come
 * in. applyUpdate counts each update, resolves the instrument, its row and its table once, and
 * then either selects a row already present or hands the item to insertRow. insertRow tries three
 * paths in order: writing into the instrument row, pushing the pending list to a table model, or
 * adding items to the host's order proxy. rows collects the leg rows or items added along the way.
 */
package jalrorio;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import jclient.OrderSource;
import jclient.ColumnRow;
import jclient.InstrumentRow;
import jclient.OrderColumnRow;
import jclient.OrderTable;

public final class OrderTableSync
{
	private final OrderSource source;
	private final ComboHost host;
	/**
	 * Every non-null item received in mode 0, in arrival order; pushed to the table model as one
	 * array.
	 */
	private final ArrayList pendingRows = new ArrayList();
	/**
	 * Counts every update, null included; row selection waits until this equals expectedCount.
	 */
	private int receivedCount;
	private int expectedCount;
	private jclient.Instrument instrument;
	private OrderTable table;
	private InstrumentRow instrumentRow;
	private int selectedRow;
	private final ArrayList rows = new ArrayList();
	/**
	 * Stays -1 until the instrument's table has been resolved.
	 */
	private int rowIndex = -1;

	public ArrayList getRows()
	{
		return rows;
	}

	public int getRowIndex()
	{
		return rowIndex;
	}

	public OrderTableSync(ComboHost host, OrderSource source, jclient.Instrument instrument, int expectedCount)
	{
		this.host = host;
		this.source = source;
		this.instrument = instrument;
		this.expectedCount = expectedCount;
	}

	public void applyUpdate(jclient.OrderItem contract)
	{
		if (WindowManager.mode == 0)
		{
			this.receivedCount += 1;
			if (contract != null)
			{
				this.pendingRows.add(contract);
			}
		}
		if (WindowManager.mode == 0)
		{
			// without a known instrument, take it from the host's proxy
			if ((this.instrument == null) && (this.instrumentRow == null) && ((this.host.getProxy() instanceof jalrorio.proxy.InstrumentProxy))) {
				this.instrument = ((jalrorio.proxy.InstrumentProxy)this.host.getProxy()).getInstrument();
			}
			// Resolved only once. An existing row gives its table and its next free row; otherwise
			// a new table is created and no row is preselected.
			if ((this.instrument != null) && (this.instrumentRow == null))
			{
				this.instrumentRow = getServices().getTableManager().findRow(this.instrument);
				this.table = (this.instrumentRow == null ? getServices().getTableManager().createTable(this.instrument) : getServices().getTableManager().getTable(this.instrumentRow.tableKey));
				this.selectedRow = (this.instrumentRow == null ? -1 : this.instrumentRow.nextRow);
				this.rowIndex = getServices().getTableManager().indexOf(this.table);
			}
		}
		// An item already in the table is selected rather than inserted again.
		if ((WindowManager.mode == 0) && (this.table != null) && (this.table.contains(contract)))
		{
			this.selectedRow = this.table.indexOf(contract);
		}
		else
		{
			insertRow(contract);
		}
		// select the row once every expected update has arrived
		if ((WindowManager.mode == 0) && ((this.receivedCount != this.expectedCount) || (this.table == null)))
		{
			return;
		}
		// With no row chosen yet, the table's index of the current item is used; the check above
		// guarantees the table is non-null in mode 0.
		if ((WindowManager.mode == 0) && (this.selectedRow == -1)) this.selectedRow = this.table.indexOf(contract);
		if (this.selectedRow != -1) {
			this.table.getTable().setRowSelectionInterval(this.selectedRow, this.selectedRow);
		}
	}

	private synchronized void insertRow(final jclient.OrderItem contract)
	{
		// The direct path needs a resolved instrument row and a non-null item; spread rows skip
		// the column-row refresh.
		if ((WindowManager.mode == 0) && (this.instrumentRow != null) && (contract != null))
		{
			boolean possSpreadOrder = getServices().getTableManager().isSpread(this.instrumentRow);
			if (!possSpreadOrder)
			{
				ColumnRow row = getServices().getTableManager().getColumnRow(this.instrumentRow);
				if ((row instanceof OrderColumnRow))
				{
					OrderColumnRow orderRow = (OrderColumnRow)row;
					orderRow.refresh();
				}
			}
			getServices().getOrderManager().getRowWriter().writeItem(this.instrumentRow, contract, this.source);
			// The row insert is queued on the Swing event thread, but nextRow advances at once so
			// the legs written next take the rows after it.
			SwingUtilities.invokeLater(new InsertRowTask(this, contract));
			this.instrumentRow.nextRow += 1;

			this.host.addItem(contract);

			// For expanded orders, expandable legs are matched by conid and symbol; all other legs
			// are matched by conid alone.
			boolean isExpanded = WindowManager.expandedKeys.contains(contract.getKey());

			if (this.host.getOptions().showLegs())
			{
				for (int leg_i = 0; leg_i < contract.getLegs().count(); leg_i++)
				{
					elrelin.Contract2 leg = contract.getLegs().get(leg_i).getContract();

					boolean missing;
					if ((!isExpanded) || (!leg.getDetails().isExpandable()))
					{
						missing = this.table.findByConid(leg.getConid()) == null;
					}
					else
					{
						boolean foundBySymbol = this.table.hasLeg(leg.getConid(), leg.getSymbol());
						missing = !foundBySymbol;
					}

					// Only legs not yet in the table are written; each takes the next row and is
					// recorded in rows.
					if (missing)
					{
						this.instrumentRow.setChanged(true);
						getServices().getOrderManager().getRowWriter().writeLeg(this.instrumentRow, leg, this.source);
						this.rows.add(this.table.getRowAt(this.instrumentRow.nextRow));
						this.instrumentRow.nextRow += 1;
					}
				}
			}
			return;
		}
		// Without an instrument row, the whole pending list replaces the table model's items; in
		// mode 0 the method stops here.
		if ((WindowManager.mode != 0) || (getTableModel() != null))
		{
			jclient.OrderItem[] contractsAr = (jclient.OrderItem[])this.pendingRows.toArray(new jclient.OrderItem[0]);
			getTableModel().setItems(contractsAr);
			if (WindowManager.mode == 0) {
				return;
			}
		}
		// Last path: with an order proxy, leg items are added first when legs are shown, then the
		// order item itself.
		if ((contract != null) && ((this.host.getProxy() instanceof jalrorio.proxy.OrderProxy)))
		{
			if (this.host.getOptions().showLegs())
			{
				for (int leg_i = 0; leg_i < contract.getLegs().count(); leg_i++)
				{
					elrelin.Contract2 leg = contract.getLegs().get(leg_i).getContract();
					jclient.OrderItem orderItem = getServices().getItemFactory().createItem(leg, null);
					((jalrorio.proxy.OrderProxy)this.host.getProxy()).addItem(orderItem);
					this.rows.add(orderItem);
				}
			}
			((jalrorio.proxy.OrderProxy)this.host.getProxy()).addItem(contract);
		}
	}

	private elrelin.OrderTableModel getTableModel()
	{
		// Prefers the source's delegate when it is an OrderTableModel, then the host's delegate;
		// in mode 0 it returns null if neither qualifies.
		if ((WindowManager.mode == 0) && (this.source != null) && (this.source.getDelegate() != null) && ((this.source.getDelegate() instanceof elrelin.OrderTableModel)))
		{
			return (elrelin.OrderTableModel)this.source.getDelegate();
		}
		elrelin.RegistrationDelegate model = this.host.getDelegate();
		if ((WindowManager.mode == 0) && (model == null)) return null;
		if ((WindowManager.mode == 0) && (!(this.host.getDelegate() instanceof elrelin.OrderTableModel))) return null;
		return (elrelin.OrderTableModel)this.host.getDelegate();
	}

	private jclient.AppContext getServices()
	{
		return jclient.AppContext.getInstance();
	}

	// accessor used by InsertRowTask
	static jclient.AppContext servicesOf(OrderTableSync sync)
	{
		return sync.getServices();
	}
}
