/*
 * Describes a reference-store query: a RefStoreKey, a ResourceQueryType, an enabled flag, and
 * either a ContractID or, for INTEREST queries, a Currency. The public constructors pass to the
 * private one. The Currency constructor fixes the type to INTEREST with enabled false and no
 * contract, and the others leave currency null. The body is four "@"-separated fields that parse
 * reads in the same order.
 */
package com.ib.nia.control.message;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.nia.control.ControlListener;
import com.ib.nia.control.message.ResourceQueryMsg.ResourceQueryType;
import com.ib.nia.refstore.RefStoreKey;

import java.text.ParseException;

public class ResourceMsg extends QueueMessage
{
    private final RefStoreKey refStore;
    private final ContractID contractId;
    private final ResourceQueryType queryType;
    private final Currency currency;
    private final boolean enabled;


    public ResourceMsg(long id, ControlListener source, RefStoreKey refStore, ContractID contractId, ResourceQueryType queryType)
    {
        this(id, source, refStore, contractId, queryType, null, false);
    }


    public ResourceMsg(long id, ControlListener source, RefStoreKey refStore, ContractID contractId, ResourceQueryType queryType, boolean enabled)
    {
        this(id, source, refStore, contractId, queryType, null, enabled);
    }


    public ResourceMsg(long id, ControlListener source, RefStoreKey refStore, Currency currency)
    {
        this(id, source, refStore, null, ResourceQueryType.INTEREST, currency, false);
    }


    private ResourceMsg(long id, ControlListener source, RefStoreKey refStore, ContractID contractId, ResourceQueryType queryType, Currency currency, boolean enabled)
    {
        super(id, source);
        this.refStore = refStore;
        this.contractId = contractId;
        this.queryType = queryType;
        this.currency = currency;
        this.enabled = enabled;
    }


    @Override
    public MsgName msgName()
    {
        return MsgName.Resource;
    }


    @Override
    public String serializeBody()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(queryType).append("@");
        // Any "@" in the store key text becomes "#" so it is not taken as a field separator. parse
        // turns "#" back into "@", which restores the key only if its text had no "#" of its own.
        sb.append(refStore.toString().replace("@", "#")).append("@");
        sb.append(enabled).append("@");

        // The fourth field depends on the type: INTEREST writes its currency, and every other type
        // writes its contract id, which appears as "null" if unset.
        if (queryType.equals(ResourceQueryType.INTEREST))
            sb.append(currency);
        else
            sb.append(contractId);
        return sb.toString();
    }


    public RefStoreKey getRefStore()
    {
        return refStore;
    }


    public ContractID getContractId()
    {
        return contractId;
    }


    public ResourceQueryType getQueryType()
    {
        return queryType;
    }


    public boolean isEnabled()
    {
        return enabled;
    }


    public Currency getCurrency()
    {
        return currency;
    }


    /**
     * Overrides the base class to report false for every resource message.
     */
    @Override
    public boolean isSingle()
    {
        return false;
    }


    public static ResourceMsg parse(String str, long id, ControlListener source) throws ParseException
    {
        String[] vals = str.split("@");
        ResourceQueryType queryType = ResourceQueryType.valueOf(vals[0]);
        RefStoreKey key = RefStoreKey.parse(vals[1].replace("#", "@"));
        // The flag is read for every type but passed on only for non-INTEREST queries. The
        // INTEREST branch builds through the Currency constructor, which sets enabled to false.
        Boolean enable = Boolean.valueOf(vals[2]);
        if (queryType.equals(ResourceQueryType.INTEREST))
        {
            Currency currency = Currency.parse(vals[3]);
            return new ResourceMsg(id, source, key, currency);
        } else
        {
            ContractID contractId = ContractID.valueOf(vals[3]);
            return new ResourceMsg(id, source, key, contractId, queryType, enable);
        }
    }
}
