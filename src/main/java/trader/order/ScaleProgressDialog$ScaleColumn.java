package trader.order;

import java.awt.Component;

import javax.swing.JLabel;

import ji18n.Language;
import jtable.basic.ColumnedTableModel;
import jtable.basic.IColumn;

/**
 * Base of the scale progress columns: each row is a ScaleLine; the column gives its text and
 * colours the label.
 */
abstract class ScaleProgressDialog$ScaleColumn implements IColumn {
    private final String headerKey;

    ScaleProgressDialog$ScaleColumn(String headerKey) {
        this.headerKey = headerKey;
    }

    @Override
    public String getHeaderText() {
        return Language.getString(headerKey);
    }

    abstract String getText(ScaleLine line);

    abstract void decorate(ScaleLine line, JLabel label);

    @Override
    public void renderCell(ColumnedTableModel model, Object row, Component comp, boolean selected, boolean hasFocus) {
        // Rendering goes through customize, so both paths give the same label.
        customize(model, row, comp, selected, hasFocus);
    }

    /** Fills the label with the line's text and lets the column colour it. */
    public void customize(ColumnedTableModel model, Object obj, Component comp, boolean selected, boolean focused) {
        // Any other component or row is left as the renderer gave it.
        if (!(comp instanceof JLabel) || !(obj instanceof ScaleLine)) {
            return;
        }
        JLabel label = (JLabel) comp;
        ScaleLine line = (ScaleLine) obj;
        label.setHorizontalAlignment(JLabel.RIGHT);
        // Opaque, so the background decorate sets gets painted; a JLabel is transparent by
        // default.
        label.setOpaque(true);
        label.setText(getText(line));
        // decorate runs last, so it can override the alignment and text set above.
        decorate(line, label);
    }
}
