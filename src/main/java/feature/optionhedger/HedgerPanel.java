package feature.optionhedger;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

import jclient.ColumnRow;
import jclient.Contract2;

import jcolumn.Layout;

import trader.tab.TabItem;
import trader.tab.TradeWindow;

/**
 * A page of the hedger tab: a table of position rows and the actions that work on the selected
 * row's contract. The actions are enabled only while a row with a contract is selected.
 */
public class HedgerPanel extends TabItem
{
	/** The rows of the page; a row index outside the list gives no row. */
	public static class RowModel extends AbstractTableModel
	{
		/**
		 * Holds ColumnRow objects; getRow casts each one it returns.
		 */
		private final List rows = new ArrayList();

		public ColumnRow getRow( int index)
		{
			// An index outside the list, such as -1 when nothing is selected, gives null instead
			// of throwing.
			return index >= 0 && index < rows.size() ? (ColumnRow) rows.get( index) : null;
		}

		public void setRows( List newRows)
		{
			// The given rows are copied into this list; null leaves the page empty.
			rows.clear();
			if ( newRows != null) {
				rows.addAll( newRows);
			}
			// A full data change also makes the table drop its selection.
			fireTableDataChanged();
		}

		public int getRowCount()
		{
			return rows.size();
		}

		public int getColumnCount()
		{
			return 1;
		}

		@Override
		public String getColumnName( int column)
		{
			return "Contract";
		}

		public Object getValueAt( int row, int column)
		{
			ColumnRow r = getRow( row);
			// A missing row or a row without a contract shows as an empty cell.
			Contract2 contract = r == null ? null : r.getContract();
			return contract == null ? "" : contract.getLabel();
		}
	}

	private final TradeWindow window;
	private final Layout layout;
	private final RowModel model = new RowModel();
	private final JTable table = new JTable( model);
	private final List actions = new ArrayList();
	private final JPanel actionPanel = new JPanel();
	private Contract2 selectedContract;

	protected HedgerPanel( TradeWindow window, Layout layout, String title)
	{
		super( window);
		this.window = window;
		this.layout = layout;
		setName( title);
	}

	/** Builds the page and adds it to its window. */
	public void init()
	{
		setLayout( new BorderLayout());
		// Single selection, so the actions always work on one contract at a time.
		table.setSelectionMode( ListSelectionModel.SINGLE_SELECTION);
		table.getSelectionModel().addListSelectionListener( new RowSelectionListener( this));
		add( new JScrollPane( table), BorderLayout.CENTER);
		add( actionPanel, BorderLayout.SOUTH);
		// Disables any actions added before init; no row is selected yet.
		setActionsEnabled( false);
		if ( window != null) {
			// Without a window the page is built but not shown in any tab.
			window.addTab( this);
		}
	}

	/** Adds an action on the selected contract, shown as a button under the table. */
	public void addAction( Action action)
	{
		actions.add( action);
		actionPanel.add( new JButton( action));
		// A new action starts enabled only if a contract is selected, whether it is added before
		// or after init.
		action.setEnabled( selectedContract != null);
	}

	/**
	 * Sets all actions alike; selectedContract is left as it is.
	 */
	public void setActionsEnabled( boolean enabled)
	{
		for ( int i = 0; i < actions.size(); i++) {
			((Action) actions.get( i)).setEnabled( enabled);
		}
	}

	public TradeWindow getWindow()
	{
		return window;
	}

	public Layout getTableLayout()
	{
		return layout;
	}

	public Contract2 getSelectedContract()
	{
		return selectedContract;
	}

	public RowModel getRowModel()
	{
		return model;
	}

	/**
	 * Package-level static accessors let helpers in this package reach the private fields.
	 */
	static JTable getTable( HedgerPanel panel)
	{
		return panel.table;
	}

	static RowModel getModel( HedgerPanel panel)
	{
		return panel.model;
	}

	/**
	 * Stores the contract only; the actions are enabled or disabled through setActionsEnabled.
	 */
	static void setSelectedContract( HedgerPanel panel, Contract2 contract)
	{
		panel.selectedContract = contract;
	}
}
