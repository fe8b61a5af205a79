package feature.mt.shared.history;

/**
 * The corporate actions a contract's history lists.
 */
public class CorporateActionType extends AdjustmentType {

    public static final CorporateActionType DIVIDEND = new CorporateActionType("Dividend", true);
    public static final CorporateActionType STOCK_DIVIDEND = new CorporateActionType("Stock Dividend", false);
    public static final CorporateActionType STOCK_SPLIT = new CorporateActionType("Stock Split", false);
    public static final CorporateActionType RIGHTS_OFFER = new CorporateActionType("Rights Offer", false);
    public static final CorporateActionType SPIN_OFF = new CorporateActionType("Spin Off", false);

    /**
     * The constructor is private, so these five constants are the only corporate action types.
     * Only DIVIDEND is flagged as a dividend.
     */
    private CorporateActionType(String name, boolean dividend) {
        super(name, dividend);
    }
}
