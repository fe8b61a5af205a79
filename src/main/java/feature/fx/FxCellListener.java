/*
 * When the active cell changes to a non-null cell, makes the handler's cell panel its popup
 * component; a change to null leaves it as it was.
 */
package feature.fx;

import feature.fx.cell.CellListener;
import feature.fx.cell.CellView;

class FxCellListener implements CellListener {
    final FxHotkeyListener owner;

    FxCellListener(FxHotkeyListener listener) {
        owner = listener;
    }

    public void cellChanged(CellView old, CellView nw) {
        if (nw != null) {
            FxHotkeyHandler.setPopupComponent(owner.owner, FxHotkeyHandler.getOwner(owner.owner).getGui().getCellPanel());
        }
    }

}
