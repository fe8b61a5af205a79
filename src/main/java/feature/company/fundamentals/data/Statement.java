/*
 * Parses one Statement element into its type, optional metadata and line items. Text metadata
 * (period length, accounting standard and statement date) defaults to an empty string when its tag
 * is missing. The auditor, opinion, source, period and update objects default to null. Each
 * lineItem becomes a CoaEntry built with the account map and a back-reference to this statement.
 * Entries are stored both in a document-order list for positional access and in a map keyed by COA
 * code for lookup.
 */
package feature.company.fundamentals.data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import mivalia.Util;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Statement {

    private final FiscalPeriod fiscalPeriod;
    private final StatementType statementType;
    private final String periodLength;
    private final PeriodInfo periodType;
    private final UpdateInfo updateType;
    private final String accountingStandard;
    private final String statementDate;
    private final Auditor auditor;
    private final AuditorOpinion auditorOpinion;
    private final Source source;
    /**
     * The list and the map can differ: a repeated COA code adds two entries to the list, but the
     * map keeps only the later one.
     */
    private final ArrayList lineItems = new ArrayList();
    /**
     * LinkedHashMap keeps the position of the first insertion when a code is put again.
     */
    private final Map lineItemsByName = new LinkedHashMap();


    public FiscalPeriod getFiscalPeriod() {
        return fiscalPeriod;
    }


    public StatementType getStatementType() {
        return this.statementType;
    }


    public String getPeriodLength() {
        return periodLength;
    }


    public PeriodInfo getPeriodType() {
        return periodType;
    }


    public UpdateInfo getUpdateType() {
        return updateType;
    }


    public String getAccountingStandard() {
        return accountingStandard;
    }


    public String getStatementDate() {
        return statementDate;
    }


    public Auditor getAuditor() {
        return this.auditor;
    }


    public AuditorOpinion getAuditorOpinion() {
        return auditorOpinion;
    }


    public Source getSource() {
        return source;
    }


    /**
     * Returns null when no line item has this code.
     */
    public CoaEntry getLineItem(String code) {
        return (CoaEntry) lineItemsByName.get(code);
    }


    public CoaEntry getLineItemAt(int index) {
        // Valid positions run from 0 to getLineItemCount() minus one; any other position throws
        // IndexOutOfBoundsException.
        return (CoaEntry) lineItems.get(index);
    }


    public int getLineItemCount() {
        return lineItems.size();
    }


    public Statement(AccountMap accountMap, FiscalPeriod fiscalPeriod, Element statementElem) {
        this.fiscalPeriod = fiscalPeriod;
        // An unknown Type falls back to INCOME, and that type also decides which slot FiscalPeriod
        // stores this statement in.
        this.statementType = StatementType.fromCode(Util.getAttribute(statementElem, "Type"));
        // Each metadata tag is searched for at any depth below the statement, and only the first
        // match is used.
        NodeList nodeList = statementElem.getElementsByTagName("PeriodLength");
                String text = (nodeList.getLength() == 0) ? "" : Util.getText(nodeList.item(0));
        this.periodLength = text;
        nodeList = statementElem.getElementsByTagName("periodType");
        this.periodType = (nodeList.getLength() == 0) ? null : new PeriodInfo((Element) nodeList.item(0));
        nodeList = statementElem.getElementsByTagName("UpdateType");
        this.updateType = (nodeList.getLength() == 0) ? null : new UpdateInfo((Element) nodeList.item(0));
        nodeList = statementElem.getElementsByTagName("AccountingStd");
                text = (nodeList.getLength() == 0) ? "" : Util.getText(nodeList.item(0));
        this.accountingStandard = text;
        nodeList = statementElem.getElementsByTagName("StatementDate");
                text = (nodeList.getLength() == 0) ? "" : Util.getText(nodeList.item(0));
        this.statementDate = text;
        nodeList = statementElem.getElementsByTagName("AuditorName");
        this.auditor = (nodeList.getLength() == 0) ? null : new Auditor((Element) nodeList.item(0));
        nodeList = statementElem.getElementsByTagName("AuditorOpinion");
        this.auditorOpinion = (nodeList.getLength() == 0) ? null : new AuditorOpinion((Element) nodeList.item(0));
        nodeList = statementElem.getElementsByTagName("Source");
        this.source = (nodeList.getLength() == 0) ? null : new Source((Element) nodeList.item(0));
        nodeList = statementElem.getElementsByTagName("lineItem");
        int i = 0;
        while (i < nodeList.getLength()) {
            // this is passed while lineItems is still being filled, but the other fields are set
            // by then.
            CoaEntry lineItem = new CoaEntry(accountMap, this, (Element) nodeList.item(i));
            lineItems.add(lineItem);
            lineItemsByName.put(lineItem.getCoaCode(), lineItem);
            ++i;
        }
    }
    
    
}
