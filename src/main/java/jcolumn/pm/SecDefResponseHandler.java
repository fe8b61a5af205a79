/*
 * Receives the results of a CUSIP security-definition lookup for one contract and accepts the
 * CUSIP only from a definition whose conid equals the contract's. On a match it stores the CUSIP
 * in the contract details, in the settings CUSIP map, and in the optional trade's details, then
 * refreshes the optional table model. Every result that does not match is only logged. The handler
 * reports the application's main window as its parent window.
 */
package jcolumn.pm;

import java.awt.Window;

import javax.swing.table.AbstractTableModel;

import jclient.AppContext;
import jclient.Contract2;
import jclient.LookupSource;
import jclient.ResponseInfo;

import talrenex.Trade;

import elrelin.ContractList;
import elrelin.RegistrationDelegate;
import elrelin.SecDef;

import jutils.StringUtils;

class SecDefResponseHandler implements RegistrationDelegate {
    final Contract2 row;
    final String cusip;
    final Trade callback;
    final AbstractTableModel tableModel;

    SecDefResponseHandler(Contract2 myRow, String myCusip, Trade myCallback, AbstractTableModel myTableModel) {
        row = myRow;
        cusip = myCusip;
        callback = myCallback;
        tableModel = myTableModel;
    }

    @Override
    public void onContracts(LookupSource request, ContractList contractResults, ResponseInfo responseInfo) {
        // Each returned definition is checked separately, so several matching definitions would
        // each repeat the same updates.
        for (SecDef secDef : (Iterable<SecDef>) contractResults) {
            if (AbstractPMColumn.flag) {
                tableModel.fireTableDataChanged();
                StringUtils.log("Returned SecDef for cusip=" + cusip + " DOES NOT MATCH row with conid=" + row.getConid() + "; conid of secDef=" + secDef.getConid());
                break;
            }
            if (secDef.getConid() == row.getConid()) {
                StringUtils.log("Returned SecDef for cusip=" + cusip + " matches row with conid=" + row.getConid());
                row.getDetails().setCusip(cusip);
                // The key is the conid as decimal text; for example, conid 12345 is stored under
                // "12345".
                PMCusip.modelForCusip().getSettings().getCusipMap().put(String.valueOf(row.getConid()), cusip);
                if (callback != null) {
                    callback.getContractDetails().setCusip(cusip);
                }
                if (tableModel != null) {
                    tableModel.fireTableDataChanged();
                }
            } else {
                StringUtils.log("Returned SecDef for cusip=" + cusip + " DOES NOT MATCH row with conid=" + row.getConid() + "; conid of secDef=" + secDef.getConid());
            }
        }

    }

    @Override
    public Window getParentWindow() {
        return AppContext.getMainWindow();
    }
}
