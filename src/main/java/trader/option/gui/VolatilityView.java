package trader.option.gui;

import jclient.Contract2;

import trader.common.quote.QuoteModel;
import trader.common.quote.QuoteView;
import trader.common.tag.ActionTag;
import trader.option.OptionContext;

/**
 * The volatility panel of an option trader page: the contract whose volatility it shows. It is
 * shown while the page's content has the volatility view on.
 */
public class VolatilityView extends QuoteView {
    private static final long serialVersionUID = 1L;

    private final OptionContext context;

    public VolatilityView(OptionContext context) {
        super(new ActionTag("VOLATILITY"), "OptionVolatility", new QuoteModel());
        this.context = context;
        // Visibility follows the content's flag from the start, not only after the first toggle.
        setVisible(context.getContent().isVolatilityShown());
    }

    /** Shows the contract's volatility. */
    public void setContract(Contract2 contract) {
        // Null clears the rows: the view is left with no contract.
        getModel().setContracts(contract != null ? new Contract2[] { contract } : new Contract2[0]);
    }

    /** The content's volatility flag changed: the panel shows or hides with it. */
    public void onVolatilityToggle() {
        setVisible(context.getContent().isVolatilityShown());
        // Revalidation makes the parent's layout take back or give the panel's space.
        revalidate();
    }
}
