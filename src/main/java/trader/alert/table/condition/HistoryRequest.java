package trader.alert.table.condition;

import java.awt.Color;

import javax.swing.border.LineBorder;

/** Focus border of the condition cells; its colour is set before each focused paint. */
class HistoryRequest extends LineBorder {

    HistoryRequest() {
        super(Color.black);
    }

    void setColor(Color color) {
        // Writes LineBorder's protected lineColor. The border is shared, so the last colour set is
        // the one painted.
        lineColor = color;
    }
}
