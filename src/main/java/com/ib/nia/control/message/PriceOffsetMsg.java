/*
 * Carries one offset DataEntry for a ContractID. It is written as "contractId#offset#", with
 * "null" in place of a missing offset, and parse reads it back through ContractID.valueOf and
 * DataEntry.parse.
 */
package com.ib.nia.control.message;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.control.ControlListener;
import com.ib.nia.model.data.DataEntry;

public class PriceOffsetMsg extends QueueMessage
{

    private final ContractID contractId;
    private final DataEntry offset;


    public PriceOffsetMsg(long id, ControlListener source, ContractID contractId, DataEntry offset)
    {
        super(id, source);
        this.contractId = contractId;
        this.offset = offset;
    }


    @Override
    public MsgName msgName()
    {
        return MsgName.PriceOffset;
    }


    @Override
    public String serializeBody()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(contractId.toString()).append("#");
        if (offset != null)
        {
            sb.append(offset.toString()).append("#");
        } else
        {
            sb.append("null").append("#");
        }
        return sb.toString();
    }


    public ContractID getContractId()
    {
        return contractId;
    }


    public DataEntry getOffset()
    {
        return offset;
    }


    public static PriceOffsetMsg parse(String str, long id, ControlListener source)
    {
        // The trailing "#" adds no third element because String.split drops trailing empty
        // strings, so vals holds the contract at 0 and the offset text at 1.
        String[] vals = str.split("#");
        ContractID ref = ContractID.valueOf(vals[0]);
        DataEntry entry = DataEntry.parse(vals[1]);

        return new PriceOffsetMsg(id, source, ref, entry);
    }
}
