package com.ib.chart.charting.gui;

import java.util.function.Consumer;

import jutils.ArString;
import jutils.StringUtils;

/**
 * Shows the problems found in the values typed into the bar replacement dialog, one per line,
 * over the dialog.
 */
class BarDataErrorNotifier implements Consumer<ArString> {
    private final BarReplacementDialog dialog;

    BarDataErrorNotifier(BarReplacementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(ArString errors) {
        // A null or empty list shows no message.
        if (errors != null && !errors.isEmpty()) {
            // One message, one error per line: two errors give two lines.
            StringUtils.showMessage(dialog, true, String.join("\n", errors));
        }
    }
}
