/*
 * Table model holding option rows in a call half and a put half. Each OptionPair added becomes two
 * linked OptionRow objects that are inserted together and registered. The pair is also kept in a
 * set so callers can test membership or collect pairs and valid legs. Groups, empty filler rows
 * and order rows go into both halves the same way. Cell updates are passed on to the owning
 * trader, and tick dots are served by a manager created on first use.
 */
package trader.option.data;

import java.awt.Component;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JTable;

import jclient.ColumnRow;
import jclient.Contract2;
import jclient.PmKind;

import jcolumn.Column;

import qmor.tickdot.TickDot;
import qmor.tickdot.TickDotManager;
import qmor.tickdot.TickDotSource;

import trader.common.data.table.ColumnLoader;
import trader.common.data.table.ContractRow;
import trader.common.data.table.EmptyRow;
import trader.common.data.table.FormattedValueColumn;
import trader.common.data.table.RowTableModel;
import trader.option.OptionTrader;
import trader.option.gui.PairGroup;

public class OptionTableModel extends RowTableModel
    implements TickDotSource
{
    @Override
    protected void updateRowCell(HashSet chunk, FormattedValueColumn column, int index, int row) {
        // The superclass updates the cell first; the trader is then told about a non-null value
        // along with whether the row at that position is frozen.
        super.updateRowCell(chunk, column, index, row);
        ColumnRow cell = column.getCell( index );

        if( cell == null )
            return;

        if( cell.getValue() != null )
            filter.onCellUpdated( cell.getValue(), getRowAt( row, index ).isFrozen() );
    }

    public OptionTableModel( ColumnLoader dcm, OptionTrader fl)
    {
        super(dcm);
        // Registers with the loader so its loadColumns can refresh this model's layout.
        dcm.setModel(this);
        filter = fl;
    }

    private final java.util.SortedSet<Integer> leftSelectedRows = new java.util.TreeSet<Integer>();
    private final java.util.SortedSet<Integer> rightSelectedRows = new java.util.TreeSet<Integer>();

    /** The selected rows of the left (call) half, in row order. */
    public java.util.SortedSet<Integer> getLeftSelectedRows() {
        return leftSelectedRows;
    }

    /** The selected rows of the right (put) half, in row order. */
    public java.util.SortedSet<Integer> getRightSelectedRows() {
        return rightSelectedRows;
    }

    public boolean isFrozen() {
        return frozen;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    public boolean hasActiveQuotes() {
        if( !filter.getQuoteFeed().isConnected() )
            return false;
        return true;
    }

    public void addPair( OptionPair pair, int restingTime, boolean heatStart, boolean enableForecast) {
        // Does nothing once disposed, so no rows or pairs are added.
        if (isDisposed()) return;

        OptionRow callRow = (OptionRow) createRow(pair.getCall(), heatStart, enableForecast);
        OptionRow putRow = (OptionRow) createRow(pair.getPut(), heatStart, enableForecast);

        callRow.setPartner(putRow); putRow.setPartner(callRow);
        insertRows( callRow, putRow, restingTime);
        pairs.add(pair);
        registerRow( callRow );
        registerRow( putRow );
    }

    public TickDot getTickDotFor(Column column) {
        if( tickDot == null)
            tickDot = new TickDotManager(this);
        return tickDot.getTickDot(column);
    }

    public void onVolatilityToggle () {
        refreshAll();
    }

    private OptionRow createRow(Contract2 leg, boolean heatStart, boolean enableForecast) {
        // Both table and rowData are this model; heatStart and enableForecast become the row's
        // callSide and putSide flags, and the resting time is fixed at 100.
        return new OptionRow(this, this, leg, 100, heatStart, enableForecast);
    }
    public int addSortedRow(Contract2 leg, PmKind item){
        // The third argument is the number of rows matching the leg, counted through a LegMatcher;
        // the same item backs both halves and gets an order listener.
        int index = insertRows( new ContractRow( this, item), new ContractRow(this, item), countMatching(leg) );
        item.addListener(new OrderListener(this, item) );
        return index;
    }
    private int countMatching( Contract2 leg ){
        return countRows( new LegMatcher(this, leg) );
    }
    public boolean containsPair(OptionPair pair) {
        // Membership uses OptionPair equality, so any pair with the same call and put keys
        // matches.
        return pairs.contains(pair);
    }
    @Override
    public void clearAll() {
        // Besides the superclass clearing, all rows are removed and the pair set is emptied, so
        // containsPair is false afterwards.
        super.clearAll();
        super.removeAllRows();
        pairs.clear();
    }
    public void collectPairs( Collection output){
        output.addAll( pairs);
    }

    public void addEmptyRows(int count){
        insertRows( new EmptyRow(), new EmptyRow(), count);
    }
    public void addPairsFromGroup(PairGroup source, int count){
        insertRows( source, source, count);
        super.registerGroup(source);
        // Every pair the group iterates over is recorded, so collectPairs and collectLegs include
        // it.
        for( OptionPair element : (Iterable<OptionPair>) source ){
            pairs.add(element);
        }
    }
    public int countFilledRows(){
        int count = 0;
        // Counts rows whose column 0 cell holds a non-null value; every row must return a cell
        // there.
        for (int row = 0; row < getRowCount(); row++) {
            ColumnRow object = getCell( row, 0);
            if (object.getValue() != null)
                count++;
        }
        return count;
    }

    public void collectLegs(Collection output) {
        if (pairs == null)
            return;
        for( OptionPair pair : (Set<OptionPair>) pairs ){
            // Legs that fail isValid are left out.
            if( pair.getCall().isValid() )
                output.add( pair.getCall() );
            if( pair.getPut().isValid() )
                output.add( pair.getPut() );
        }
    }

    @Override
    protected void configureTable(JTable table, Component size) {
    }

    static OptionTrader getFilter(OptionTableModel table) {
        return table.filter;
    }

    private final OptionTrader filter;
    private final Set pairs = new HashSet();
    private TickDotManager tickDot;
    private boolean frozen;
}
