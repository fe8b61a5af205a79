/*
 * Menu OK/cancel listener that, on OK, records the column's feature tag as used, flips the
 * column's enabled flag and reports the index to the owning ColumnSelector; cancel changes
 * nothing.
 */
package talrenex;

import jclient.AppContext;

class ColumnToggleAction implements feature.selector.menu.OkCancelListener {
    final ColumnInfo column;
    final int index;
    final ColumnSelector owner;

    ColumnToggleAction(final ColumnSelector owner, final ColumnInfo column, final int index) {
        this.owner = owner;
        this.column = column;
        this.index = index;
    }

    public void onCancel() {
    }

    public void onOK() {
        AppContext.getInstance().getUiSettings().getFeatureUsage().setUsed(this.column.featureTag(), true);
        this.column.setEnabled( !this.column.isEnabled() );
        ColumnSelector.columnToggled(this.owner, this, this.index, this.index);
    }
}
