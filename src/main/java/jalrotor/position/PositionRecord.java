/*
 * Holds one contract's position state. The conid and contract are fixed at construction, while the
 * position quantity, average cost and SLB position limit can be changed later. SLB positions are
 * kept in a list that addSlbPosition appends to.
 */
package jalrotor.position;

import feature.slb.SlbPosition;

import app.brabeto.Contract2;

import java.util.ArrayList;
import java.util.List;

import obtator.jutils.AppFlags;

public class PositionRecord {

    private int conid;
    private Contract2 contract;

    private double position;
    private double avgCost;

    /**
     * Raw list created empty for each record; getSlbPositions returns this same list object, so
     * anything added through it changes the record.
     */
    private List slbPositions = new ArrayList();

    private double slbPositionLimit;

    public static boolean flag;

    public int getConid() {
        return conid;
    }

    public Contract2 getContract() {
        return contract;
    }

    public double getPosition() {
        return position;
    }

    public double getAvgCost() {
        return avgCost;
    }

    public double getSlbPositionLimit() {
        return slbPositionLimit;
    }

    public List getSlbPositions() {
        return slbPositions;
    }

    public void setPosition( double arg ) {
        position = arg;
    }

    public void setAvgCost( double arg ) {
        avgCost = arg;
    }

    public void setSlbPositionLimit( double arg ) {
        slbPositionLimit = arg;
    }

    /**
     * Leaves position, avgCost and slbPositionLimit at 0.0 and the SLB list empty.
     */
    public PositionRecord( int conid, Contract2 contract ) {
        this.conid = conid;
        this.contract = contract;
    }

    /**
     * Chains to the two-argument constructor first so conid and contract are set before the
     * numbers; the parameter order is position, limit, cost.
     */
    public PositionRecord( int conid, Contract2 contract, double pos,
                           double slbPositionLimit, double avgCost ) {
        this( conid, contract);

        boolean flag = PositionRecord.flag;

        position = pos;
        this.slbPositionLimit = slbPositionLimit;
        this.avgCost = avgCost;

        if ( AppFlags.flag ) PositionRecord.flag = !flag;
    }

    public void addSlbPosition( SlbPosition slbPosition ) {
        slbPositions.add( slbPosition );
    }

    @Override
    public String toString() {
        boolean flag = PositionRecord.flag;

        // The SLB list is printed through its own toString, so each element's toString appears
        // inside the brackets.
        String result = "conid=" + conid + ", position=" + position + ", avgCost="
                        + avgCost + ", slbPositionLimit=" + slbPositionLimit + ", slbPositions=" + slbPositions;

        if ( flag ) AppFlags.flag = !AppFlags.flag;

        return result;

    }
}
