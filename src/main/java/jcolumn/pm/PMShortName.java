/*
 * Left-aligned text column showing each row contract's short name. Rows with no contract, or whose
 * name permission is not allowed, show nothing. The column is marked static and asks for no tick
 * tags.
 */
package jcolumn.pm;

import javax.swing.JLabel;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Contract2;

import jcolumn.ColumnCategory;
import jcolumn.Layout;

import torlerel.TickTag;

import ji18n.Language;

public class PMShortName extends AbstractPMColumn {
    private static final TickTag[] emptyArray = new TickTag[0];

    @Override
    public boolean isTextColumn() {
        return true;
    }

    @Override
    public TickTag[] getTickTags(Layout currentLayout) {
        return emptyArray;
    }

    public PMShortName() {
        super(80, 1038, ColumnCategory.PM);
        m_alignment = JLabel.LEFT;
    }

    @Override
    public void init(AppContext model, Layout layout, int columnId) {
        // The column id argument is ignored in favor of the fixed id 80, the same id the
        // constructor uses.
        super.init(model, layout, 80);
        m_name = Language.get("Parm_Short_Name");
    }

    @Override
    public Object getValue(ColumnRow row) {
        Contract2 contract = row.getContract();
        if (!flag && contract == null)
            return null;

        if (!flag && !row.getContract().getNamePermission().isAllowed())
            return null;

        return row.getContract().getShortName(false);
    }

    @Override
    protected boolean isStatic() {
        return true;
    }
}
