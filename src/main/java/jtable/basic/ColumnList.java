/*
 * Holds the table's column descriptors (IColumn objects in an untyped list) and turns them into
 * Swing TableColumnModels, setting each TableColumn's model index to the descriptor's position in
 * the list. createOrderedColumnModel rebuilds a model in the order of a saved one by matching
 * header text. The lookup helpers find descriptors by position, by header or by model index.
 * isSameOrder compares two lists by the model indices of their IndexedColumn entries.
 */
package jtable.basic;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jtable.basic.jcolumn.IndexedColumn;
import jutils.StringUtils;

public class ColumnList extends ArrayList {
    
    /** The column at the index; same as getColumnAt. */
    public IColumn getColumn(int idx) {
        return getColumnAt(idx);
    }

    /** The columns themselves. */
    public ColumnList getColumns() {
        return this;
    }

    /**
     * Returns null for any index outside 0..size()-1 instead of throwing.
     */
    public IColumn getColumnAt(int idx) {
        if( idx < 0 ) return null;
        if( idx < this.size() ) return (IColumn)this.get(idx);
        return null;
    }
    
    /**
     * Returns the first column whose header equals hdr under StringUtils.isEqual, or null if none
     * does.
     */
    public IColumn getColumnByHeader(String hdr) {
        for( Iterator it = this.iterator(); it.hasNext(); ) {
            IColumn col = (IColumn)it.next();
            if( StringUtils.isEqual( hdr, col.getHeaderText() ) ) return col;
        }
        return null;
    }
    
    /**
     * Columns that are not IndexedColumn are skipped; the first match wins, and -1 means no match.
     */
    public int indexOfModelColumn(int modelIndex) {
        int placeIdx = -1;
        for (int i = 0; i < this.size(); i++) {
            IColumn col = (IColumn)this.get(i);
            if (col instanceof IndexedColumn) {
                IndexedColumn col2 = (IndexedColumn) col;
                if (col2.getModelIndex() == modelIndex) {
                    placeIdx = i;
                    break;
                }
            }
        }
        return placeIdx;
    }
    
    public TableColumnModel createColumnModel() {
        return createColumnModel(false);
    }
    
    public TableColumnModel createColumnModel( boolean useColumnIdentifier) {
        DefaultTableColumnModel model = new DefaultTableColumnModel();
        for( int i=0; i < this.size(); i++ ) {
            IColumn col = (IColumn) this.get(i);
            addColumnTo( model, i, col, useColumnIdentifier);
        }
        return model;
    }
    
    protected void addColumnTo( TableColumnModel model, int index, IColumn col, boolean useColumnIdentifier) {
        // The position passed in becomes the TableColumn's model index, so a descriptor placed
        // with index 3 shows table-model column 3.
        TableColumn tc = new TableColumn(index,col.getWidth());
        // A descriptor may be both a MaxWidthColumn and a MinWidthColumn; the max width is applied
        // first.
        if( col instanceof MaxWidthColumn) {
            tc.setMaxWidth( ((MaxWidthColumn)col).getMaxWidth());
        }
        if( col instanceof MinWidthColumn) {
            tc.setMinWidth( ((MinWidthColumn)col).getMinWidth());
        }
        tc.setHeaderValue( col.getHeaderText() );
        // A column without its own header renderer keeps the table header's default.
        if( col.getHeaderRenderer() != null ) {
            tc.setHeaderRenderer( col.getHeaderRenderer() );
        }
        
        if (useColumnIdentifier) {
            // The identifier is the descriptor's Class object, so columns can be looked up by
            // class.
            tc.setIdentifier( col.getClass() );
        }
        model.addColumn(tc);
    }
    
    public TableColumnModel createOrderedColumnModel(boolean useColumnIdentifier, TableColumnModel restoreModel) {
        // An absent saved model, or one with no columns, falls back to plain list order.
        if ((restoreModel == null) || (restoreModel.getColumnCount() < 1)) {
            return createColumnModel(useColumnIdentifier);
        } else {
            TableColumnModel model = new DefaultTableColumnModel();
            
            // Marks the list entries already placed, so each descriptor appears at most once.
            boolean[] usedColumns = new boolean[size()];
            for(int i = 0, icount = restoreModel.getColumnCount(); i < icount; i++) {
                String columnName = restoreModel.getColumn(i).getHeaderValue().toString();
                int best = -1;
                for(int j = 0, jcount = size(); j < jcount; j++ ) {
                    IColumn col = (IColumn)get(j);
                    // A restored header matches a column when it starts with that column's header
                    // text, so a saved header with extra trailing text still finds its column. The
                    // unused column with the longest matching header wins; ties go to list order.
                    if (!usedColumns[j] && columnName.indexOf(col.getHeaderText()) == 0
                            && (best < 0 || col.getHeaderText().length() > ((IColumn)get(best)).getHeaderText().length())) {
                        best = j;
                    }
                }
                // A saved column that matches no unused descriptor is dropped.
                if (best >= 0) {
                    addColumnTo(model, best, (IColumn)get(best), useColumnIdentifier);
                    usedColumns[best] = true;
                }
            }

            // Descriptors the saved model did not name are appended in list order. Example: saved
            // headers "Price (USD)" and "Name" against the list Name, Price, Price (USD) place
            // index 2, then 0, and then append 1.
            for(int i = 0, count = size(); i < count; i++) {
                if (!usedColumns[i]) {
                    addColumnTo(model, i, (IColumn)get(i), useColumnIdentifier);
                }
            }
            return model;
        }
    }
    
    public void addColumns( IColumn[] columns) {
        for(int i=0; i < columns.length; ++i ) {
            add( columns[i]);
        }
    }
    
    public boolean isSameOrder( ColumnList b) {
        boolean isSame = true;
        int size = this.size();
        
        // Lists of different lengths never have the same order, while two empty lists do.
        if (size == b.size()) {
            for( int i=0; i < size; ++i) {
                IColumn cola = (IColumn) this.get(i);
                IColumn colb = (IColumn) b.get(i);
                
                int modelIndexA = getModelIndex(cola);

                int modelIndexB = getModelIndex(colb);
                                    
                // columns without a model index never count as matching
                if (modelIndexA != Integer.MAX_VALUE && modelIndexB != Integer.MAX_VALUE) {
                    isSame = (modelIndexA == modelIndexB);
                }
                else {
                    isSame = false;
                }
                if( ! isSame ) break;
            }
        } else {
            isSame = false;
        }
        return isSame;
    }

    private int getModelIndex(IColumn colA) {
        // Integer.MAX_VALUE marks a column that has no model index.
        int modelIndexA = Integer.MAX_VALUE;
        if (colA instanceof IndexedColumn) {
            IndexedColumn col = (IndexedColumn) colA;
            modelIndexA = col.getModelIndex();
        }
        return modelIndexA;
    }
}
