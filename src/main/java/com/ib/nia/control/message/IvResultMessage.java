package com.ib.nia.control.message;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.DataPoint;
import com.ib.nia.control.ControlListener;
import com.ib.nia.service.ContractFundamentalsListener;
import com.ib.nia.service.PricingService;

import java.text.ParseException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/*
 * IV Result Message
 * Extends BatchMessage - takes a collection of pricing services and a map of data points by contract
 * Will iterate through the collection and update each pricing service with the data
 */
public class IvResultMessage extends BatchMessage {

    private final Map dataByContract;

    /*
     * Constructor
     */
    public IvResultMessage(long msgTime, ControlListener msgSource, Collection items, Map contracts) {
        super(msgTime, msgSource, items);
        // The map is stored as given, not copied, so caller changes remain visible.
        dataByContract = contracts;
    }

    /*
     * Overriden process method - casts the pricing service as a ContractFundamentalsListener, and updates it with the data
     */
    @Override
    public void process(PricingService t) {
        ((ContractFundamentalsListener) t).update(dataByContract);

    }

    /*
     * Returns the MsgName for the message
     */
    @Override
    public MsgName msgName() {
        return MsgName.IVResult;
    }

    /*
     * Generates a string suitable for the message queue with the collection of pricing services and the data supplied
     * Delimiter = #
     * Order of information = pricing services : data
     */
    @Override
    public String serializeBody() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.itemKeys()).append("#");
        // Entries are copied into a TreeMap so they serialize in key order, which gives the same
        // text for the same contents.
        for (Iterator i = new TreeMap(dataByContract).entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            // Each entry is written as value@key, and every entry is followed by a comma.
            sb.append(((DataPoint) e.getValue()).serialize()).append("@");
            sb.append(e.getKey()).append(",");
        }
        return sb.toString();
    }

    /*
     * Builds an IvResultMessage based on the serialized string in the message queue
     */
    public static IvResultMessage parse(String sd, long msgTime, ControlListener msgSource) throws ParseException {
        TreeMap contractIDs = new TreeMap();
        // Item keys come first and the data map second. Neither part may itself contain "#".
        String[] arrC = sd.split("#", -1);

        Collection items = parseItems(arrC[0]);

        // An empty map leaves arrC[1] empty, which gives no entries.
        final String[] arr2 = arrC[1].length() == 0 ? new String[0] : arrC[1].split(",");
        for (int i = 0; i < arr2.length; i++) {
            final String[] arr3 = arr2[i].split("@");
            final DataPoint dataPoint = DataPoint.parse(arr3[0]);
            // Parsed keys are ContractID objects. The values are put into a TreeMap, so ContractID
            // must be comparable.
            contractIDs.put(ContractID.valueOf(arr3[1]), dataPoint);
        }
        return new IvResultMessage(msgTime, msgSource, items, contractIDs);
    }

}
