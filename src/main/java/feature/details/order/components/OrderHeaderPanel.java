/*
 * Shows a two-line header for the order wizard: a contract label above an order label, both in an
 * enlarged bold label font. initComponents lays out the labels, registers orderListener with the
 * data model and calls refresh. refresh rebuilds the contract text, hands tradeListener to the
 * data model and colours both labels by the session's action code. It then revalidates and
 * repaints the parent. buildDescription chooses its pieces by the contract's security type.
 * detachOrderModel removes the listener again.
 */
package feature.details.order.components;

import feature.details.common.DataModel;
import feature.details.order.WizardEventListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import jclient.Contract2;

import jfix.InstrumentInfo;
import jfix.NumberFormats;
import jfix.SecurityType;

import jutils.Colors;
import jutils.CommonUtils;

import trader.common.ScannerLayoutKind;
import trader.common.SwingUiUtils;

import trader.common.tag.ActionTags;

import trader.order.proc.TradeListener;

public class OrderHeaderPanel extends BaseOrderPanel {
   /**
    * Colour for both labels when the session's action code is '1'; warningColor is used for any
    * other code.
    */
   private static final Color highlightColor = Colors.HIGHLIGHT;
   private static final Color warningColor = Colors.WARNING;
   private JLabel contractLabel;
   private JLabel orderLabel;
   private final WizardEventListener orderListener;
   private final TradeListener tradeListener;

   public String getContractText() {
      return this.contractLabel.getText();
   }

   public String getOrderText() {
      return this.orderLabel.getText();
   }

   public OrderHeaderPanel() {
      this.contractLabel = new JLabel();
      this.orderLabel = new JLabel();
      this.orderListener = new HeaderEventListener(this);
      this.tradeListener = new HeaderTradeListener(this);
   }

   @Override
   public void initComponents() {
      super.initComponents();
      this.setLayout(new BorderLayout());
      // One column and two rows: contract label on top, order label below.
      JPanel labelPanel = this.getDefaultStyle().createPanelWithLayout(new GridLayout(2, 1));
      this.add(labelPanel, BorderLayout.CENTER);
      labelPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
      labelPanel.add(this.contractLabel);
      labelPanel.add(this.orderLabel);
      Font font = SwingUiUtils.largerFont(UIManager.getFont("Label.font.bold"));
      this.contractLabel.setFont(font);
      this.orderLabel.setFont(font);
      this.contractLabel.setName("OWContract");
      this.orderLabel.setName("OWOrder");
      // Paired with the removal in detachOrderModel; the listener stays registered with the model
      // until that runs.
      this.getDataModel().addListener(this.orderListener);
      this.refresh();
   }

   @Override
   public void detachOrderModel() {
      // The listener is removed before the base class does its own detaching.
      this.getDataModel().removeListener(this.orderListener);
      super.detachOrderModel();
   }

   /**
    * Reached from initComponents and refreshFrom; tradeListener is handed to the data model again
    * on every call.
    */
   private void refresh() {
      int flag = BaseOrderPanel.constructionCount;
      DataModel session = this.getDataModel().getOrderSession();
      this.contractLabel.setText(this.buildDescription(session));
      this.getDataModel().onTradeEvent(this.tradeListener);
      if (flag == 0) {
         if (session != null) {
            // Without a session the colours stay as they were, but the preferred sizes are still
            // cleared.
            Color color = this.getDataModel().getOrderSession().getActionCode() == '1' ? highlightColor : warningColor;
            this.contractLabel.setForeground(color);
            this.orderLabel.setForeground(color);
         }

         // Clearing the preferred sizes lets the labels size themselves to the new text.
         this.contractLabel.setPreferredSize(null);
         this.orderLabel.setPreferredSize(null);
      }

      Container parent = this.getParent();
      if (flag == 0) {
         // Only a JComponent parent is revalidated and repainted; with any other parent, or none,
         // the refresh ends once the labels are set.
         if (!(parent instanceof JComponent)) {
            return;
         }

         ((JComponent) this.getParent()).revalidate();
         parent = this.getParent();
      }

      parent.repaint();
   }

   /**
    * Returns an empty string without a session and the NO_CONTRACT tag text when the contract is
    * missing or invalid. SELF_DESCRIBED contracts use the security type's own full description,
    * trimmed. ISSUER_BASED contracts with an issuer give "name (code) (symbol) ". Every other case
    * starts with the order name when it is non-empty, then either the compound description or the
    * symbol and the extras that the security type asks for.
    */
   private String buildDescription(DataModel dataModel) {
      int flag = BaseOrderPanel.constructionCount;
      DataModel session = dataModel;
      if (flag == 0) {
         if (session == null) {
            return "";
         }

         session = dataModel;
      }

      Contract2 contract = session.getContract();
      if (flag == 0) {
         if (contract == null) {
            return ActionTags.NO_CONTRACT.text();
         }

         contract = dataModel.getContract();
      }

      if (contract.isValid()) {
         StringBuffer buffer = new StringBuffer();
         Contract2 details = dataModel.getContract();
         SecurityType type = details.getSecurityType();
         SecurityType expected = SecurityType.SELF_DESCRIBED;
         String result;
         described: {
            notIssuerBased: {
               Contract2 issuerSource;
               issuerCheck: {
                  if (flag == 0) {
                     if (type == expected) {
                        buffer.append(details.getSecurityType().describe(details, true).trim());
                        if (flag == 0) {
                           break described;
                        }
                     }

                     issuerSource = details;
                     if (flag != 0) {
                        break issuerCheck;
                     }

                     type = issuerSource.getSecurityType();
                     expected = SecurityType.ISSUER_BASED;
                  }

                  if (type != expected) {
                     break notIssuerBased;
                  }

                  issuerSource = details;
               }

               // An issuer-based contract without an issuer falls through to the general layout
               // below.
               if (issuerSource.getIssuer() != null) {
                  // For issuer name Acme, code AC and symbol ABC this yields "Acme (AC) (ABC) ".
                  buffer.append(details.getIssuer().getIssuerName());
                  buffer.append(" (");
                  buffer.append(details.getIssuer().getIssuerCode());
                  buffer.append(") (");
                  buffer.append(details.getSymbol());
                  buffer.append(") ");
                  if (flag == 0) {
                     break described;
                  }
               }
            }

            String orderName = this.getDataModel().getOrderName();
            boolean show = CommonUtils.isNotEmpty(orderName);
            if (flag == 0) {
               if (show) {
                  buffer.append(orderName);
                  buffer.append(" ");
               }

               // From here a compound session gets its description alone, and any other session
               // gets the symbol and the type-driven extras.
               show = dataModel.isCompound();
            }

            if (flag == 0) {
               if (show) {
                  String description = details.getSecurityType().describe(details, false);
                  if (flag == 0) {
                     // Drop a leading symbol only when it occurs again later in the text.
                     if (description.startsWith(details.getSymbol())) {
                        String source = description;
                        String prefix = details.getSymbol();
                        if (flag == 0) {
                           // Searching from index 1 finds a later repeat: with symbol "ABC", "ABC
                           // ABC 20 CALL" becomes "ABC 20 CALL", while "ABC spread" is kept whole.
                           if (source.indexOf(prefix, 1) > 0) {
                              source = description;
                              prefix = details.getSymbol();
                              description = source.substring(prefix.length()).trim();
                           }
                        } else {
                           description = source.substring(prefix.length()).trim();
                        }
                     }

                     buffer.append(description);
                  }

                  if (flag == 0) {
                     break described;
                  }
               }

               // A non-compound contract starts with "(symbol) "; the security type's shows* flags
               // then decide what follows.
               buffer.append("(");
               buffer.append(details.getSymbol());
               buffer.append(") ");
               show = details.getSecurityType().showsLocalSymbol();
            }

            if (flag == 0) {
               // A type that shows a local symbol ends the text right after the suffix, so right,
               // expiry, strike and code are skipped.
               if (show) {
                  // Assumes the local symbol starts with the symbol plus one separator character;
                  // "XYZ-A" with symbol "XYZ" yields "A". A local symbol no longer than that yields "".
                  buffer.append(details.getLocalSymbol().substring(Math.min(details.getSymbol().length() + 1, details.getLocalSymbol().length())));
                  if (flag == 0) {
                     break described;
                  }
               }

               show = details.getSecurityType().showsRight();
            }

            if (flag == 0) {
               if (show) {
                  buffer.append(SecurityType.describeInstrument((InstrumentInfo) details));
                  buffer.append(" ");
               }

               show = details.getSecurityType().showsExpiry();
            }

            if (flag == 0) {
               if (show) {
                  // Expiry is formatted for the security type and the session's expiry style,
                  // followed by the strike, each with a trailing space.
                  buffer.append(ScannerLayoutKind.formatExpiry(dataModel.getContract().getSecurityType(), dataModel.getExpiryStyle(), details.getExpiry()));
                  buffer.append(" ");
                  buffer.append(NumberFormats.formatStrike(details.getStrike()));
                  buffer.append(" ");
               }

               show = details.getSecurityType().showsExpiry();
            }

            if (flag == 0) {
               // A code or alias is only considered for types that show an expiry or are
               // CODE_LABELED; for any other type the text ends here.
               show = show || details.getSecurityType() == SecurityType.CODE_LABELED;
            }

            boolean useCode = show;
            if (flag == 0) {
               if (!useCode) {
                  break described;
               }

               // When the app's code display setting is on, the contract code is appended; when it
               // is off, a non-empty display alias is used instead, and with neither the text ends
               // without a suffix.
               useCode = this.getContext().isCodeDisplayEnabled();
            }

            if (flag == 0) {
               if (useCode) {
                  buffer.append(" (");
                  buffer.append(dataModel.getContract().getContractCode());
                  buffer.append(") ");
                  if (flag == 0) {
                     break described;
                  }
               }

               result = dataModel.getContract().getDisplayAlias();
               if (flag != 0) {
                  return result;
               }

               useCode = CommonUtils.isNotEmpty(result);
            }

            if (useCode) {
               buffer.append(" (");
               buffer.append(dataModel.getContract().getDisplayAlias());
               buffer.append(") ");
            }
         }

         result = buffer.toString();
         return result;
      } else {
         return ActionTags.NO_CONTRACT.text();
      }
   }

   /**
    * Package-level access to the private refresh.
    */
   static void refreshFrom(OrderHeaderPanel pnl) {
      pnl.refresh();
   }

   static JLabel getOrderLabel(OrderHeaderPanel pnl) {
      return pnl.orderLabel;
   }
}
