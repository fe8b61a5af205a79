package app.brabeto;

import java.util.ArrayList;
import java.util.List;

/**
 * The position in one contract: its contract id and amount, and the stock loan positions that
 * go with it.
 */
public class FxPosition {
    /** Guard flag read by the check-risk tasks; 0 by default. */
    public static int flag;

    private final int conid;
    private double amount;
    private final List slbPositions = new ArrayList();

    public FxPosition(int conid, double amount) {
        this.conid = conid;
        this.amount = amount;
    }

    /** A size rounded to whole units. */
    public static double round(double size) {
        return Math.rint(size);
    }

    public int contractId() {
        return conid;
    }

    public int getConid() {
        return conid;
    }

    public double amount() {
        return amount;
    }

    public double quantity() {
        return amount;
    }

    public double getQuantity() {
        return amount;
    }

    public double getPosition() {
        return amount;
    }

    public void setPosition(double amount) {
        this.amount = amount;
    }

    public boolean hasPosition() {
        return amount != 0;
    }

    /** The stock loan positions of the contract. */
    public List getSlbPositions() {
        return slbPositions;
    }
}
