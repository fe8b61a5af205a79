package feature.analystaction.ui;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import veldaren.wintab.WintabColorSchemaStyle;

import feature.calendars.ui.CalendarUi;

/** A header line drawn in the colours of a scheme, with its text at the given side. */
public class ActionHeaderPanel extends JPanel {
    private final JLabel label = new JLabel();

    /**
     * position is a BorderLayout constraint, such as BorderLayout.WEST.
     */
    public ActionHeaderPanel(WintabColorSchemaStyle scope, String position) {
        super(new BorderLayout());
        // Colours are taken from the scheme once, when the panel is built.
        setBackground(CalendarUi.backgroundOf(scope));
        label.setForeground(CalendarUi.foregroundOf(scope));
        add(label, position);
    }

    public void setText(String text) {
        label.setText(text);
    }

    public String getText() {
        return label.getText();
    }
}
