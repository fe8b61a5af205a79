/*
 * Shows a contract's bond attributes from its state. Rows without a contract or with a non-bond
 * security type get null.
 */
package jcolumn;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Contract2;

import ji18n.Language;

public class BondAttributesColumn extends BondColumn {
    public BondAttributesColumn() {
        super(31, 1370);       
    }
    
    /**
     * The tableType argument is ignored, and the parent always receives 31, matching the
     * constructor's index.
     */
    @Override
    public void initColumn(AppContext appContext, Layout layout, int tableType) {
        // let parent initialize
        super.initColumn(appContext, layout, 31);
        
        // and make BondAttributesColumn specific changes
        setTitle( Language.get("Column_Bond_Attributes"));
        setTooltip(Language.get("Column_Tip_Bond_Attributes"));
    }
    
    @Override
    public final Object getValue(ColumnRow row) {
        Contract2 ticker = row.getContract();
        return ticker == null
            ? null
            : !ticker.getSecType().isBond()
            ? null
            : ticker.getState().getBondAttributes();
    }
}
