package feature.company.issuer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The fundamentals of a bond issuer as market data delivers them: EBITDA, total revenue, long-term
 * debt and total capital. Listeners hear when new values arrive.
 */
public class IssuerFundamentals {
    private final String issuerId;
    /**
     * Each figure stays Double.MAX_VALUE, meaning not delivered, until its setter is called.
     */
    private double ebitda = Double.MAX_VALUE;
    private double totalRevenue = Double.MAX_VALUE;
    private double debtLtm = Double.MAX_VALUE;
    private double totalCapital = Double.MAX_VALUE;
    private boolean unavailable;
    private String error;
    /**
     * Copy-on-write, so a listener may add or remove listeners while fireUpdate runs. Each run
     * sees the list as it was when it began.
     */
    private final List<ChangeListener> listeners = new CopyOnWriteArrayList<ChangeListener>();

    /**
     * The issuer id never changes; the repository keys the fundamentals by it.
     */
    public IssuerFundamentals(String issuerId) {
        this.issuerId = issuerId;
    }

    public String getIssuerId() {
        return issuerId;
    }

    public double getEbitda() {
        return ebitda;
    }

    /**
     * Setters do not notify anyone. Call fireUpdate after a batch of changes so listeners hear of
     * them once.
     */
    public void setEbitda(double ebitda) {
        this.ebitda = ebitda;
    }

    public double getTotalRevenue() {
        return totalRevenue;
    }

    public void setTotalRevenue(double totalRevenue) {
        this.totalRevenue = totalRevenue;
    }

    public double getDebtLtm() {
        return debtLtm;
    }

    public void setDebtLtm(double debtLtm) {
        this.debtLtm = debtLtm;
    }

    public double getTotalCapital() {
        return totalCapital;
    }

    public void setTotalCapital(double totalCapital) {
        this.totalCapital = totalCapital;
    }

    /** Whether the issuer has no fundamentals to deliver. */
    public boolean isUnavailable() {
        return unavailable;
    }

    public void setUnavailable(boolean unavailable) {
        this.unavailable = unavailable;
    }

    /** The error of the last delivery; null when it went well. */
    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void addListener(ChangeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ChangeListener listener) {
        listeners.remove(listener);
    }

    /** Tells the listeners that new values arrived. */
    public void fireUpdate() {
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener listener : listeners) {
            listener.stateChanged(event);
        }
    }
}
