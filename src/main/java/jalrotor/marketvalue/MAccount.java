package jalrotor.marketvalue;

/**
 * The market value column of the "Account" account value.
 */
public class MAccount extends MarketValueColumn {

    public MAccount() {
        super("Account");
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
