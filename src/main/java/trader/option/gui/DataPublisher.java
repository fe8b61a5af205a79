package trader.option.gui;

import jclient.Contract2;

import veldaren.BladeEditableComboMode;

import trader.option.OptionContext;

/**
 * The underlying field of the page's title pane: it shows the underlying (VIEW) or lets the
 * user type another one (EDIT); with no underlying yet, activating it opens it for editing.
 */
class DataPublisher {
    private final OptionContext context;
    private BladeEditableComboMode mode = BladeEditableComboMode.VIEW;
    private Contract2 contract;

    DataPublisher(OptionContext context) {
        this.context = context;
    }

    public void setContract(Contract2 contract) {
        this.contract = contract;
        // Once an underlying arrives, a field waiting to be edited goes back to view.
        if (contract != null && mode == BladeEditableComboMode.EDIT_IF_EMPTY_LATER) {
            mode = BladeEditableComboMode.VIEW;
        }
    }

    public Contract2 getContract() {
        return contract;
    }

    /** The page became active in its window: with no underlying the field waits for one. */
    public void activate() {
        // Only view mode turns into waiting. A field already being edited is left alone.
        if (contract == null && mode == BladeEditableComboMode.VIEW) {
            mode = BladeEditableComboMode.EDIT_IF_EMPTY_LATER;
        }
        // The window status shows the symbol only when there is both a window and an underlying.
        if (context.getWindow() != null && contract != null) {
            context.getWindow().setStatus(contract.getSymbol());
        }
    }

    public BladeEditableComboMode getMode() {
        return mode;
    }

    public void setMode(BladeEditableComboMode mode) {
        // Null is taken as view, so the mode is never null.
        this.mode = mode != null ? mode : BladeEditableComboMode.VIEW;
    }

    public void destroy() {
        // The field returns to its starting state: no underlying, view mode.
        contract = null;
        mode = BladeEditableComboMode.VIEW;
    }
}
