package jclient;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;

import talrenex.calc.RemarkSet;

/**
 * The summary cell of a section of the portfolio: the totals of its rows, and the remarks of
 * their P&L. Double.MAX_VALUE stands for no value.
 */
public class CellContext {
    private static final Color GAIN = new Color(0, 140, 0);
    private static final Color LOSS = new Color(200, 0, 0);

    /**
     * Position starts at 0, not the no-value marker, so an unset position is not coloured.
     */
    private double position;
    /**
     * Both P&L values mean no value until setPnl is called.
     */
    private double pnl = Double.MAX_VALUE;
    private double altPnl = Double.MAX_VALUE;
    private final RemarkSet remarks = new RemarkSet();

    public double getPosition() {
        return position;
    }

    public void setPosition(double position) {
        this.position = position;
    }

    /** Sets the section's P&L against average cost and against the prior close. */
    public void setPnl(double pnl, double altPnl) {
        this.pnl = pnl;
        this.altPnl = altPnl;
    }

    /** The remarks of the rows' P&L, added to as the rows are summed. */
    public RemarkSet getRemarks() {
        return remarks;
    }

    /** The section's P&L (with alt, against the prior close); its remarks go into the set given. */
    public double computePnl(boolean alt, RemarkSet into) {
        if (into != null) {
            // Remarks are added to the caller's set, so one set can gather the remarks of several
            // sections.
            into.addAllFrom(remarks);
        }
        return alt ? altPnl : pnl;
    }

    /** Colours the cell by the sign of the section's P&L: gains green, losses red. */
    public void decoratePnl(Component comp, boolean alt) {
        double value = alt ? altPnl : pnl;
        // No value and exactly zero leave the colour unchanged; for example 12.5 shows green and
        // -3 red.
        if (value == Double.MAX_VALUE || value == 0) {
            return;
        }
        comp.setForeground(value > 0 ? GAIN : LOSS);
    }

    /** Colours the cell by the sign of the section's position: long green, short red. */
    public void decoratePosition(Component comp) {
        if (position == 0 || position == Double.MAX_VALUE) {
            return;
        }
        comp.setForeground(position > 0 ? GAIN : LOSS);
    }

    /** Marks the label of a cell whose value has remarks: the value is shown in italics. */
    public static void applyRemarks(JLabel label, RemarkSet remarks) {
        if (remarks != null && (remarks.hasRuleOrNoClosePrice() || remarks.hasNonNoneRemark())) {
            // Derives an italic font from the current one, keeping its family and size.
            label.setFont(label.getFont().deriveFont(java.awt.Font.ITALIC));
        }
    }
}
