/*
 * Turns a financial-summary XML document into four collections (dividends, dividends per share,
 * EPS and total revenues), each paired with the currency attribute of its list element. parse
 * builds the DOM and hands the root to the private constructor. The constructor walks the direct
 * children of the FinancialSummary element and sends each known list tag to collectItems or
 * collectDividends. A list that is absent becomes an empty collection, while its currency getter
 * returns null. parseDate is also used by Dividend to read date attributes.
 */
package feature.company.fundamentals.data;

import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import jutils.StringUtils;

import mivalia.Util;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class FinancialSummary {

    /**
     * SimpleDateFormat keeps parse state in the instance and is not thread-safe, so every use of
     * this shared instance goes through the lock in parseDate.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    public static final String FINANCIAL_SUMMARY_TAG = "FinancialSummary";
    public static final String TOTAL_REVENUES_TAG = "TotalRevenues";
    public static final String TOTAL_REVENUE_TAG = "TotalRevenue";
    public static final String EPS_LIST_TAG = "EPSs";
    public static final String EPS_TAG = "EPS";
    public static final String DIVIDEND_PER_SHARE_LIST_TAG = "DividendPerShares";
    public static final String DIVIDEND_PER_SHARE_TAG = "DividendPerShare";
    public static final String DIVIDEND_LIST_TAG = "Dividends";
    public static final String DIVIDEND_TAG = "Dividend";
    public static final String CURRENCY_ATTR = "currency";
    public static final String EX_DATE_ATTR = "exDate";
    public static final String RECORD_DATE_ATTR = "recordDate";
    public static final String PAY_DATE_ATTR = "payDate";
    public static final String DECLARATION_DATE_ATTR = "declarationDate";
    public static final String AS_OF_DATE_ATTR = "asofDate";
    public static final String REPORT_TYPE_ATTR = "reportType";
    public static final String PERIOD_ATTR = "period";
    public static final String TYPE_ATTR = "type";
    public static final String THREE_MONTHS = "3M";
    public static final String TWELVE_MONTHS = "12M";
    private final Collection dividends;
    private final Collection dividendPerShares;
    private final Collection eps;
    private final Collection totalRevenues;
    /**
     * Each currency field stays null unless the matching list element is present.
     */
    private String dividendCurrency;
    private String dividendPerShareCurrency;
    private String epsCurrency;
    private String totalRevenueCurrency;


    public Collection getDividends() {
        return dividends;
    }


    public Collection getDividendPerShares() {
        return dividendPerShares;
    }


    public Collection getEps() {
        return eps;
    }


    public Collection getTotalRevenues() {
        return totalRevenues;
    }


    public String getDividendCurrency() {
        return dividendCurrency;
    }


    public String getDividendPerShareCurrency() {
        return dividendPerShareCurrency;
    }


    public String getEpsCurrency() {
        return epsCurrency;
    }


    public String getTotalRevenueCurrency() {
        return totalRevenueCurrency;
    }


    public static final FinancialSummary parse(Reader reader) {
        FinancialSummary rpt = null;
        try {
            Document doc = Util.parse(new InputSource(reader));
            Element root = doc.getDocumentElement();
            rpt = new FinancialSummary(root);
        } catch (Exception e) {
            StringUtils.logException(e);
        }
        return rpt;
    }


    private FinancialSummary(Element root) {
        super();
        NodeList nodeList;
        Collection dividends2 = null;
        Collection dividendPerShares2 = null;
        Collection eps2 = null;
        Collection totalRevenues2 = null;
        Element finSummaryElem = root;
        // The root may be the FinancialSummary element itself or a wrapper around it. For a
        // wrapper, the first descendant with that name at any depth is used.
        if (!StringUtils.isEqual(FINANCIAL_SUMMARY_TAG, root.getNodeName())) {
            NodeList nList = root.getElementsByTagName(FINANCIAL_SUMMARY_TAG);
            finSummaryElem = (nList.getLength() == 0) ? null : (Element) nList.item(0);
        }
        // Only direct children are examined, so list elements nested deeper are not picked up.
        nodeList = finSummaryElem.getChildNodes();
        int i = 0;
        while (i < nodeList.getLength()) {
            Node n = nodeList.item(i);
            String name = n.getNodeName();
            if (StringUtils.matchesName(DIVIDEND_PER_SHARE_LIST_TAG, name)) {
                // If a list tag appears more than once, the last occurrence replaces both the
                // collection and the currency taken from earlier ones.
                dividendPerShares2 = collectItems((Element) n, DIVIDEND_PER_SHARE_TAG);
                dividendPerShareCurrency = Util.getAttribute((Element) n, CURRENCY_ATTR);
            } else if (StringUtils.matchesName(EPS_LIST_TAG, name)) {
                eps2 = collectItems((Element) n, EPS_TAG);
                epsCurrency = Util.getAttribute((Element) n, CURRENCY_ATTR);
            } else if (StringUtils.matchesName(TOTAL_REVENUES_TAG, name)) {
                totalRevenues2 = collectItems((Element) n, TOTAL_REVENUE_TAG);
                totalRevenueCurrency = Util.getAttribute((Element) n, CURRENCY_ATTR);
            } else if (StringUtils.matchesName(DIVIDEND_LIST_TAG, name)) {
                dividends2 = collectDividends((Element) n);
                dividendCurrency = Util.getAttribute((Element) n, CURRENCY_ATTR);
            }
            i++;
        }
        // Each absent list becomes an empty ArrayList, so none of the four collection getters
        // returns null.
        if (dividendPerShares2 == null) {
            dividendPerShares2 = new ArrayList();
        }
        this.dividendPerShares = dividendPerShares2;
        if (eps2 == null) {
            eps2 = new ArrayList();
        }
        this.eps = eps2;
        if (totalRevenues2 == null) {
            totalRevenues2 = new ArrayList();
        }
        this.totalRevenues = totalRevenues2;
        if (dividends2 == null) {
            dividends2 = new ArrayList();
        }
        this.dividends = dividends2;
    }


    private static Collection collectItems(Element nodeListElem, String itemName) {
        // getElementsByTagName matches at any depth below the list element, in document order, so
        // nested items with the same tag are collected too.
        NodeList nodeList = nodeListElem.getElementsByTagName(itemName);
        // The list is sized to the match count, so it does not grow while being filled.
        Collection col = new ArrayList(nodeList.getLength());
        int i = 0;
        while (i < nodeList.getLength()) {
            SummaryItem item = new SummaryItem((Element) nodeList.item(i));
            col.add(item);
            i++;
        }
        return col;
    }


    private static Collection collectDividends(Element nodeListElem) {
        // Follows the same walk as collectItems but builds Dividend objects, which parse their own
        // dates.
        NodeList nodeList = nodeListElem.getElementsByTagName(DIVIDEND_TAG);
        Collection col = new ArrayList(nodeList.getLength());
        int i = 0;
        while (i < nodeList.getLength()) {
            col.add(new Dividend((Element) nodeList.item(i)));
            i++;
        }
        return col;
    }


    public static Date parseDate(String dateStr) {
        Date date = null;
        // Input rejected by isNotEmpty skips parsing and returns null without logging. Text that
        // the yyyy-MM-dd pattern cannot parse is logged and also yields null.
        if (StringUtils.isNotEmpty(dateStr)) {
            try {
                synchronized (DATE_FORMAT) {
                    date = DATE_FORMAT.parse(dateStr);
                }
            } catch (Exception ex) {
                StringUtils.logError("Error parsing date value from " + dateStr, ex);
            }
        }
        return date;
    }

}
