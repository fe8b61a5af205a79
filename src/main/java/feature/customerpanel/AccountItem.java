package feature.customerpanel;

/**
 * A customer panel element for an account: it shows the account's id.
 */
public class AccountItem extends PanelComponentItem {
    private final String accountId;

    public AccountItem(String accountId) {
        this.accountId = accountId;
        // The account id also serves as the component's name.
        setName(accountId);
    }

    public String getAccountId() {
        return accountId;
    }

    @Override
    public TradeWindow createComponent(FormattedValueColumn column, IdSet panel) {
        return new AccountLabel(column, this, panel);
    }

    /** The account's id in a label. */
    static class AccountLabel extends BaseCustomerItem {
        AccountLabel(FormattedValueColumn column, AccountItem item, IdSet panel) {
            super(column, item, panel);
            getLabel().setText(item.getAccountId());
        }

        /**
         * A fixed id needs no updates, so start and stop do nothing.
         */
        @Override
        public void start() {
        }

        @Override
        public void stop() {
        }
    }
}
