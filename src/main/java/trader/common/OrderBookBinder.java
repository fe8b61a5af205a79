/*
 * Connects order book rows to their model. It feeds the base binder two record handlers, wrapping
 * both in PendingKind when extra handlers are given, and forwards change notifications to the
 * model. It also builds one cell component per row. Binding and unbinding of rows that carry a
 * record are deferred through StringUtils.runLater.
 */
package trader.common;

import java.awt.Dimension;

import lannovio.DeepBookFrame;
import jclient.record.RecordHandler;
import veldaren.CellComponent;
import jutils.StringUtils;
import trader.booktrader.BookBinder;

class OrderBookBinder extends BookBinder {

    private final RecordHandler secondarySource = new StockLoanKind(this);
    private final RecordHandler primarySource = new PortfolioKind(this);

    final OrderBookModel model;

    /**
     * When c is null, e is ignored and the two built-in handlers are used as they are.
     */
    public OrderBookBinder( OrderBookModel m, RecordHandler c, RecordHandler e) {
        super();
        model = m;

        if ( c != null ){ 
            setSources( new PendingKind(primarySource, c, null), new PendingKind(secondarySource, e, null));
        } else { 
            setSources( primarySource, secondarySource);
        }
    }

    @Override
    protected void onChanged() {
        OrderBookModel.fireChanged( model);
    }

    @Override
    protected void bindRow( FieldBinder r) {
        // A read-only model makes each bound row read-only; this method only ever sets the flag,
        // never clears it.
        if (model.isReadOnly()) {
            r.setReadOnly( true);
        }

        if (r.getRecord() != null) {
            StringUtils.runLater( new AssetGroupedKind(this, r));
        }
    }

    @Override
    protected void unbindRow( FieldBinder r) {
        if (r.getRecord() != null) {
            StringUtils.runLater( new RowUnbindTask(this, r));
        }
    }

    @Override
    protected void createCell(FieldBinder r) {
        CellModel m = new CellModel( this, OrderBookModel.valueOf( r), r);
        CellComponent     c = new BookCell( this, m, r);

        // A minimum width of 5 lets the cell shrink sideways while keeping its preferred height.
        c.setMinimumSize(new Dimension(5, c.getPreferredSize().height));

        c.setToolTipText("");

        if (DeepBookFrame.getBackgroundColor() != null) {
            c.setBackground(DeepBookFrame.getBackgroundColor());
        }

        r.setComponent(c);
    }
}
