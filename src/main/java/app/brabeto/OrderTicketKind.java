package app.brabeto;

import javax.swing.JFrame;

/**
 * The risk navigator window; it keeps the last positions request made of it.
 */
public class OrderTicketKind extends JFrame {

    private static final long serialVersionUID = 1L;

    private int[] conIds;
    private int[] accNums;
    private String traderName;
    private boolean traderMapActive;
    private boolean checkRiskEnabled;

    public OrderTicketKind() {
        super("Risk Navigator");
        // Closing only hides the window, so it and its last request survive until it is shown
        // again.
        setDefaultCloseOperation(HIDE_ON_CLOSE);
    }

    /**
     * Each call overwrites the previous request. The arrays are stored as given, without being
     * copied.
     */
    public void requestPositions(int[] conIds, int[] accNums, String traderName, boolean traderMapActive,
            boolean checkRiskEnabled) {
        this.conIds = conIds;
        this.accNums = accNums;
        this.traderName = traderName;
        this.traderMapActive = traderMapActive;
        this.checkRiskEnabled = checkRiskEnabled;
    }

    /**
     * This is null until requestPositions has been called.
     */
    public int[] getConIds() {
        return conIds;
    }

    public int[] getAccNums() {
        return accNums;
    }

    public String getTraderName() {
        return traderName;
    }

    public boolean isTraderMapActive() {
        return traderMapActive;
    }

    public boolean isCheckRiskEnabled() {
        return checkRiskEnabled;
    }
}
