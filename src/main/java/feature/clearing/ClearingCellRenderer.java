/*
 * Renders a table cell as one left-aligned label inside a bordered panel. The panel and label are
 * built once in the constructor and reused for every cell. Each render call only swaps the label
 * text and returns the same container, which the table paints before the next cell overwrites the
 * text.
 */
package feature.clearing;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

import jutils.StringUtils;

import trader.common.SideLineBorder;
import trader.common.SwingUiUtils;

public class ClearingCellRenderer implements TableCellRenderer {
    private static final Border border = new SideLineBorder(
            12, SwingUiUtils.blackColor()
    );

    private final JPanel container = new JPanel();
    private final JLabel label = new JLabel();

    ClearingCellRenderer() {
        JPanel txt;

        label.setBackground(SwingUiUtils.fallbackColor());
        container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));
        txt = new JPanel();
        txt.setLayout(new BoxLayout(txt, BoxLayout.X_AXIS));
        // The 3-pixel strut indents the text, and the glue after the label takes up the remaining
        // width so the text stays left-aligned.
        txt.add(Box.createHorizontalStrut(3));
        txt.add(label);
        txt.add(Box.createHorizontalGlue());
        container.add(txt);
        container.setOpaque(true);
        txt.setBackground(SwingUiUtils.fallbackColor());
        container.setBackground(SwingUiUtils.fallbackColor());
        container.setBorder(border);
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        // Values that StringUtils.isEmpty accepts render as a single space. Because of the cast to
        // String, a cell value of any other type throws ClassCastException.
        String txt = StringUtils.isEmpty((String) value)
                ? " " : StringUtils.toText(value);
        label.setText(txt);
        return container;
    }
}
