/*
 * Carries an underlying yield for a ContractID, held both as a single value and as an
 * InterestCurve so either form can be read. The body is "contractId#curve#", with the curve in its
 * format() text or "null".
 */
package com.ib.nia.control.message;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.InterestCurve;
import com.ib.nia.control.ControlListener;

import java.text.ParseException;

public class UnderlyingYieldMsg extends QueueMessage
{
    private final ContractID contractId;
    private final Double yieldValue;
    private final InterestCurve interest;


    public UnderlyingYieldMsg(long id, ControlListener source, ContractID contractId, Double value)
    {
        super(id, source);
        this.contractId = contractId;
        this.yieldValue = value;
        this.interest = new InterestCurve();
        // A plain value becomes a curve whose rate at point 0 is that value, so this form also
        // serializes as a curve.
        interest.setRate(0, value);
    }


    public UnderlyingYieldMsg(long id, ControlListener source, ContractID contractId, InterestCurve interest)
    {
        super(id, source);
        this.contractId = contractId;
        this.interest = interest;
        // The yield is the curve's rate at point 0, or 0.0 when there is no curve.
        double value = (interest == null) ? 0.0d : interest.getRate(0);
        this.yieldValue = value;
    }


    @Override
    public MsgName msgName()
    {
        return MsgName.UnderlyingYield;
    }


    @Override
    public String serializeBody()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(contractId.toString()).append("#");
        if (interest != null)
        {
            sb.append(interest.format()).append("#");
        } else
        {
            sb.append("null").append("#");
        }
        return sb.toString();
    }


    public Double getYield()
    {
        return yieldValue;
    }


    public InterestCurve getInterest()
    {
        return interest;
    }


    public ContractID getContractId()
    {
        return contractId;
    }


    public static UnderlyingYieldMsg parse(String str, long id, ControlListener source) throws ParseException
    {
        String[] vals = str.split("#");
        ContractID ref = ContractID.valueOf(vals[0]);

        // The second field is tried as a plain number first, and text that Double.valueOf rejects
        // is parsed as an InterestCurve instead. For example, "X#0.03#" goes through the value
        // constructor.
        try
        {
            Double value = Double.valueOf(vals[1]);
            return new UnderlyingYieldMsg(id, source, ref, value);
        } catch (NumberFormatException e)
        {
            InterestCurve interest = InterestCurve.parse(vals[1]);
            return new UnderlyingYieldMsg(id, source, ref, interest);
        }
    }
}
