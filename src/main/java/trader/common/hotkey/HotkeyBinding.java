package trader.common.hotkey;

import javax.swing.table.TableModel;

import pelbetec.HotkeyMgr;

import obtator.trader.common.ConditionComponent;

/**
 * Ties a window's hotkey manager to the table its hotkeys act on, until destroyed.
 */
public class HotkeyBinding implements ConditionComponent {
    private HotkeyMgr hotkeyMgr;
    private TableModel model;

    public HotkeyBinding(HotkeyMgr hotkeyMgr, TableModel model) {
        this.hotkeyMgr = hotkeyMgr;
        this.model = model;
    }

    public HotkeyMgr getHotkeyMgr() {
        return hotkeyMgr;
    }

    public TableModel getModel() {
        return model;
    }

    /**
     * After this both getters return null, so nothing may use the binding once it is destroyed.
     */
    public void destroy() {
        hotkeyMgr = null;
        model = null;
    }
}
