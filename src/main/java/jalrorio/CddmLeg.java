package jalrorio;

import jfix.SecurityType;

/**
 * A leg of a combo as its definition (the combo data) holds it: the resolved contract, the side
 * and a ratio that can still be scaled (by the combo ratio when an underlying leg is added). Its
 * leg id is the contract id, so legs sort in contract id order.
 */
public class CddmLeg extends ComboLeg {
    private final elrelin.Contract2 cddmContract;
    /**
     * Not final: setRatio rescales it, and getRatio reads it at call time.
     */
    private double cddmRatio;

    public CddmLeg(double ratio, char side, elrelin.Contract2 contract) {
        // A null contract gives leg id 0, and a contract that is not a jclient.Contract2 passes
        // null on. The ratio given to ComboLeg is truncated (2.7 gives 2), while getRatio rounds
        // it (2.7 gives 3).
        super(contract instanceof jclient.Contract2 ? (jclient.Contract2) contract : null, contract == null ? 0 : contract.getConId(), (int) ratio, side, ' ');
        this.cddmContract = contract;
        this.cddmRatio = ratio;
    }

    /** The resolved contract of the leg. */
    public elrelin.Contract2 getCddmContract() {
        return cddmContract;
    }

    @Override
    public int getContractId() {
        return cddmContract == null ? 0 : cddmContract.getConId();
    }

    @Override
    public int getRatio() {
        // Rounded only when read, so fractions from scaling are kept until then.
        return (int) Math.round(cddmRatio);
    }

    public void setRatio(double ratio) {
        this.cddmRatio = ratio;
    }

    /** Sell legs of stocks go out with short sale information. */
    public boolean requiresShortSaleInfo() {
        return isSell() && cddmContract != null && cddmContract.getSecType() == SecurityType.STOCK;
    }

    /** The key of the leg's short sale slot: its contract id and exchange. */
    public String getSlotKey() {
        // Without an exchange the key is the contract id alone, e.g. "42"; with one it is "42/"
        // followed by the exchange.
        return getContractId() + (cddmContract == null || cddmContract.getExchange() == null ? "" : "/" + cddmContract.getExchange());
    }
}
