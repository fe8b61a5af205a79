package feature.integratedticket.orderentry;

import javax.swing.JComponent;

/**
 * Ties an order component to its control: reads and sets the control's value, and tells the
 * component's handler when the user changes it. Values set through setValue are not reported.
 */
abstract class SymbolAddPanel {
    private final JComponent control;
    private ComponentHandler handler;
    private boolean adjusting;

    SymbolAddPanel(JComponent control) {
        this.control = control;
    }

    abstract Object getValue();

    /** Puts the value into the control. */
    abstract void applyValue(Object value);

    void setValue(Object value) {
        // The flag silences changed() while the value is applied; finally clears it even if
        // applyValue throws, or later user changes would go unreported.
        adjusting = true;
        try {
            applyValue(value);
        } finally {
            adjusting = false;
        }
    }

    void addHandler(ComponentHandler handler) {
        // Only one handler is kept; a second call replaces the first.
        this.handler = handler;
    }

    /** Called by the control's listener on every change. */
    void changed() {
        if (!adjusting && handler != null) {
            handler.valueChanged();
        }
    }

    /** Shows the control again after the features it depends on changed. */
    void refresh() {
        control.revalidate();
        control.repaint();
    }
}
