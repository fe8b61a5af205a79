/*
 * Builds the two column halves of the option table. The configured columns are split into a call
 * half and a put half, and five fixed column ids get a flag set true on the call side and false on
 * the put side. An expiration column may be added to the call half, and the put half then receives
 * the full configured column list. After the halves are set, the attached model, if any, refreshes
 * its layout.
 */
package trader.option.data;

import jcolumn.Column;
import jcolumn.ColumnKind;

import trader.common.data.table.ColumnHalf;
import trader.common.data.table.ColumnLoader;
import trader.common.data.table.NewswireOwner;
import trader.option.OptionTrader;
import trader.option.gui.SimpleDescriptionColumn;

public class OptionTableLoader extends ColumnLoader {

    public OptionTableLoader(OptionTrader fl){
        super(fl.getColumnSettings());

        owner = fl;
    }

    @Override
    public void loadColumns () {
        ColumnHalf[] pair =  ColumnHalf.split( getClient(), getColumnConfig(), true, columnKindC);

        ColumnHalf callHalf = pair[0];
        ColumnHalf putHalf = pair[1];

        applyColumnFlags(callHalf, true);
        applyColumnFlags(putHalf, false);

        boolean showExpirations = getColumnConfig().isVisible(2);
        // Column 2 is shown when the layout has it visible or the trader config asks for
        // expiration headers; if it is missing from the collection it is added first and then
        // looked up again.
        if( showExpirations || shouldShowExpiration() ){
            Column expirations = getColumnConfig().getColumns().findColumn(2);
            if( expirations == null){
                getColumnConfig().getColumns().addColumn(2);
                expirations = getColumnConfig().getColumns().findColumn(2);
            }
            SimpleDescriptionColumn wrapper = new SimpleDescriptionColumn(expirations);
            callHalf.add( new NewswireOwner(getClient(), wrapper, getColumnConfig()) );
        }
        putHalf.addColumns( getClient(), getColumnConfig().getColumns(), true, columnKindA, getColumnConfig());

        setHalves(callHalf, putHalf);

        // The model is attached only when OptionTableModel's constructor calls setModel, so before
        // that no layout refresh happens.
        if( getModel() != null)
            getModel().refreshLayout();
    }

    public void reloadTable() {
        reloadColumns();
    }

    public void rebuild() {
        rebuildColumns();
    }

    @Override
    protected boolean isResizable() {
        return true;
    }

    private boolean shouldShowExpiration() {
        return owner.getConfig().getShowExpirationHeaders();
    }

    private static ColumnHalf applyColumnFlags(ColumnHalf list, boolean askXAttributes) {
        for (int index = 0; index < OptionTableLoader.columnIndexes.length; index++)
            list.setFlag(OptionTableLoader.columnIndexes[index], askXAttributes);
        return list;
    }

    public static final ColumnKind columnKindA = new TickBase();
    public static final ColumnKind columnKindB = new ResolveTarget();
    public static final ColumnKind columnKindC = new FieldValue();

    private final OptionTrader owner;

    private static final int[] columnIndexes = new int[] {
            0,
            99,
            1,
            2,
            34
    };

}
