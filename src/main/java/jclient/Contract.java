package jclient;

public class Contract {
    private boolean position;
    private boolean closed;

    public boolean hasPosition() {
        return position;
    }

    public void setPosition(boolean position) {
        this.position = position;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    private boolean evRule;

    public boolean hasEvRule() {
        return evRule;
    }

    public void setEvRule(boolean evRule) {
        this.evRule = evRule;
    }

    private jclient.ContractPriceData priceData = new jclient.ContractPriceData();

    public jclient.ContractPriceData getPriceData() {
        return priceData;
    }

    public void setPriceData(jclient.ContractPriceData priceData) {
        this.priceData = priceData;
    }

    private jclient.ContractQuote quote;

    public jclient.ContractQuote getQuote() {
        return quote;
    }

    public void setQuote(jclient.ContractQuote quote) {
        this.quote = quote;
    }

    private String issuerId;
    private String conid;
    private long symbol;
    private Object secType;

    public String getIssuerId() {
        return issuerId;
    }

    public void setIssuerId(String issuerId) {
        this.issuerId = issuerId;
    }

    public String getConid() {
        return conid;
    }

    public void setConid(String conid) {
        this.conid = conid;
    }

    public long getSymbol() {
        return symbol;
    }

    public void setSymbol(long symbol) {
        this.symbol = symbol;
    }

    public Object getSecType() {
        return secType;
    }

    public void setSecType(Object secType) {
        this.secType = secType;
    }

    public static boolean isEmpty(Contract contract) {
        return contract == null;
    }

    public static boolean isInvalid(Contract contract) {
        return isEmpty(contract);
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** True when both name the same contract id. */
    public static boolean isSame(Contract2 contract2, Contract contract) {
        return contract2 != null && contract != null && contract.getConid() != null
                && contract.getConid().equals(String.valueOf(contract2.getConid()));
    }

    /** Whether no contract, or an empty one, is given. */
    public static boolean isEmpty(Contract2 contract) {
        return Contract2.isEmpty(contract);
    }
}
