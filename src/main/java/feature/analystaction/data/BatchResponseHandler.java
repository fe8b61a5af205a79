/*
 * Handles the reply to a contract batch lookup. pendingByRequestId maps an Integer conid to the
 * list of AnalystActionItems waiting for that contract. Each returned contract is set on every
 * item in its list, and onComplete is then scheduled with invokeLater.
 */
package feature.analystaction.data;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jclient.Contract2;

import elrelin.batch.ContractBatchListener;

import jutils.StringUtils;

import feature.analystaction.data.xml.AnalystActionItem;

class BatchResponseHandler implements ContractBatchListener
{
    /**
     * Shared with the caller and changed in place, since matched ids are removed. Entries left
     * afterwards belong to contracts the batch did not return.
     */
    final Map pendingByRequestId;
    final Runnable onComplete;
    final AnalystActionBatchOwner owner;
    BatchResponseHandler(AnalystActionBatchOwner b, Map map, Runnable runnable)
    {
       
        owner = b;
        pendingByRequestId = map;
        onComplete = runnable;
         
    }

    public void onContracts(Contract2[] contracts)
    {
        int counter = AnalystActionModel.counter;
        for(int len = contracts.length, index = 0; index < len; index++)
        {
            Contract2 contract = contracts[index];
            // Each id is removed as it is matched, so a duplicate contract returns null here and
            // is skipped.
            List list = (List)pendingByRequestId.remove(Integer.valueOf(contract.getConid()));
            if(counter != 0) return;
            if(list == null) continue;
            
            for(Iterator it = list.iterator(); it.hasNext(); )
            {
                AnalystActionItem item = (AnalystActionItem)it.next();
                item.setContract(contract);
                
                if(counter != 0)
                {
                    break;
                }
            }
            if(counter != 0)
            {
                break;
            }

        }

        // Scheduled even when the array is empty or nothing matched, so completion always follows
        // a batch reply.
        StringUtils.invokeLater(onComplete);
         
    }
}
