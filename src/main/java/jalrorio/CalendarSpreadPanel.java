/*
 * Builds and drives the calendar spread ticket: a header of contract columns, a buy row of month,
 * day and expiry selectors, and a sell row with only an expiry selector that is kept in step with
 * the buy expiry. The selectors are LegField objects chained through setNext, and the two spread
 * legs are the buy expiry and sell expiry fields. onExpiryChanged reacts to expiry changes and
 * enables the proxy once both expiries are chosen. validateLeg loads and prunes the shared combo
 * collection, and submitOrder adds one combo from the chosen values.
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

import elrelin.ColumnIdEnum;
import elrelin.Contract2;

import jutils.StringUtils;

/**
 Calendar spread.
 */

public class CalendarSpreadPanel extends SpreadPanel {
    /**
     * Sell-row expiry selector; the sell row has no month or day box of its own.
     */
    JComboBox sellExpiryBox;
    JLabel sellQtyLabel;
    LegField sellLeg;
	/**
	 * Both expiry listeners are kept in fields so onExpiryChanged can detach and reattach them
	 * while it syncs one expiry from the other.
	 */
	ActionListener buyExpiryListener;
	ActionListener sellExpiryListener;
    //--------------------------------------
    public CalendarSpreadPanel(PanelContext ctx) {
        super(ctx);
    }

	@Override
	SpreadDescriptionKind getStrategyType()
	{
		return SpreadKinds.CALENDAR;
	}

    @Override
    void addTabs() {
        addTab(Language.get("Calendar"), Language.get("Spread"));
    }

    @Override
    void buildLayout() {
        setBody(new JPanel());
        getBody().setBorder(BorderFactory.createLoweredBevelBorder());
        getBody().setLayout(new XYLayout());

        // Layout uses absolute coordinates left to right: each add*Column returns the next x, and
        // the rows sit at y 10, 40 and 64.
        int x = 6, y = 10, h = 21;

        x = addSymbolColumn(x, y, h);
        x = addTypeColumn(x, y, h);
        x = addExchangeColumn(x, y, h);
        x = addCurrencyColumn(x, y, h);
        addClassColumn(x, y, h);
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
        // Buy row x positions: label 12, quantity 43, month 98, day 163, expiry 237; each attached
        // label sits 4 pixels inside its box.
        x += 37;

        getBody().add(buyQtyBox, new XYConstraints(x, y, 52, h));
        x += 55;
        getBody().add(buyMonthBox, new XYConstraints(x, y, 61, h));

        JLabel buyXlabel = new JLabel();
        getBody().add(buyXlabel, new XYConstraints(x + 4, y, -1, h));
        x += 65;
        getBody().add(buyDayBox, new XYConstraints(x, y, 70, h));

        JLabel buyZlabel = new JLabel();
        getBody().add(buyZlabel, new XYConstraints(x + 4, y, -1, h));
        x += 74;
        getBody().add(buyExpiryBox, new XYConstraints(x, y, 88, h));

        JLabel buyYlabel = new JLabel();
        getBody().add(buyYlabel, new XYConstraints(x + 4, y, -1, h));

        buyMonthLeg = new LegField(ColumnFlags.LEG_COLUMNS[6], buyXlabel, buyMonthBox, LegField.EMPTY_ITEM, null, false, true, false, true,
                getContext().getProxy(), getCombos(), this);

        buyDayLeg = new LegField(ColumnFlags.LEG_COLUMNS[5], buyZlabel, buyDayBox, LegField.EMPTY_ITEM, buyMonthLeg, false, false, true, true, null, getCombos(), this);
        buyMonthLeg.setNext(buyDayLeg);

        buyExpiryLeg = new LegField(ColumnFlags.LEG_COLUMNS[4], buyYlabel, buyExpiryBox, LegField.EMPTY_ITEM, buyDayLeg, false, false, true, false, null, getCombos(), this, false);

        buyDayLeg.setNext(buyExpiryLeg);
        linkLeg(buyMonthLeg);

        //--------- sell row

        x = 6;
        y += 24;

        sellLabel = new JLabel("Sell");
        getBody().add(sellLabel, new XYConstraints(x + 6, y, -1, h));
        x += 37;

        getBody().add(sellQtyBox, new XYConstraints(x, y, 52, h));
        x += 55;

        sellMonthLabel = new JLabel();
        getBody().add(sellMonthLabel, new XYConstraints(x + 4, y, -1, h));
        x += 65;

        sellQtyLabel = new JLabel();
        getBody().add(sellQtyLabel, new XYConstraints(x + 4, y, -1, h));

        // Skipping 74 puts the sell expiry box at x 237, directly under the buy expiry box, while
        // sellMonthLabel and sellQtyLabel stand under the month and day boxes.
        x += 74;

        sellExpiryBox = new JComboBox();
        sellExpiryBox.insertItemAt(LegField.EMPTY_ITEM, 0);
        JLabel sellYlabel = new JLabel();

        getBody().add(sellExpiryBox, new XYConstraints(x, y, 88, h));
        getBody().add(sellYlabel, new XYConstraints(x + 4, y, -1, h));
        // sellLeg takes buyDayLeg as its previous field, and the next call makes sellLeg the day
        // leg's next, after the earlier link to buyExpiryLeg.
        sellLeg = new LegField(ColumnFlags.LEG_COLUMNS[4], sellYlabel, sellExpiryBox, LegField.EMPTY_ITEM, buyDayLeg, false, false, true, false, null, getCombos(), this, false);
        buyDayLeg.setNext(sellLeg);

        // The spread has exactly these two legs: index 0 is the buy expiry, index 1 the sell
        // expiry.
        setLegs(new LegField[2]);
        getLegs()[0] = buyExpiryLeg;
        getLegs()[1] = sellLeg;


        //------------------------------------------------------

        buyExpiryListener = new SymbolAddPanel(this);
        buyExpiryBox.addActionListener(buyExpiryListener);

        sellExpiryListener = new ContractFundamentalsListener(this);
        sellExpiryBox.addActionListener(sellExpiryListener);

        buyMonthBox.addActionListener(new BuildFlags2(this));
        buyDayBox.addActionListener(new BranchFlags(this));
    }

    void onExpiryChanged(ActionEvent event) {
        if (hasValue(buyExpiryBox) || hasValue(sellExpiryBox)) {
            buyDayLeg.updateFrom(buyMonthLeg.getSelected());

            // The listener of the box being synced is removed for the duration, so a selection
            // change made by syncWith does not fire it and bounce the change back to the source
            // box.
            if (event.getSource() == buyExpiryBox) {
                sellExpiryBox.removeActionListener(sellExpiryListener);
                sellLeg.syncWith(buyExpiryLeg, false);
                sellExpiryBox.addActionListener(sellExpiryListener);
            } else if (event.getSource() == sellExpiryBox) {
                buyExpiryBox.removeActionListener(buyExpiryListener);
                buyExpiryLeg.syncWith(sellLeg, true);
                buyExpiryBox.addActionListener(buyExpiryListener);
            }
        }

        // Without a proxy the method only syncs; with one, the proxy is enabled only while both
        // expiries hold a value.
        ProxyHandle proxy = getContext().getProxy();
        if (proxy == null) {
            return;
        }
        proxy = getContext().getProxy();
        proxy.setEnabled(hasValue(buyExpiryBox) && hasValue(sellExpiryBox));
    }

    @Override
    boolean submitOrder() {
        // A NumberFormatException from addCombo is reported as an invalid expiry, and the order is
        // not finished.
        try	{
			getCombos().addCombo(getContext().getSymbol(), getSecType(), getExchange(), 
				buyDayLeg.getValue(), buyMonthLeg.getValue(), 
				getContext().getCurrency(), getContext().getTradingClass(), 
				buyExpiryLeg.getValue(), sellLeg.getValue());
		} catch(NumberFormatException e) {
			showError(Language.get("Invalid_expiry"), true);
			return false;
		}
        return finish();
    }

    @Override
    public boolean validateLeg(String id, String sym, String xchg, LegField leg) {
        String right = "";

        boolean validOption = true;
        // only the month and day legs are checked against the combos
        if ((leg == buyDayLeg) || (leg == buyMonthLeg)) {
            validOption = getCombos().load(
				getContext().getSymbol(), getSecType(), getExchange(), 
				right, sym, xchg, 
				getContext().getCurrency(), getContext().getTradingClass());
        }

        // After a valid month load, values of the LEG_COLUMNS[5] column are matched against each
        // combo's STRIKE value. For example, if one value matches a single combo and another
        // matches two, only that single combo is removed, and refresh() runs once at the end.
        if (validOption && (leg == buyMonthLeg)) {
            Object[] sell = getCombos().getValues(ColumnFlags.LEG_COLUMNS[5]);
            boolean removed = false;
            // a combo that is the only one with a given value is removed
            for(Object value : sell) {
				Contract2 found = null;
                for(Contract2 contract : (Iterable<Contract2>) getCombos()) {
					if(value.equals(contract.getValue(ColumnIdEnum.STRIKE, false))) {
						if(found == null)
							found = contract;
						else {
							found = null;
							break;
						}
					}
				}
				if(found != null) {
					getCombos().remove(found);
					StringUtils.logDebug("Remvoe single expiry " + found);
					removed = true;
				}
			}
			if(removed)
				getCombos().refresh();			
        }
        return validOption;
    }
}
