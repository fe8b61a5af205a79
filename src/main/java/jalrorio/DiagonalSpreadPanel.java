/*
 * Builds and drives the diagonal spread ticket: a header of contract columns, a buy row of month,
 * expiry and day selectors, and a sell row of back and front selectors under the buy expiry and
 * day boxes. The selectors are LegField objects chained through setNext from the shared buy month
 * leg, and the two spread legs are the buy day and sell front fields. Buy-side values load the
 * panel's combo collection and sell-side values load spreadOrders, whose first entry is added to
 * the combos on submit.
 */
package jalrorio;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

import jalrorio.proxy.ProxyHandle;

/**
 Diagonal spread.
 */

public class DiagonalSpreadPanel extends SpreadPanel {

    JComboBox sellBackBox;
    JComboBox sellFrontBox;
	LegField sellBackLeg;
	LegField sellFrontLeg;
    /**
     * Second collection, for the sell side; it is created only in onNewMultiplier, so that must
     * run before validateLeg checks the month leg or submitOrder runs.
     */
    ComboCollection spreadOrders;
	ActionListener frontListener;
	ActionListener backListener;

    //--------------------------------------
    public DiagonalSpreadPanel(PanelContext ctx) {
        super(ctx);
    }

	@Override
	SpreadDescriptionKind getStrategyType()
	{
		return SpreadKinds.DIAGONAL;
	}
    @Override
    void addTabs() {
        addTab(Language.get("Diagonal"), Language.get("Spread"));
    }

    @Override
    void buildLayout() {
        setBody(new JPanel());
        getBody().setBorder(BorderFactory.createLoweredBevelBorder());
        getBody().setLayout(new XYLayout());

        // The header order here is symbol, type, exchange, class, currency, and the rows sit at y
        // 10, 40 and 64.
        int x = 6, y = 10, h = 21;

        x = addSymbolColumn(x, y, h);
        x = addTypeColumn(x, y, h);
        x = addExchangeColumn(x, y, h);
        x = addClassColumn(x, y, h);
        addCurrencyColumn(x, y, h);

        //--------- buy row

        buyMonthBox = new JComboBox(getCombos().getValues(ColumnFlags.LEG_COLUMNS[6]));
        buyMonthBox.insertItemAt(LegField.EMPTY_ITEM, 0);
        buyDayBox = new JComboBox();
        buyDayBox.insertItemAt(LegField.EMPTY_ITEM, 0);
        buyExpiryBox = new JComboBox();
        buyExpiryBox.insertItemAt(LegField.EMPTY_ITEM, 0);

        y += 30;
        x = 6;

        buyLabel = new JLabel("Buy");
        getBody().add(buyLabel, new XYConstraints(x + 6, y, -1, h));
        // Buy row x positions: label 12, quantity 50, month 95, expiry 160, day 252.
        x += 44;

        getBody().add(buyQtyBox, new XYConstraints(x, y, 41, h));
        x += 45;

        getBody().add(buyMonthBox, new XYConstraints(x, y, 61, h));

        JLabel buyXfirst = new JLabel();
        getBody().add(buyXfirst, new XYConstraints(x + 4, y, -1, h));
        x += 65;

        getBody().add(buyExpiryBox, new XYConstraints(x, y, 88, h));
        JLabel buyY = new JLabel();
        getBody().add(buyY, new XYConstraints(x + 4, y, -1, h));
        x += 92;

        getBody().add(buyDayBox, new XYConstraints(x, y, 70, h));
        JLabel buyZ = new JLabel();
        getBody().add(buyZ, new XYConstraints(x + 4, y, -1, h));

        buyMonthLeg = new LegField(ColumnFlags.LEG_COLUMNS[6], buyXfirst, buyMonthBox, LegField.EMPTY_ITEM, null, false, true, false, true,
                getContext().getProxy(), getCombos(), this);

        // The month leg leads the buy chain of month, expiry and day, and it is also handed to the
        // sell back leg as its previous field.
        buyExpiryLeg = new LegField(ColumnFlags.LEG_COLUMNS[4], buyY, buyExpiryBox, LegField.EMPTY_ITEM, buyMonthLeg, false, false, true, true, null, getCombos(), this);

        buyMonthLeg.setNext(buyExpiryLeg);

        buyDayLeg = new LegField(ColumnFlags.LEG_COLUMNS[5], buyZ, buyDayBox, LegField.EMPTY_ITEM, buyExpiryLeg, false, false, true, false, null, getCombos(), this, false);
        buyExpiryLeg.setNext(buyDayLeg);

        linkLeg(buyMonthLeg);

        //--------- sell row

        sellBackBox = new JComboBox();
        sellBackBox.insertItemAt(LegField.EMPTY_ITEM, 0);

        JLabel sellXlabel = new JLabel();


        sellFrontBox = new JComboBox();
        sellFrontBox.insertItemAt(LegField.EMPTY_ITEM, 0);

        JLabel sellZlabel = new JLabel();

        x = 6;
        y += 24;

        sellLabel = new JLabel("Sell");
        getBody().add(sellLabel, new XYConstraints(x + 6, y, -1, h));
        x += 44;

        getBody().add(sellQtyBox, new XYConstraints(x, y, 41, h));
        x += 45;

        sellMonthLabel = new JLabel();
        getBody().add(sellMonthLabel, new XYConstraints(x + 4, y, -1, h));
        x += 65;

        // The sell back box at x 160 and the front box at x 252 line up under the buy expiry and
        // day boxes, with sellMonthLabel under the month box.
        getBody().add(sellBackBox, new XYConstraints(x, y, 88, h));

        getBody().add(sellXlabel, new XYConstraints(x + 4, y, -1, h));

        x += 92;

        getBody().add(sellFrontBox, new XYConstraints(x, y, 70, h));
        getBody().add(sellZlabel, new XYConstraints(x + 4, y, -1, h));

        sellBackLeg = new LegField(ColumnFlags.LEG_COLUMNS[4], sellXlabel, sellBackBox, LegField.EMPTY_ITEM, buyMonthLeg, false, false, true, true, null, getCombos(), this);
        // The month leg's next is set a second time, now to the sell back leg, after the earlier
        // link to buyExpiryLeg.
        buyMonthLeg.setNext(sellBackLeg);

        sellFrontLeg = new LegField(ColumnFlags.LEG_COLUMNS[5], sellZlabel, sellFrontBox, LegField.EMPTY_ITEM, sellBackLeg, false, false, true, false, null, getCombos(), this, false);
        sellBackLeg.setNext(sellFrontLeg);

        setLegs(new LegField[2]);
        getLegs()[0] = buyDayLeg;
        getLegs()[1] = sellFrontLeg;

        //------------------------------------------------------

        buyMonthBox.addActionListener(new ComboSelectionListener(this));
        buyExpiryBox.addActionListener(new BuyExpiryAction(this));
        sellBackBox.addActionListener(new SellFrontAction(this));
        frontListener = new FrontListener(this);
        buyDayBox.addActionListener(frontListener);
        backListener = new BackListener(this);
        sellFrontBox.addActionListener( backListener);
    }

    void onSellChanged(ActionEvent event) {
        JComboBox source = (JComboBox) event.getSource();

        // both sides may not use the same expiry
        if (hasValue(buyExpiryBox) && hasValue(sellBackBox) && (buyExpiryLeg.getValue().equals(sellBackLeg.getValue()))) {
            jutils.StringUtils.showMessage(this, Language.get("DSpreadPanel_Inf"));
            source.setSelectedItem(LegField.EMPTY_ITEM);
            // The rejected box is cleared and the box after it on the same side is disabled: a buy
            // expiry source disables buy day, and any other source disables sell front.
            if (source == buyExpiryBox) {

                buyDayBox.setEnabled(false);
            } else {
                sellFrontBox.setEnabled(false);
            }
        }
    }

    void onBuyChanged(ActionEvent event) {
        // The source decides which side refreshes from the month selection: a buy day change
        // refreshes the buy expiry leg, and a sell front change refreshes the sell back leg.
        if (hasValue(buyDayBox) || hasValue(sellFrontBox)) {
            if (event.getSource() == buyDayBox) {
                buyExpiryLeg.updateFrom(buyMonthLeg.getSelected());
            } else if (event.getSource() == sellFrontBox) {

                sellBackLeg.updateFrom(buyMonthLeg.getSelected());
            }
        }
        // The proxy is enabled only while both the buy day and sell front boxes hold values.
        ProxyHandle proxy = getContext().getProxy();
        proxy.setEnabled(hasValue(buyDayBox) && hasValue(sellFrontBox));

    }

    @Override
    public boolean validateLeg(String id, String sym, String xchg, LegField leg) {
        // Day and front legs are accepted as they are; every other leg must pass its own
        // validator's load.
        if (leg == buyDayLeg || leg == sellFrontLeg) {
            return true;
        }

        if (!leg.getValidator().load(getContext().getSymbol(), getSecType(), getExchange(), id, sym, xchg, getContext().getCurrency(), getContext().getTradingClass())) {
            return false;
        }
        // For the month leg the result also depends on loading spreadOrders, with empty values in
        // the two leg-specific slots.
        if (leg == buyMonthLeg) {
            return spreadOrders.load(getContext().getSymbol(), getSecType(), getExchange(), "", "", xchg, getContext().getCurrency(), getContext().getTradingClass());
        }
        return true;
    }

    @Override
    boolean submitOrder() {
        // Buy expiry, day and month values load the combos, and sell back, front and month values
        // load spreadOrders. The first sell entry is then appended, so the combo collection
        // carries both sides before finish().
        getCombos().load(getContext().getSymbol(), getSecType(), getExchange(), buyExpiryLeg.getValue(), buyDayLeg.getValue(), buyMonthLeg.getValue(), getContext().getCurrency(), getContext().getTradingClass());
        spreadOrders.load(getContext().getSymbol(), getSecType(), getExchange(), sellBackLeg.getValue(), sellFrontLeg.getValue(), buyMonthLeg.getValue(), getContext().getCurrency(), getContext().getTradingClass());
        getCombos().add(spreadOrders.get(0));

        return finish();
    }

	@Override
	boolean onNewMultiplier()
	{
		// spreadOrders is created once and reused on later calls.
		if (spreadOrders == null)
			spreadOrders = new ComboCollection(getContext().getExchange(), getContext().getComboType());
		// Both collections are loaded with the same query; if the first load fails, the second is
		// not attempted and false is returned.
		if (!getCombos().load(getContext().getSymbol(), "", getContext().getDefaultQty(), "", "", "", getContext().getCurrency(),
				getContext().getTradingClass()))
			return false;


		return spreadOrders.load(getContext().getSymbol(), "", getContext().getDefaultQty(), "", "", "", getContext().getCurrency(),
				getContext().getTradingClass());
	}
}
