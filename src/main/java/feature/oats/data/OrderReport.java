package feature.oats.data;

import java.util.Date;

/**
 * The OATS report of a new order, whose order fields the order entry editor edits. Its fields are
 * created with the report.
 */
public class OrderReport extends OatsReport {

    public OrderReport(String id, String orderId, Date dateTime) {
        super(id, orderId, dateTime);
        // From construction on, an order report's fields are never null. No row listener can be
        // attached yet, so this fire reaches no one.
        setFields(new OrderFieldsReport.Fields(null, null));
    }
}
