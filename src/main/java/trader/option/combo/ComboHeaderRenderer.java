/*
 * Renders a combo table header as a right-aligned value label with a small centered tag on its
 * east side. updateLabels sets the value text. For a limit-priced order whose limit is set, it
 * tags D with debit colors when the limit is positive, otherwise C with credit colors; for any
 * other order the tag is empty.
 */
package trader.option.combo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import jclient.Order;

import jutils.Colors;

class ComboHeaderRenderer extends JPanel implements OptionHeaderPanel {
    JLabel leftLabel = new JLabel();
    JLabel rightLabel = new JLabel();

    ComboHeaderRenderer() {
        leftLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        rightLabel.setHorizontalAlignment(SwingConstants.CENTER);
        leftLabel.setOpaque(true);
        rightLabel.setOpaque(true);
        setLayout(new java.awt.BorderLayout());
        add(leftLabel);
        add(rightLabel, java.awt.BorderLayout.EAST);
    }

    /**
     * The null checks are needed because these overrides can run from the JPanel superclass
     * constructor, before the label field initializers have run.
     */
    public void setForeground(Color c) {
        if (leftLabel != null) leftLabel.setForeground(c);
    }

    public void setBackground(Color c) {
        if (leftLabel != null) leftLabel.setBackground(c);
    }

    public void setFont(Font f) {
        if (leftLabel != null) {
            leftLabel.setFont(f);
            rightLabel.setFont(f);
        }
    }

    public void updateLabels(Object value, Order order) {
        leftLabel.setText(value == null ? null : value.toString());
        // A limit of Double.MAX_VALUE counts as no limit set. Example: a limit of 1.25 gives D,
        // while 0 or -0.40 gives C.
        if (order != null && order.getOrderType().isLimitPriced() && order.getLimitPrice() != Double.MAX_VALUE) {
            if (order.getLimitPrice() > 0) {
                rightLabel.setText(" D ");
                Colors.setDebitColors(rightLabel);
            }
            else {
                rightLabel.setText(" C ");
                Colors.setCreditColors(rightLabel);
            }
        }
        else {
            rightLabel.setText(null);
            rightLabel.setBackground(leftLabel.getBackground());
        }
    }
}
