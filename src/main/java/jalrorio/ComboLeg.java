package jalrorio;

import jclient.Contract2;

import jfix.SecurityType;

/**
 * One leg of a combo: its contract, how many of it go with one combo, its side ('1' buy,
 * '2' sell) and its short sale code.
 */
public class ComboLeg implements elrelin.NetPriceKind, Contract {
    private Contract2 contract;
    private final int legId;
    private final int ratio;
    private final char side;
    private final char code;

    public ComboLeg(Contract2 contract, int legId, int ratio, char side, char code) {
        this.contract = contract;
        this.legId = legId;
        this.ratio = ratio;
        this.side = side;
        this.code = code;
    }

    /**
     * A leg fixed at a price: a negative ratio is a sell leg of that many. The leg keeps the price
     * until it is given another.
     */
    public ComboLeg(double price, int ratio, Contract2 contract) {
        // A negative ratio makes a sell leg: ratio -3 gives ratio 3 and side '2'; 0 and above buy.
        // Leg id is 0 and the code blank.
        this(contract, 0, Math.abs(ratio), ratio < 0 ? '2' : '1', ' ');
        // Set after this(...), because the field's NaN initializer runs inside the other
        // constructor and would undo an earlier value.
        this.price = price;
    }

    // the price the leg was fixed at; NaN while it follows the market
    private double price = Double.NaN;

    /** Fixes the leg at the price; NaN lets it follow the market again. */
    public void setPrice(double price) {
        this.price = price;
    }

    /** Whether the leg is fixed at a price of its own rather than following the market. */
    public boolean isPriceFixed() {
        // NaN marks a leg that follows the market; any other value, Double.MAX_VALUE included,
        // counts as fixed.
        return !Double.isNaN(price);
    }

    /** The leg as it is shown: side, ratio and symbol. */
    public String getDisplayName() {
        // Without a contract the symbol is left out, as in "BUY 1 ".
        return (isSell() ? "SELL" : "BUY") + " " + getRatio() + " " + (contract == null ? "" : getSymbol());
    }

    /** The text the leg is labelled with in the order dialogs: side, ratio and symbol. */
    public String getLabel() {
        return getDisplayName();
    }

    public Contract2 getContract() {
        return contract;
    }

    /** Same as getContract. */
    public Contract2 getSecurity() {
        return contract;
    }

    /** For a leg that is specified before its contract is known. */
    public void setContract(Contract2 contract) {
        this.contract = contract;
    }

    public int getLegId() {
        return legId;
    }

    /**
     * The price the leg was fixed at, else the last price of the leg's contract as its market data
     * shows it; Double.MAX_VALUE without one.
     */
    public double getPrice() {
        if (!Double.isNaN(price)) {
            return price;
        }
        jclient.AuctionData md = contract == null ? null : contract.getMarketData();
        // No contract or no market data gives Double.MAX_VALUE, which ComboLegs.formatPrice shows
        // as empty.
        return md == null ? Double.MAX_VALUE : md.getLastPrice();
    }

    public int getRatio() {
        return ratio;
    }

    /** How many of the leg's contract go with one combo; same as getRatio. */
    public int getQuantity() {
        return ratio;
    }

    public char getSide() {
        return side;
    }

    /**
     * The text of the leg's side within the order: the long text when the leg trades the way the
     * order's action goes (a buy leg of a bought combo), the short text otherwise.
     */
    public String getSideLabel(jfix.OrderUtil action, String longText, String shortText) {
        // A null action counts as a buy.
        boolean orderBuys = action == null || action.getValue() == jfix.OrderUtil.BUY_CODE;
        boolean legBuys = side == jfix.OrderUtil.BUY_CODE;
        return orderBuys == legBuys ? longText : shortText;
    }

    /**
     * The text of the side the leg trades when the order takes the given side: the leg's own side
     * for a buy, the other side for a sell.
     */
    public String sideText(char orderSide, String buyText, String sellText) {
        // Any side other than the three sell codes counts as a buy. Example: a buy leg in a sold
        // order gives sellText.
        boolean orderBuys = orderSide != jfix.OrderUtil.SELL_CODE && orderSide != jfix.OrderUtil.SELL_SHORT_CODE
                && orderSide != jfix.OrderUtil.SELL_SHORT_EXEMPT_CODE;
        boolean legBuys = side == jfix.OrderUtil.BUY_CODE;
        return orderBuys == legBuys ? buyText : sellText;
    }

    /** The key the market rule of the leg is kept under: its symbol on its exchange. */
    public String getMarketRuleKey() {
        return getSymbol() + "@" + getExchange();
    }

    public boolean isSell() {
        return side == '2';
    }

    public boolean matchesCode(char code) {
        return this.code == code;
    }

    public int getContractId() {
        // Needs a contract; the conid methods below go through this one.
        return contract.getConid();
    }

    /** The symbols the leg's contract is also known under; null when it has none. */
    @SuppressWarnings("unchecked")
    public java.util.List<String> getLegSymbols() {
        return contract == null ? null : contract.getLegEntries();
    }

    /** Same as getContractId. */
    public int getConid() {
        return getContractId();
    }

    /** Same as getContractId. */
    public int getConId() {
        return getContractId();
    }

    /** The shell of the leg's contract; null while the leg has no contract. */
    public core.ShellContract getShellContract() {
        return contract == null ? null : contract.getShellContract();
    }

    /** 1 for a buy leg, 0 for a sell leg. */
    public int getAction() {
        return isSell() ? 0 : 1;
    }

    /** Whether the leg buys when the combo is traded on side c ('1' buy, '2' sell). */
    public boolean isBuy(char c) {
        // Any c other than '1' counts as a sell. Example: a sell leg with c '2' buys.
        return isSell() != (c == '1');
    }

    public double getStrike() {
        return contract.getStrike();
    }

    /** The right of the leg's contract: '0' put, '1' call. */
    public char getRight() {
        return contract.getRight();
    }

    public String getExpiry() {
        return contract.getExpiry();
    }

    /** The leg's size in the combo; same as getRatio. */
    public int getSize() {
        return ratio;
    }

    /** The size the leg stands for in a combo whose wings it joins, as in a butterfly's body. */
    public int getCombinedSize() {
        return ratio;
    }

    /** The size of one contract of the leg, which is its multiplier. */
    public double getContractSize() {
        return contract.getMultiplier();
    }

    /** The contract's multiplier as a whole number; a fractional one throws. */
    public int getMultiplier() {
        double multiplier = contract.getMultiplier();
        // NaN also fails this test and throws. Example: 100.0 gives 100, and 0.5 throws.
        if (multiplier != Math.rint(multiplier)) {
            throw new NumberFormatException("Fractional multiplier " + multiplier);
        }
        return (int) multiplier;
    }

    /** The details of the leg's contract. */
    public Contract2 getDetails() {
        return contract.getDetails();
    }

    public String getSymbol() {
        return contract.getSymbol();
    }

    /**
     * The leg as one line: side, ratio and symbol, and for a leg with a strike the strike with the
     * currency sign and the given number of decimals.
     */
    public String describe(char currency, int decimals) {
        StringBuilder sb = new StringBuilder();
        sb.append(isSell() ? "SELL" : "BUY").append(' ').append(getRatio()).append(' ').append(getSymbol());
        double strike = contract.getStrike();
        // Zero, negative and Double.MAX_VALUE strikes are left out. Negative decimals are taken as
        // 0. Example: strike 150, '$' and 2 decimals add " $150.00".
        if (strike > 0 && strike != Double.MAX_VALUE) {
            sb.append(' ').append(currency).append(String.format("%." + Math.max(0, decimals) + "f", strike));
        }
        return sb.toString();
    }

    /** The symbol of the underlying, which legs of options share with their contract. */
    public String getUnderlyingSymbol() {
        return contract.getSymbol();
    }

    public SecurityType getSecType() {
        return contract.getSecType();
    }

    public SecurityType getSecurityType() {
        return getSecType();
    }

    public String getCurrency() {
        return contract.getCurrency();
    }

    public String getExchange() {
        return contract.getExchange();
    }

    /** The leg's code, blank when it has none. */
    public char getCode() {
        return code;
    }

    /** What the leg is, as the combo checks read it: the leg itself. */
    public ComboLeg getLegInfo() {
        return this;
    }

    /** Whether the leg is a stock leg. */
    public boolean isStockLeg() {
        return getSecType() == SecurityType.STOCK;
    }
}
