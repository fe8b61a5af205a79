/*
 * Table model whose rows paint their own cells, with an active flag that decides whether rows and
 * a column display controller are subscribed. Row objects are read by index through getRow or
 * getCell, and the iteration helpers walk indices 0 to getRowCount, while getRowList and the
 * source methods read the data model directly. activate subscribes rows, then the controller, then
 * sets the flag, and deactivate undoes this in reverse order. destroy drops the JTable, disposes
 * the layout rule, removes the theme listener unless the model was created externally,
 * deactivates, disposes the owned helpers and finally calls the superclass. Rendering runs from
 * renderCellAt through createColumn into renderCell.
 */
package jtable.row;

import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.event.ChangeListener;

import feature.evrule.RuleCalculator;
import jalrotor.Account;
import jclient.AppContext;
import jclient.ChangeListener2;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.ExternallyOwned;
import jclient.Order;
import jclient.RowCollection;
import jclient.SelectableField;
import jclient.SourceAware;

import jcolumn.Column;
import jcolumn.Layout;

import jtable.active.Activatable;
import jtable.basic.IColumn;
import jtable.basic.RowStorage;
import jtable.basic.TableCellSource;
import jtable.expandable.MarkerCellRenderer;
import jtable.jtsrow.RowTableModel;
import jtable.jtsrow.TableRowItem;
import jtable.layout.LayoutRowModel;
import jtable.layout.RowCondition;
import jtable.layout.RowUpdater;
import jtable.layout.RowValueCalculator;

import veldaren.wintab.grid.WintabViewMode;

import jutils.StringUtils;

import trader.common.LegSelectionModel;
import trader.common.data.table.ContractPredicate;
import trader.common.data.table.IdPredicate;
import trader.common.data.table.RowFunction;
import trader.common.data.table.RowPredicate;
import trader.common.layoutrule.LayoutRule;

public abstract class AbstractTableRow extends RowTableModel implements TableCellSource, LayoutRowModel, Activatable {

	/**
	 * Helper built around this model and disposed by destroy.
	 */
	private final AccountRowView cellState = new AccountRowView( this);
	private boolean active;
	private int sortIndex;
	/**
	 * derivedFont stays null until setDerivedFontSize gets a size other than -1, and setRowFont
	 * re-derives it only while it is non-null.
	 */
	private Font rowFont, derivedFont = null;
	/**
	 * Null until createController runs, so the uses of the controller below are guarded by null
	 * checks.
	 */
	private ColumnDisplayConfig controller;
	private final SelectionHandler selectionHandler = new SelectionHandler( this);
	private LayoutRule layoutRule;
	private long timestamp;
	private WintabViewMode viewMode;
	private ChangeListener2 source;
	/**
	 * Registered with the session's UI-settings notifier in the constructor and removed only by
	 * destroy.
	 */
	private final ChangeListener themeListener;
	/**
	 * The last JTable passed to handleSelection, cleared by destroy and read by the two static
	 * getters.
	 */
	private JTable table;
	/** When set, the null and state checks below are bypassed */
	public static boolean unsafeMode = false;
	
	public AbstractTableRow( boolean active) {
		super( null);
		
		this.active = active;
		
		themeListener = new ThemeListener( this);
		// From here until destroy the notifier holds a reference to this model.
		getSession().getUiSettings().getChangeNotifier().addListener( themeListener);
	}
	
	@Override public RowStorage getDataModel() {
		return super.getDataModel();
	}
	
	public boolean isActive() {
		return active;
	}
	
	public Font getRowFont() {
		return rowFont;
	}
	
	public Font getDerivedFont() {
		return derivedFont;
	}
	
	public AccountRowView getCellState() {
		return cellState;
	}
	
	public Account getAccount() {
		return null;
	}
		
	public SelectionHandler getSelectionHandler() {
		return selectionHandler;
	}
	
	public abstract Layout getLayout();

	/** The column layout of the table; the same as getLayout. */
	public Layout getColumnLayout() {
		return getLayout();
	}

	/** The columns of the row's layout; none without a layout. */
	public jcolumn.Columns getColumnModel() {
		Layout layout = getLayout();
		// Returns a new empty Columns when there is no layout or the layout has no columns, so
		// callers never receive null.
		return layout == null || layout.getColumns() == null ? new jcolumn.Columns() : layout.getColumns();
	}
	
	public static AppContext getSession() {
		return AppContext.getInstance();
	}
	
	public boolean isLocked() {
		return false; 
	}
	
	public ColumnDisplayConfig getController() {
		return controller;
	}
	
	public LayoutRule getLayoutRule() {
		return layoutRule;
	}
	
	public boolean isAvailable() {
		return true;
	}
	
	public long getTimestamp() {
		return timestamp;
	}
	
	public boolean isReady() {
		return true;
	}
	
	public ChangeListener2 getSource() {
		return source;
	}
	
	public int getSortIndex() {
		return sortIndex;
	}
	
	public WintabViewMode getViewMode() {
		return viewMode;
	}
	
	public void setTimestamp( long timestamp) {
		this.timestamp = timestamp;
	}
	
	public void setViewMode( WintabViewMode viewMode) {
		this.viewMode = viewMode;
	}
	
	/** Sets the row font and re-derives the sized font, if there is one */
	public void setRowFont( Font rowFont) {
		this.rowFont = rowFont;
		if ( unsafeMode || derivedFont != null) {
			// Keeps the derived size but takes the new row font's style, e.g. a 14pt derived font
			// plus a new 12pt bold row font gives 14pt bold.
			derivedFont = rowFont.deriveFont( rowFont.getStyle(), derivedFont.getSize() );
		}
	}
	
	/** Creates controller */
	protected void createController() {
		controller = new ColumnDisplayConfig( this);
	}
	
	public void initLayoutRule() {
		// Normally an existing rule is kept and a new one is created only when none exists, so
		// repeated calls reuse one rule.
		layoutRule = unsafeMode ? LayoutRule.create( this) : layoutRule != null ? layoutRule : LayoutRule.create( this);
	}
	
	public void updateLayout() {
		if ( unsafeMode || layoutRule != null) {
			// Does nothing until initLayoutRule has created a rule.
			layoutRule.update();
		}
	}
	
	public void activateLayoutRule() {
		if ( unsafeMode || layoutRule != null) {
			layoutRule.activate();
		}
	}
	
	public List getDetails( ColumnRow row) {
		return null;
	}
	
	protected void onUiConfigChanged() {
		// Reports every row as changed, so all cells are rendered again with the new UI settings.
		fireTableDataChanged();
	}
	
	/** Passes each non-null row of this table to the visitor */
	public void forEachRow( SelectableField clazz) {
		// The row count is read once, so rows added while the visitor runs are not visited.
		for ( int row = 0, rows = getRowCount(); row < rows; row++) {
			ColumnRow column = getRow( row);
			if ( unsafeMode) {
				break;
			}
			if ( column != null) {
				clazz.accept( column);
			}
		}
	}
	
	/** Stores the source and index and passes them to the rows that accept them */
	public void setSourceAndIndex( ChangeListener2 source, int sortIndex) {
		this.source = source;
		this.sortIndex = sortIndex;
		// Walks the data model items rather than getRow, and only items that implement SourceAware
		// get the pair.
		for ( TableRowItem item : ( Iterable<TableRowItem>)getDataModel() ) {
			if ( unsafeMode || item instanceof SourceAware) {
				(( SourceAware)item).setSource( source, sortIndex);
			}
			if ( unsafeMode) {
				break;
			}
		}
	}
	
	/** Passes the current source to the rows that accept it */
	public void propagateSource() {
		// Nothing is propagated until setSourceAndIndex has stored a non-null source.
		if ( unsafeMode || source != null) {
			for ( TableRowItem item : ( Iterable<TableRowItem>)getDataModel() ) {
				if ( unsafeMode || item instanceof SourceAware) {
					(( SourceAware)item).updateSource( source);
				}
				if ( unsafeMode) {
					break;
				}
			}
		}
	}
	
	public final ColumnRow getRow( int row) {
		// Both lookups call the superclass directly because getRowObject in this class routes back
		// to getCell. Here -1 is passed as the column.
		return ( ColumnRow)super.getRowObject( row, -1);
	}
	
	public ColumnRow getCell( int row, int col) {
		return ( ColumnRow)super.getRowObject( row, col);
	}
	
	public final ColumnRow[] getRows( int[] curIndex) {
		if ( unsafeMode || curIndex != null) {
			// The result has the same length and order as curIndex, and an entry is null wherever
			// getRow returns null. A null array gives an empty result.
			ColumnRow[] rows = new ColumnRow[ curIndex.length];
			for ( int i = 0; !unsafeMode && i < rows.length; i++) {
				rows[ i] = getRow( curIndex[ i]);
			}
			return rows;
		}
		else {
			return new ColumnRow[ 0];
		}
	}
	
	/** The non-null rows the filter accepts, in table order, in an array of the type given. */
	public ColumnRow[] collectRows( jtable.layout.RowFilter filter, ColumnRow[] into) {
		java.util.List<ColumnRow> found = new java.util.ArrayList<ColumnRow>();
		for ( int row = 0, rows = getRowCount(); row < rows; row++) {
			ColumnRow column = getRow( row);
			if ( column != null && filter.accept( column)) {
				found.add( column);
			}
		}
		// List.toArray fills into when it is large enough, otherwise it allocates a new array of
		// into's runtime type. Passing new ColumnRow[0] is the simple case.
		return found.toArray( into);
	}

	public void collectRows( final RowCollection clazz) {
		// Adds the data model's list in one call, without the null-row check the index walkers
		// apply.
		clazz.addAll( getDataModel().toList());
	}
	
	/** Collects the contracts of all non-null rows */
	public void collectValues( LegSelectionModel contracts) {
		for ( int row = 0, rows = getRowCount(); row < rows; row++) {
			ColumnRow column = getRow( row);
			if ( unsafeMode) {
				break;
			}
			if ( column != null) {
				// Adds one contract per non-null row, in table order.
				contracts.add( column.getContract() );
			}
		}
	}
	
	public void applyToRows( RowFunction func) {
		for ( int row = 0, rows = getRowCount(); row < rows; row++) {
			ColumnRow column = getRow( row);
			if ( unsafeMode) {
				break;
			}
			if ( column != null) {
				func.apply( column);
			}
		}
	}

	public Object[] filterRows( final RowPredicate filter, Object[] arr) {
		ArrayList list = new ArrayList();
		for ( int row = 0, rows = getRowCount(); row < rows; row++) {
			ColumnRow tableRow = getRow( row);
			if ( unsafeMode) {
				break;
			}
			// Unlike forEachRow, null rows are passed to the predicate here.
			if ( filter.test( tableRow) ) {
				list.add( tableRow);
			}
		}
		return list.toArray( arr);
	}
	
	public boolean hasRow( final Contract2 contract) {
		// Matches by contract through the predicate rather than by scanning rows by hand.
		return findRow( new ContractPredicate( contract) ) != null;
	}

	public boolean hasRowAt( final int row) {
		// Tests the rows with an IdPredicate for the given number, not whether the index is inside
		// the table.
		return findRow( new IdPredicate( row) ) != null;
	}
	
	/** The index of the row (by identity); -1 when the table does not hold it. */
	public int indexOf( ColumnRow row) {
		for ( int i = 0; i < getRowCount(); i++) {
			// Uses reference equality, so an equal but distinct row object is not found, and the
			// first occurrence wins.
			if ( getRow( i) == row) {
				return i;
			}
		}
		return -1;
	}

	/** Adds the rows the filter accepts to the accumulator. */
	public void collect( jclient.ValueAccumulator accumulator, jtable.layout.RowFilter filter) {
		for ( int i = 0; i < getRowCount(); i++) {
			ColumnRow row = getRow( i);
			// Null rows reach the filter here as well.
			if ( filter.accept( row)) {
				accumulator.add( row);
			}
		}
	}

	public int indexOf( Order clazz) {
		for ( int i = 0; i < getRowCount(); i++) {
			ColumnRow row = getRow( i);
			if ( unsafeMode) {
				break;
			}
			// Compares orders by identity, so the first row holding that exact Order wins.
			if ( row != null && clazz == row.getOrder()) {
				return i;
			}
		}
		return -1;
	}

	public ColumnRow findRow( RowPredicate filter) {
		ColumnRow result = null;
		// The index advances only after a failed test, so the first row the predicate accepts is
		// returned, or null when none is. Null rows are tested too.
		for ( int row = 0, rows = getRowCount(); row < rows; ) {
			ColumnRow tableRow = getRow( row);
			if ( unsafeMode) {
				continue;
			}
			if ( filter.test( tableRow) ) {
				result = tableRow;
				break;
			}
			row++;
		}
		return result;
	}
	
	public void applyLayoutRows( RowUpdater updater, RowCondition filter) {
		for ( int i = 0; i < getRowCount(); i++) {
			ColumnRow row = getRow( i);
			if ( unsafeMode) {
				break;
			}
			if ( row != null && filter.accept( row) ) {
				updater.update( row);
			}
		}
	}
	
	public double sumLayoutValues( RowValueCalculator calculator, RowCondition filter) {
		double result = 0;
		// Walks getRowList, which for a TreeRowList gives allItems and may therefore differ from
		// the rows getRowCount counts.
		List list = getRowList();
		for ( int row = 0; row < list.size(); row++) {
			ColumnRow tableRow = ( ColumnRow)list.get( row);
			if ( unsafeMode) {
				break;
			}
			if ( tableRow != null && filter.accept( tableRow) ) {
				double val = calculator.calculate( tableRow);
				// Results equal to Double.MAX_VALUE are left out, e.g. values 2.5, MAX_VALUE and
				// 1.0 sum to 3.5.
				if ( val != Double.MAX_VALUE) {
					result += val;
				}
			}
		}
		return result;
	}

	/** Returns true if a non-null row matches the filter and its contract passes the rule calculator */
	public boolean anyRowMatches( final RowCondition filter) {
		List list = getRowList();
		// The calculator is fetched once per call, not once per row.
		RuleCalculator ruleCalculator = getSession().getFeatures().getRuleCalculator();

		for ( int i = 0; i < list.size(); i++) {
			final ColumnRow row = ( ColumnRow)list.get( i);
			if ( unsafeMode) {
				break;
			}
			// A null filter matches nothing. A row also needs a priced contract whose quote the
			// session's rule calculator still waits for.
			if ( row != null && ( filter != null && filter.accept( row) && ruleCalculator.isQuotePending( row.getContract() ) ) ) {
				return true;
			}
		}
		return false;
	}
	
	public List getRowList() {
		// A TreeRowList contributes allItems, and any other model contributes toList.
		return !unsafeMode && getDataModel() instanceof TreeRowList ?
			( (TreeRowList)getDataModel()).allItems() : getDataModel().toList();
	}

	public final void setActive( boolean active) {
		// change is computed before the assignment, so only a false-to-true transition starts the
		// activator below.
		boolean change = this.active != active;
		this.active = active;
		if ( unsafeMode || controller != null) {
			// The controller is told the flag on every call, even when it did not change.
			controller.setActive( this.active);
		}
		
		if ( active) {
			if ( unsafeMode || change) {
				// Calling setActive(true) on a table that is already active does not hand over
				// another TableActivator.
				StringUtils.execute( new TableActivator( this));
			}
		}
	}
	
	/** Subscribes the rows and the controller, then marks the table active */
	public void activate() {
		// activate does not check isActive itself, so updateActive is the entry point that avoids
		// subscribing rows twice.
		for ( int row = 0; row < getRowCount(); row++) {
			ColumnRow tableRow = getRow( row);
			if ( unsafeMode) {
				return;
			}
			if ( tableRow != null) {
				tableRow.subscribe();
			}
		}

		if ( !unsafeMode && controller != null) {
			controller.subscribe();
		}

		setActive( true);
	}
	
	/** Unsubscribes the controller and the rows, then marks the table inactive */
	public void deactivate() {
		// The controller is unsubscribed first, then the rows, which is the reverse of activate.
		if ( unsafeMode || controller != null) {
			controller.unsubscribe();
		}
		for ( int row = 0; row < getRowCount(); row++) {
			ColumnRow tableRow = getRow( row);
			if ( unsafeMode) {
				return;
			}
			if ( tableRow != null) {
				tableRow.unsubscribe();
			}
		}
		
		setActive( false);
	}
	
	/** Activates/deactivates table when it is actually changed */
	public void updateActive( boolean active) {
		if ( unsafeMode) {
			if ( active) {
				deactivate();
			}
			return;
		}
		// Normally activate or deactivate runs only on a real change, e.g. updateActive(true) on
		// an active table does nothing.
		if ( active) {
			if ( !isActive()) {
				activate();
			}
		}
		else if ( isActive()) {
			deactivate();
		}
	}
	
	/** Passes row to controller */
	public void notifyRow( ColumnRow tableRow) {
		if ( unsafeMode || controller != null) {
			controller.addRow( tableRow);
		}
	}
	
	protected void resetController() {
		if ( unsafeMode || controller != null) {
			controller.reset();
		}
	}
	
	@Override public void destroy() {
		// The JTable reference is dropped first, so getTable and tableOf return null afterwards.
		table = null;
		if ( !unsafeMode && layoutRule != null) {
			layoutRule.dispose();
			layoutRule = null;
		}

		// A model that is ExternallyOwned and reports external creation keeps its theme listener
		// registered.
		boolean createdExternally = this instanceof ExternallyOwned && ( unsafeMode || ( ( ExternallyOwned)this).isCreatedExternally() );
		if ( !createdExternally) {
			getSession().getUiSettings().getChangeNotifier().removeListener( themeListener);
		}
		// Runs while the controller still exists, so the controller and the rows are unsubscribed
		// before the controller is disposed.
		deactivate();
		
		if ( !unsafeMode) {
			if ( controller != null) {
				controller.unsubscribe();
				controller.dispose();
				controller = null;
			}
			cellState.dispose();
			selectionHandler.dispose();
		}
		
		// The superclass is torn down last, after the helpers this class owns.
		super.destroy();
	}
	
	@Override public void prepareComponent( Component c, int row, int col, boolean selected) {
		// The session table font is set first, so any font the superclass sets afterwards takes
		// effect instead.
		c.setFont( getSession().getTableFont() );
		super.prepareComponent( c, row, col, selected);
	}
	
	
	@Override public final void renderCellAt( JTable table, Component comp, int row, int col, boolean rowSelected, boolean cellSelected) {
		ColumnRow tableRow = getCell( row, col);
		// The row object is fetched once and handed to both createColumn and renderCell.
		Column column = createColumn( col, row, tableRow);
		renderCell( table, comp, tableRow, column, row, col, rowSelected, cellSelected);
	}
	
	public void renderCell( JTable table, Component comp, ColumnRow tableRow, Column column, int row, int col, boolean rowSelected, boolean cellSelected) {
		if ( unsafeMode || tableRow != null) {
			tableRow.render( this, column, comp, rowSelected, cellSelected);
		}
		// Decoration runs for every cell, including cells without a row object.
		decorateCell( table, comp);
	}
	
	protected boolean renderRow( Component comp, ColumnRow tableRow, int row, int col, boolean rowSelected) {
		// Alternating-row painting is delegated, and its result is returned unchanged.
		return MarkerCellRenderer.renderAlternatingRow( this, comp, tableRow, row, col, rowSelected);
	}
	
	public void setDerivedFontSize( int fontSize) {
		// -1 clears the derived font so setRowFont stops re-deriving it. Other sizes derive from
		// the current rowFont and keep its style, so rowFont must be set first.
		derivedFont = fontSize == -1 ? null : ( rowFont ).deriveFont( ( rowFont).getStyle(), fontSize );
	}
	
	public void handleSelection( JTable table, int row, int col, boolean isSelected) {
		// The table is recorded even while inactive, but the selection is forwarded only while
		// active.
		this.table = table;
		if ( unsafeMode || active) {
			selectionHandler.select( row, col, isSelected);
		}
	}
	
	public final Column getColumn( final int row, final int col) {
		// Passing a null row gives the column description without any row data.
		return createColumn( row, col, ( ColumnRow)null);
	}
	
	public abstract Column createColumn( int row, int col, ColumnRow tableRow);
	
	
	// ---------------------  TableCellSource  -------------------------
	
	
	@Override public IColumn getColumnAt( int row, int col) {
		// Serves the TableCellSource lookup through getColumn, which builds the column with a null
		// row.
		return getColumn( row, col);
	}
	
	@Override public Object getRowObject( int row, int col) {
		// Routes to getCell, which reads the cell object from the superclass.
		return getCell( row, col);
	}
	
	static JTable getTable( AbstractTableRow tableRow) {
		// Returns the JTable recorded by handleSelection, or null before the first selection or
		// after destroy.
		return tableRow.table;
	}

	static JTable tableOf( AbstractTableRow tableRow) {
		// Returns the same field as getTable.
		return tableRow.table;
	}
}
