/*
 * A scale progress column titled by the key "Order_State_Filled" that shows each line's filled
 * text. Its colours follow whether the line's parent order has triggered.
 */
package trader.order;

import java.awt.Color;

import javax.swing.JLabel;

class ScaleProgressDialog$ScaleFilledColumn extends ScaleProgressDialog$ScaleColumn {
            public ScaleProgressDialog$ScaleFilledColumn() {
                super("Order_State_Filled");
            }

            @Override
            String getText(ScaleLine line) {
                return line.getFilledText();
            }
            
            @Override
            void decorate(ScaleLine line, JLabel label) {
                // A line with no parent order, or with an untriggered one, gets null colours; a
                // triggered parent gets the buy or sell colour for the line's side with white
                // text.
                if (!line.hasParentOrder()) {
                    label.setBackground(null);
                    label.setForeground(null);
                } else {
                    if (line.isParentTriggered()) {
                        label.setBackground(line.isBuy() ? ContentWindow.getBuyColor() : ContentWindow.getSellColor());
                        label.setForeground(Color.WHITE);
                    } else {
                        label.setBackground(null);
                        label.setForeground(null);
                    }
                }
            }
        }
