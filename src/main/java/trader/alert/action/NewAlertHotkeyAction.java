/*
 * Hotkey that builds a price alert for the first selected instrument and opens the alert wizard on
 * it. execute reads the selection. buildAlert creates a default price condition priced from the
 * instrument's auction data, then names and registers the alert. createAlert asks the trader's
 * alert list for a view and, when one is returned, schedules AlertWizardTask through
 * StringUtils.invokeLater. The static block ties the class to the alerts feature, and isAvailable
 * checks that same feature.
 */
package trader.alert.action;

import feature.selector.HotkeyFilter;
import feature.selector.TradingFeatures;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.AppContext;
import jclient.AuctionData;
import jclient.Instrument2;

import jfix.FixTriggerMethod;

import pelbetec.HotkeyAction;
import pelbetec.selection.SelectedItem;
import pelbetec.selection.Selection;
import pelbetec.selection.SelectionAware;

import jutils.StringUtils;

import trader.alert.AlertView;
import trader.alert.data.Alert;
import trader.alert.data.DataPublisher;
import trader.alert.data.DefaultPriceCondition;
import trader.alert.data.Level1Data;
import trader.common.action.HotkeyActionFactory;
import trader.common.tag.ActionTags;

public class NewAlertHotkeyAction extends HotkeyAction implements SelectionAware {
    public final static HotkeyActionFactory action = new HotkeyActionFactory(NewAlertHotkeyAction.class, ActionTags.HR);
    static {
        // Runs once when the class is loaded, so the feature requirement is in place before any
        // instance exists.
        HotkeyFilter.require(NewAlertHotkeyAction.class, TradingFeatures.alerts);
    }
    
    @Override
    public String getLabel() {
        return ActionTags.HR.getText();
    }

    public NewAlertHotkeyAction() {
        super(ActionTags.HR, true, ApplicationMode.FINANCIAL_DATA);
    }
    
    @Override
    public void execute(AppContext ctx, Component initiator) {
        // A null or empty selection, or a first item with no instrument, ends the action silently.
        // Only the first item is used.
        SelectedItem[] orders = getSelection(initiator);
        if (orders == null) return; //no action, empty enrty
        if (orders.length <= 0) return;

        Instrument2 instrument = orders[0].getInstrument();
        if (instrument == null) return;
        
        createAlert(instrument);
    }

    public static void createAlert(final Instrument2 instrument) {
        Alert alert = buildAlert(instrument);
        // When no view is created, the method returns without opening the wizard. The alert was
        // already registered in buildAlert either way.
        AlertView alertView = getApplication().getTrader().getAlerts().createView(alert);
        if (alertView == null) return;
        openWizard(alertView);
    }

    public static void openWizard(AlertView alertView) {
        StringUtils.invokeLater(new AlertWizardTask(alertView));
    }
    
    private static Alert buildAlert(Instrument2 instrument) {
        DefaultPriceCondition ruleSet = new DefaultPriceCondition();
        ruleSet.setPrice(getPrice(instrument.getAuctionData()));
        ruleSet.setTriggerMethod(FixTriggerMethod.DEFAULT);
        ruleSet.setPublisher(DataPublisher.DEFAULT);
        ruleSet.setLevel1Data(Level1Data.DEFAULT);
        ruleSet.setInstrument(instrument);
        
        Alert alert = new Alert(false);
        alert.getConditions().add(ruleSet);
        // Naming example: symbol ABC with an empty primary exchange and exchange XYZ gives
        // ABC@XYZ, then a space and the IR tag text.
        String alertSymbol = instrument.getPrimaryExchange();
        if (StringUtils.isEmpty(alertSymbol)) alertSymbol = instrument.getExchange();
        alert.setName(instrument.getSymbol()+'@'+alertSymbol+' '+ActionTags.IR.getText());
        getApplication().getAlertRegistry().register(alert);
        return alert;
    }

    /**
     * Prefers the auction price when one exists. Otherwise it takes the last price, falling back
     * to the close price when the last price is 0 or Double.MAX_VALUE. Example: last 0 and close
     * 12.5 give 12.5.
     */
    private static double getPrice(AuctionData data) {
        if (data.hasAuctionPrice()) return data.getAuctionPrice();
        double price = data.getLastPrice();
        if ((price == Double.MAX_VALUE) || (price == 0)) {
            price = data.getClosePrice();
        }
        return price;
    }

    public boolean isEnabledFor(Selection context) {
        SelectedItem[] nodes = context.getItems();
        if ((nodes == null) || (nodes.length <= 0)) return false;
        Instrument2 instrument = nodes[0].getInstrument();
        if (instrument == null) return false;
        return (instrument.getContractType() != null) && instrument.getContractType().isSupported();
    }

    public boolean isAvailable(Selection context) {
        return getApplication().getFeatures().isEnabled(TradingFeatures.alerts);
    }
}
