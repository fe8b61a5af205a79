package feature.customerpanel;

import java.util.ArrayList;
import java.util.List;

import jclient.AppContext;
import jclient.Contract2;

import jtable.basic.ColumnDescriptor;

/**
 * The items of one customer panel as the user keeps them in the settings (the names of
 * ListOfCustomerItem): a base-currency P&L key becomes a P&L item, an account of the session its
 * account item, any other name the ticker of that symbol. Dropped, pasted and moved items change the panel and the saved names alike.
 */
class CustomerPanelItems implements FormattedValueColumn {

    private IdSet panel;

    /** Builds the panel's items from the saved names and shows them. */
    void load(IdSet panel) {
        this.panel = panel;
        List<PanelItem> items = new ArrayList<PanelItem>();
        for (String name : saved()) {
            // P&L keys are checked before accounts, so a name matching both becomes a P&L item.
            if (PnlColumn.REALIZED_PNL_CURRENCY.equals(name) || PnlColumn.UNREALIZED_PNL_CURRENCY.equals(name)) {
                items.add(new CurrencyFieldItem(name, name));
            } else if (AppContext.getInstance().getAccountInfo().getAccountIds().contains(name)) {
                items.add(new AccountItem(name));
            } else {
                items.add(ticker(name));
            }
        }
        panel.setItems(items);
        panel.reload();
    }

    private static List<String> saved() {
        belvalio.Settings settings = AppContext.getSettings();
        List<String> names = settings == null ? null : settings.getCustomerDisplayedItem();
        return names == null ? new ArrayList<String>() : names;
    }

    private TickerItem ticker(String symbol) {
        TickerItem item = new TickerItem("Symbol", (ColumnDescriptor) CustomerPanelUtil.columns.get(0), panel);
        item.setName(symbol);
        return item;
    }

    /** Shows the items again and saves their names in their order. */
    private void update(List<PanelItem> items) {
        panel.setItems(items);
        // Reload only adds components, so the old ones are removed first or every item would show
        // twice.
        IdSet.clearItems(panel);
        panel.reload();
        // The saved list is changed in place, so it must be the list object the settings hold.
        List<String> names = saved();
        names.clear();
        for (PanelItem item : items) {
            names.add(item.getName());
        }
    }

    private int indexOf(List<PanelItem> items, PanelItem target) {
        int index = target == null ? -1 : items.indexOf(target);
        // A null or missing target maps to the end of the list, so inserts there append.
        return index < 0 ? items.size() : index;
    }

    public boolean contains(Contract2 contract) {
        for (PanelItem item : panel.getItems()) {
            if (item instanceof TickerItem && item.getName() != null && item.getName().equals(contract.getSymbol())) {
                return true;
            }
        }
        return false;
    }

    public void moveItem(PanelItem item, PanelItem target) {
        List<PanelItem> items = new ArrayList<PanelItem>(panel.getItems());
        // Moving an item onto itself, or one not in the panel, changes neither the panel nor the
        // settings.
        if (item == target || !items.remove(item)) {
            return;
        }
        // The index is taken after removal, so the item lands before the target. For example,
        // moving A onto C in A,B,C gives B,A,C.
        items.add(indexOf(items, target), item);
        update(items);
    }

    public void insertContractsAt(Contract2[] contracts, PanelItem target) {
        List<PanelItem> items = new ArrayList<PanelItem>(panel.getItems());
        int index = indexOf(items, target);
        for (Contract2 contract : contracts) {
            // Null contracts and those already in the panel are skipped; the index advances only
            // on an insert, keeping the given order.
            if (contract != null && !contains(contract)) {
                items.add(index++, ticker(contract.getSymbol()));
            }
        }
        update(items);
    }

    public PanelItem getTargetItem(TradeWindow component) {
        return component.getItem();
    }

    public void addContracts(List contracts) {
        // The raw list must hold only Contract2, or toArray throws ArrayStoreException.
        insertContractsAt((Contract2[]) contracts.toArray(new Contract2[contracts.size()]), null);
    }

    public void insertContracts(List contracts, Contract2 before) {
        PanelItem target = null;
        // The loop does not stop at a match, so with several tickers of one symbol the last
        // becomes the target.
        for (PanelItem item : panel.getItems()) {
            if (before != null && item instanceof TickerItem && item.getName().equals(before.getSymbol())) {
                target = item;
            }
        }
        insertContractsAt((Contract2[]) contracts.toArray(new Contract2[contracts.size()]), target);
    }
}
