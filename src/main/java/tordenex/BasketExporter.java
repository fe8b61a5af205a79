/*
 * Gathers the orders behind a table model's rows and builds a header from FieldMap's plain fields,
 * followed by every attribute field name that FieldMap can map back. It then writes that header
 * and one joined line per order. export drives this flow, and valuesOf turns one order into values
 * lined up with the header: the fixed fields first, then one value per extra column.
 */
package tordenex;

import java.awt.Component;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import jclient.ColumnRow;
import jclient.ColumnTableModel;
import jclient.Contract2;
import jclient.Order;

import jfix.OrderUtil;
import jfix.TifUtil;

import jutils.StringUtils;

import norrivio.Attribute;

/**
 * Writes the orders of a table to a basket file, in the form FieldMap reads: a header line of
 * the field names, then one line per order.
 */
public final class BasketExporter {

    private BasketExporter() {
    }

    /**
     * Writes the orders of the model's rows whose type the filter lets through; with append the
     * lines go after those already in the file. A file that cannot be written is reported to the
     * parent.
     */
    public static void export(Component parent, ColumnTableModel model, boolean append, String path, OrderTypeFilter filter) {
        List<Order> orders = new ArrayList<Order>();
        for (ColumnRow row : model.getRows()) {
            Order order = row == null ? null : row.getOrder();
            // Null rows and rows without an order are skipped, and a null filter lets every order
            // type through.
            if (order != null && (filter == null || !filter.isExcluded(order.getOrderType()))) {
                orders.add(order);
            }
        }
        List<String> header = new ArrayList<String>();
        for (String field : FieldMap.PLAIN_FIELDS) {
            header.add(field);
        }
        for (Order order : orders) {
            for (Attribute attribute : order.getAttributes().values()) {
                String name = FieldMap.fieldName(attribute);
                // An attribute becomes a column only when FieldMap maps its name back to an
                // attribute, and only once however many orders carry it, so the extra columns
                // appear in the order they are first met.
                if (FieldMap.attributeFor(name) != null && !header.contains(name)) {
                    header.add(name);
                }
            }
        }
        // File.length is 0 for a missing file as well as an empty one, so appending to a file that
        // does not exist yet still writes the header.
        boolean withHeader = !append || new File(path).length() == 0;
        try (PrintWriter out = new PrintWriter(new FileWriter(path, append))) {
            if (withHeader) {
                out.println(FieldMap.joinLine(header));
            }
            for (Order order : orders) {
                out.println(FieldMap.joinLine(valuesOf(order, header)));
            }
        } catch (IOException e) {
            StringUtils.showError(parent, "Cannot write " + path + ": " + e.getMessage());
        }
    }

    private static List<String> valuesOf(Order order, List<String> header) {
        Contract2 contract = order.getContract();
        List<String> values = new ArrayList<String>();
        // These fixed values must follow the order and count of FieldMap.PLAIN_FIELDS, since the
        // attribute columns below are indexed from its length.
        values.add(OrderUtil.sideName(order.getSide()));
        // the total once the order is sent; before that, the quantity the order was given
        values.add(String.valueOf(order.getTotalQuantity() != 0 ? order.getTotalQuantity() : order.getQuantity()));
        values.add(contract == null ? "" : contract.getSymbol());
        values.add(contract == null || contract.getSecType() == null ? "" : contract.getSecType().getCode());
        // the contract's exchange, else the one the order is routed to
        values.add(contract != null && !StringUtils.isEmpty(contract.getExchange()) ? contract.getExchange()
                : order.getExchange() == null ? "" : order.getExchange());
        values.add(contract == null ? "" : contract.getCurrency());
        values.add(order.getOrderType() == null ? "" : order.getOrderType().getOrderCreatorString());
        double price = order.getLimitPrice();
        // Double.MAX_VALUE is treated as no limit price and is written as an empty field.
        values.add(price == Double.MAX_VALUE ? "" : String.valueOf(price));
        values.add(TifUtil.toText(order.getTif()));
        values.add(order.getAccount() == null || order.getAccount().getName() == null ? "" : order.getAccount().getName());
        // For each attribute column the matching attribute's tag value is used, and the last match
        // wins. An order without that attribute, or a null tag value, gives an empty field, so
        // every line has as many fields as the header.
        for (int i = FieldMap.PLAIN_FIELDS.length; i < header.size(); i++) {
            String value = "";
            for (Attribute attribute : order.getAttributes().values()) {
                if (FieldMap.fieldName(attribute).equals(header.get(i))) {
                    value = attribute.toTagValue(order);
                }
            }
            values.add(value == null ? "" : value);
        }
        return values;
    }
}
