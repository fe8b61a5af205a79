/*
 * Shows the instrument's status instead of the cell value: active text only when the instrument is
 * available and its details report active status, otherwise inactive text.
 */
package com.ib.chart.timesales.columns;

import javax.swing.JTable;

import jclient.Instrument2;

import trader.common.tag.ActionTags;

class StatusCellRenderer extends BaseCellRenderer {

    @Override
    protected String getCellText(JTable table, Object value) {
        Instrument2 ic = getMarket(table);
        if (Instrument2.isUnavailable(ic)) {
            return ActionTags.INACTIVE.getText();
        }
        if (ic.getDetails().isStatusActive()) {
            return ActionTags.ACTIVE.getText();
        }
        return ActionTags.INACTIVE.getText();
    }

}
