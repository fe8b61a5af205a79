/*
 * Builds and validates a two-leg combo of one call option and its underlying stock, shown as a
 * covered call or a synthetic put according to the ComboStrategy given. Two combo boxes choose the
 * option through a pair of linked LegSelectors. Each choice reloads the panel's leg contracts,
 * which must narrow to exactly one call before the order is built. buildOrderLegs then adds the
 * option at quantity 1 and the underlying at the spinner's ratio, on opposite sides set by the
 * strategy and the buying flag.
 */
package jalrorio;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;
import elrelin.Contract2;
import veldaren.spinner.SpinnerField;
import jutils.InfoLabel;
import jutils.StringUtils;
import trader.common.tag.TagLabel;

public class CoveredWritePanel extends BasePanel {
   JComboBox firstCombo;
   JComboBox secondCombo;
   JLabel firstSideLabel;
   JLabel secondSideLabel;
   LegSelector firstLeg;
   LegSelector secondLeg;
   SpinnerField stockRatioField;
   /**
    * StrategyType.SYNTHETIC_PUT selects put behaviour for the side labels, price type and leg
    * sides. Any other value is handled as a covered call in those places, but it gets a title only
    * if it is COVERED_CALL.
    */
   ComboStrategy kind;

   public CoveredWritePanel(PanelContext context, ComboStrategy kind) {
      super(context);
      this.kind = kind;
      // Loads the call contracts for the symbol on the default exchange, with no trading class or
      // selection, before initialize runs.
      this.onNewMultiplier();
      this.initialize();
   }

   /** The panel for the combo model, building the covered write the template names. */
   public CoveredWritePanel(FundamentalsKind model, SpreadDescriptionKind template) {
      super(model);
      // A template that is not a ComboStrategy fails here with a ClassCastException.
      this.kind = (ComboStrategy) template;
      this.onNewMultiplier();
      this.initialize();
   }

   @Override
   ComboStrategy getStrategy() {
      return this.kind;
   }

   @Override
   void addTitle() {
      int flow = ComboLegs.flowState;
      ComboStrategy strategy = this.kind;
      ComboStrategy expected = StrategyType.SYNTHETIC_PUT;
      JPanel panel;
      if (flow == 0) {
         // Only the two known strategies get a title; any other kind leaves the title panel
         // without one.
         if (strategy == expected) {
            this.getTitlePanel().add(this.createTitle("syntheticput"), "North");
            if (flow == 0) {
               return;
            }
         }
         panel = this;
         if (flow != 0) {
            panel.add(this.createTitle("coveredcall"), "North");
            return;
         }
         strategy = ((CoveredWritePanel)panel).kind;
         expected = StrategyType.COVERED_CALL;
      }

      if (strategy != expected) {
         return;
      }
      panel = this.getTitlePanel();
      panel.add(this.createTitle("coveredcall"), "North");
   }

   @Override
   void updateSideLabels() {
      int flow = ComboLegs.flowState;
      super.updateSideLabels();
      CoveredWritePanel panel = this;
      if (flow == 0) {
         if (panel.isStrategyPut()) {
            // For a synthetic put the option label follows the buying flag and the stock label
            // shows the other side. A covered call reverses both: buying a covered call shows Sell
            // on the option row and Buy on the stock row.
            this.firstSideLabel.setText(this.buying ? "Buy" : "Sell");
            this.secondSideLabel.setText(this.buying ? "Sell" : "Buy");
            if (flow == 0) {
               return;
            }
         }
         panel = this;
      }

      panel.firstSideLabel.setText(this.buying ? "Sell" : "Buy");
      this.secondSideLabel.setText(this.buying ? "Buy" : "Sell");
   }

   @Override
   void buildLegPanel() {
      this.setLegPanel(new JPanel());
      this.getLegPanel().setBorder(BorderFactory.createLoweredBevelBorder());
      this.getLegPanel().setLayout(new XYLayout());
      int left = 6;
      int top = 10;
      int height = 21;
      // Each header helper returns the x where the next header begins, so the headers sit side by
      // side starting from x 6.
      int sideEnd = this.addSideHeader(left, top, height);
      int ratioEnd = this.addRatioHeader(sideEnd, top, height);
      int expiryEnd = this.addExpiryHeader(ratioEnd, top, height);
      int strikeEnd = this.addStrikeHeader(expiryEnd, top, height);
      this.addRightHeader(strikeEnd, top, height);
      this.firstCombo = new JComboBox(this.getLegContracts().getChoices(ColumnFlags.COLUMNS[4]));
      this.secondCombo = new JComboBox(this.getLegContracts().getChoices(ColumnFlags.COLUMNS[5]));
      this.firstCombo.addItem(LegSelector.EMPTY);
      this.secondCombo.addItem(LegSelector.EMPTY);
      this.firstSideLabel = new JLabel("Buy");
      // The option row sits 30 pixels below the headers, at y 40, and the stock row 24 below that,
      // at y 64. x advances by each control's width plus a gap.
      int row = top + 30;
      int x = 6;
      this.getLegPanel().add(this.firstSideLabel, new XYConstraints(x + 6, row, -1, height));
      x += 44;
      this.getLegPanel().add(new JLabel("1"), new XYConstraints(x + 10, row, -1, height));
      x += 48;
      this.getLegPanel().add(this.firstCombo, new XYConstraints(x, row, 88, height));
      JLabel firstLegLabel = new JLabel();
      this.getLegPanel().add(firstLegLabel, new XYConstraints(x + 4, row, -1, height));
      x += 92;
      this.getLegPanel().add(this.secondCombo, new XYConstraints(x, row, 70, height));
      JLabel secondLegLabel = new JLabel();
      this.getLegPanel().add(secondLegLabel, new XYConstraints(x + 4, row, -1, height));
      x += 74;
      this.getLegPanel().add(new TagLabel("Call"), new XYConstraints(x, row, -1, height));
      // The selectors are linked both ways: the second takes the first in its constructor, and the
      // first gets the second as its partner. The first is the main leg, and the second is the
      // only other leg.
      this.firstLeg = new LegSelector(ColumnFlags.COLUMNS[4], firstLegLabel, this.firstCombo, LegSelector.EMPTY, null, false, true, false, true, this.getContext().getPriceSource(), this.getLegContracts(), this);
      this.secondLeg = new LegSelector(ColumnFlags.COLUMNS[5], secondLegLabel, this.secondCombo, LegSelector.EMPTY, this.firstLeg, false, false, true, false, this.getContext().getPriceSource(), this.getLegContracts(), this);
      this.firstLeg.setPartner(this.secondLeg);
      this.setMainLeg(this.firstLeg);
      this.setOtherLegs(new LegSelector[1]);
      this.getOtherLegs()[0] = this.secondLeg;
      row += 24;
      x = 6;
      this.secondSideLabel = new JLabel("Sell");
      this.getLegPanel().add(this.secondSideLabel, new XYConstraints(x + 6, row, -1, height));
      x += 37;
      this.stockRatioField = new RatioSpinner();
      // The stock ratio starts at the contract multiplier; a multiplier of 100 starts it at 100.
      this.stockRatioField.setValue(this.getContext().getMultiplier());
      this.getLegPanel().add(this.stockRatioField, new XYConstraints(x, row, 52, height));
      x += 45;
      x += 92;
      x += 74;
      this.getLegPanel().add(new TagLabel("Stock"), new XYConstraints(x, row, -1, height));
      JPanel panel = this;
      if (ComboLegs.flowState == 0) {
         // The covered-write price note is added only on the ISE exchange, 27 pixels below the
         // stock row.
         if (!((CoveredWritePanel)panel).getExchange().equals("ISE")) {
            return;
         }
         panel = this.getLegPanel();
      }
      panel.add(new InfoLabel(Language.get("Covered_Write_Price"), true), new XYConstraints(6, row + 22 + 5, -1, -1));
   }

   private boolean isStrategyPut() {
      return this.kind == StrategyType.SYNTHETIC_PUT;
   }

   @Override
   public int getPriceType() {
      int flow = ComboLegs.flowState;
      // Example: a synthetic put on ISE returns 1. On any other exchange, or for a covered call,
      // the base panel's price type is used.
      int result = this.isStrategyPut() ? 1 : 0;
      if (flow == 0) {
         if (result != 0) {
            result = this.getExchange().equals("ISE") ? 1 : 0;
            if (flow != 0) {
               return result;
            }
            if (result != 0) {
               return 1;
            }
         }
         result = super.getPriceType();
      }
      return result;
   }

   private double getStockRatio() {
      return this.stockRatioField.getDoubleValue();
   }

   @Override
   void buildOrderLegs() {
      int flow = ComboLegs.flowState;
      // The stock leg is the underlying listed for the panel's current exchange.
      Contract2 underlying = this.getContext().getUnderlyings().forExchange(this.getExchange());
      CoveredWritePanel panel = this;
      if (flow == 0) {
         if (panel.isStrategyPut()) {
            BaseTableModel optionModel = this.getLegModel();
            int side = this.buying ? 1 : 0;
            if (flow == 0) {
               // FIX sides: '1' buys, '2' sells
               side = side != 0 ? 49 : 50;
            }
            // The option leg is the first loaded contract, which validateLegs has checked to be
            // the only one.
            optionModel.addLeg(1.0, (char)side, (Contract2)this.getLegContracts().get(0));
            BaseTableModel stockModel = this.getLegModel();
            double ratio = this.getStockRatio();
            int stockSide = this.buying ? 1 : 0;
            if (flow == 0) {
               // The stock takes the opposite side: '2' when buying the put, '1' when selling it.
               stockSide = stockSide != 0 ? 50 : 49;
            }
            stockModel.addLeg(ratio, (char)stockSide, underlying);
            if (flow == 0) {
               return;
            }
         }
         panel = this;
      }

      BaseTableModel optionModel = panel.getLegModel();
      int side = this.buying ? 1 : 0;
      if (flow == 0) {
         // For a covered call the option is sold ('2') when buying, and the stock is bought ('1').
         side = side != 0 ? 50 : 49;
      }
      optionModel.addLeg(1.0, (char)side, (Contract2)this.getLegContracts().get(0));
      BaseTableModel stockModel = this.getLegModel();
      double ratio = this.getStockRatio();
      int stockSide = this.buying ? 1 : 0;
      if (flow == 0) {
         stockSide = stockSide != 0 ? 49 : 50;
      }
      stockModel.addLeg(ratio, (char)stockSide, underlying);
   }

   @Override
   boolean onNewMultiplier() {
      // Returns load's result; the empty trading class and selections mean the calls are not
      // narrowed by either.
      return this.getLegContracts().load(this.getContext().getSymbol(), "", this.getContext().getDefaultExchange(), "", "", "CALL", this.getContext().getMultiplier(), this.getContext().getCurrency());
   }

   @Override
   boolean validateLegs() {
      int flow = ComboLegs.flowState;
      // A bad stock ratio is reported before any contract lookup.
      boolean invalid = StringUtils.isInvalid(this.getStockRatio());
      if (flow == 0) {
         if (invalid) {
            this.showMessage(Language.get("Invalid_stock_ratio"), true);
            return false;
         }
         // Reloads with both selections on the panel's exchange and trading class, so the list can
         // narrow to a single contract.
         this.getLegContracts().load(this.getContext().getSymbol(), this.getTradingClass(), this.getExchange(), this.firstLeg.getSelection(), this.secondLeg.getSelection(), "CALL", this.getContext().getMultiplier(), this.getContext().getCurrency());
      }

      CoveredWritePanel panel = this;
      if (flow == 0) {
         if (panel.getLegContracts() != null) {
            int size = this.getLegContracts().size();
            if (flow != 0) {
               return size != 0;
            }
            // Exactly one matching call passes; zero or several show the panel's error text and
            // fail.
            if (size == 1) {
               return true;
            }
         }
         panel = this;
      }

      panel.showMessage(this.getErrorText(), true);
      return false;
   }

   @Override
   public boolean selectionChanged(String selection, String previous, String extra, LegSelector selector) {
      // Only a change in the first leg triggers a reload, which filters calls by the new selection
      // and passes the second selection as empty. Changes from any other selector are accepted
      // without a reload.
      if (selector == this.firstLeg) {
         return this.getLegContracts().load(this.getContext().getSymbol(), this.getTradingClass(), this.getExchange(), selection, "", "CALL", this.getContext().getMultiplier(), this.getContext().getCurrency());
      }
      return true;
   }
}
