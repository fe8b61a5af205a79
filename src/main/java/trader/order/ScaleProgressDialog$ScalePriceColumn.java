/*
 * A scale progress column titled "Price" that shows each line's price text, left-aligned. It
 * highlights the current level, and otherwise colours the cell by whichever of the parent or
 * profit order has triggered.
 */
package trader.order;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;

import jtable.basic.ColumnedTableModel;

class ScaleProgressDialog$ScalePriceColumn extends ScaleProgressDialog$ScaleColumn {
            public ScaleProgressDialog$ScalePriceColumn() {
                super("Price");
            }

            @Override
            String getText(ScaleLine line) {
                return line.getPriceText();
            }

            @Override
            void decorate(ScaleLine line, JLabel label) {
                // The checks run in order of precedence. The current level is yellow with black
                // text. Otherwise a triggered parent takes its side's colour. Otherwise a
                // triggered profit order takes the opposite colour, so a buy line shows the sell
                // colour. Anything else gets null colours.
                if (line.isCurrentLevel()) {
                    label.setBackground(Color.YELLOW);
                    label.setForeground(Color.BLACK);
                } else {
                    if (line.hasParentOrder() && line.isParentTriggered()) {
                        label.setBackground(line.isBuy() ? ContentWindow.getBuyColor() : ContentWindow.getSellColor());
                        label.setForeground(Color.WHITE);
                    } else {
                        if (line.hasProfitOrder() && line.isProfitTriggered()) {
                            label.setBackground(line.isBuy() ? ContentWindow.getSellColor() : ContentWindow.getBuyColor());
                            label.setForeground(Color.WHITE);
                        } else {
                            label.setBackground(null);
                            label.setForeground(null);
                        }
                    }
                }
            }

            @Override
            public void customize(ColumnedTableModel model, Object obj, Component comp, boolean selected, boolean focused) {
                // The alignment is set after the base customization, so it is the value that
                // remains.
                super.customize(model, obj, comp, selected, focused);
                // Expects the renderer component to be a JLabel.
                JLabel label = (JLabel) comp;
                label.setHorizontalAlignment(JLabel.LEFT);
            }
        }
