package com.ib.nia.control.message;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.control.ControlListener;
import com.ib.nia.model.data.TickFlags;
import com.ib.nia.service.HistoryRequest;
import com.ib.nia.service.PricingService;

import java.text.ParseException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/*
 * Pricing result Message
 * Extends BatchMessage - takes a collection of pricing services and the pricing results by contract
 * Will iterate through the collection and update each pricing service with the results
 */
public class PricingResultMessage extends BatchMessage {

    private final Map valuesByContract;

    /*
     * Constructor
     */
    public PricingResultMessage(long msgTime, ControlListener msgSource, Collection items, Map fixRes) {
        super(msgTime, msgSource, items);
        valuesByContract = fixRes;
    }

    /*
     * Overriden process method - casts the pricing service as a HistoryRequest, and updates it with the results
     */
    @Override
    public void process(PricingService t) {
        ((HistoryRequest) t).update(valuesByContract);

    }

    /*
     * Returns the MsgName for the message
     */
    @Override
    public MsgName msgName() {
        return MsgName.PrcingResult;
    }

    /*
     * Generates a string suitable for the message queue with the collection of pricing services and the pricing results supplied
     * Delimiter = #
     * Order of information = pricing services : number of items in remaining list : list  -> for each item | contract id : pricing result
     */
    @Override
    public String serializeBody() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.itemKeys()).append("#");

        // The entry count lets parse know how many "#" segments follow the item keys.
        sb.append(valuesByContract.size()).append("#");
        for (Iterator i = new TreeMap(valuesByContract).entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            ContractID contID = (ContractID) e.getKey();
            TickFlags value = (TickFlags) e.getValue();
            // Each entry is written as contractId~flags#. The serialized flags must not contain
            // "~" or "#".
            sb.append(contID).append("~");

            sb.append(value.serialize()).append("#");
        }
        return sb.toString();
    }

    /*
     * Builds a PricingResultMessage based on the serialized string in the message queue
     */
    public static PricingResultMessage parse(String sd, long msgTime, ControlListener msgSource) throws ParseException {
        String[] arrC = sd.split("#");

        Collection items = parseItems(arrC[0]);

        int nValues = Integer.parseInt(arrC[1]);
        // The read-back map is a HashMap, while serializeBody sorts it again through a TreeMap, so
        // order makes no difference.
        Map values = new HashMap();
        if (nValues > 0) {
            int j = 2;
            // Entries start at arrC[2], after the item keys and the count.
            for (int i = 0; i < nValues; i++, j++) {
                String[] contAndVal = arrC[j].split("~");
                values.put(ContractID.valueOf(contAndVal[0]), TickFlags.parse(contAndVal[1]));
            }
        }
        return new PricingResultMessage(msgTime, msgSource, items, values);
    }

}
