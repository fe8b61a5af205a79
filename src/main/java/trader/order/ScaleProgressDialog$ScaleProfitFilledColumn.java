/*
 * A scale progress column titled by the key "Order_State_Filled" that shows each line's profit
 * filled text. Its colours follow whether the line's profit order has triggered.
 */
package trader.order;

import java.awt.Color;

import javax.swing.JLabel;

class ScaleProgressDialog$ScaleProfitFilledColumn extends ScaleProgressDialog$ScaleColumn {
            public ScaleProgressDialog$ScaleProfitFilledColumn() {
                super("Order_State_Filled");
            }

            @Override
            String getText(ScaleLine line) {
                return line.getProfitFilledText();
            }

            @Override
            void decorate(ScaleLine line, JLabel label) {
                // A line with no profit order, or with an untriggered one, gets null colours. A
                // triggered one gets the colour opposite to the line's side, so a buy line shows
                // the sell colour, with white text.
                if (!line.hasProfitOrder()) {
                    label.setBackground(null);
                    label.setForeground(null);
                } else {
                    if (line.isProfitTriggered()) {
                        label.setBackground(line.isBuy() ? ContentWindow.getSellColor() : ContentWindow.getBuyColor());
                        label.setForeground(Color.WHITE);
                    } else {
                        label.setBackground(null);
                        label.setForeground(null);
                    }
                }
            }
        }
