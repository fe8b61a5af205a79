package jalrorio;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import ji18n.Language;

import jclient.AppContext;
import jclient.Session;

import jutils.QuoteResult;
import jutils.StringUtils;

/**
 * A combo order entry: the legs the user put together, one row each, with the rapid order line
 * that quotes and submits their combo. A leg is added by its side, ratio and symbol; the symbol's
 * contract is asked of the server.
 */
@SuppressWarnings("serial")
public class ComboEntryPanel extends JPanel {

    private final AppContext appContext;
    private final Session session;
    /** The legs, one OrderRow each. */
    private final ArrayList rows = new ArrayList();
    /** The order id given to each leg's contract, by contract id. */
    private final Map<Integer, Integer> orderIds = new HashMap<Integer, Integer>();
    private int nextOrderId = 1;
    private final JLabel status = new JLabel(" ");
    private TransmitKind transmitState = TransmitKind.VALID;

    /** The legs as the leg grid shows them: side, ratio, symbol, exchange and currency of each. */
    private final AbstractTableModel legModel = new AbstractTableModel() {
        private final String[] columns = { "Side", "Ratio", "Symbol", "Exchange", "Currency" };

        public int getRowCount() {
            return rows.size();
        }

        public int getColumnCount() {
            return columns.length;
        }

        @Override
        public String getColumnName(int column) {
            return Language.get(columns[column]);
        }

        public Object getValueAt(int row, int column) {
            ComboLeg leg = ((OrderRow) rows.get(row)).getLeg();
            switch (column) {
            case 0: return Language.get(leg.isSell() ? "Sell" : "Buy");
            case 1: return Integer.valueOf(leg.getRatio());
            case 2: return leg.getSymbol();
            case 3: return leg.getExchange();
            default: return leg.getCurrency();
            }
        }
    };
    private final JComboBox sideBox = new JComboBox(BasePanel.SIDE_ITEMS);
    /**
     * The ratio runs from 1 to 1000 in steps of 1.
     */
    private final JSpinner ratioSpinner = new JSpinner(new SpinnerNumberModel(1, 1, 1000, 1));
    private final JTextField symbolField = new JTextField(8);

    public ComboEntryPanel(AppContext appContext, Session session) {
        super(new BorderLayout());
        this.appContext = appContext;
        this.session = session;
        JPanel legLine = new JPanel();
        legLine.add(sideBox);
        legLine.add(ratioSpinner);
        legLine.add(Labels.label("Symbol"));
        legLine.add(symbolField);
        JButton addLeg = Labels.button("Add_Leg");
        // Sell gives side '2' and anything else '1'. The symbol is trimmed before the request.
        addLeg.addActionListener(e -> requestLeg(symbolField.getText().trim(), "Sell".equals(sideBox.getSelectedItem()) ? '2' : '1',
                ((Number) ratioSpinner.getValue()).intValue()));
        // Enter in the symbol field acts as the Add button.
        symbolField.addActionListener(e -> addLeg.doClick());
        legLine.add(addLeg);
        add(legLine, BorderLayout.NORTH);
        add(new ComboGridPanel(legModel), BorderLayout.CENTER);
        JPanel order = new JPanel(new BorderLayout());
        order.add(new RapidOrderPanel(this), BorderLayout.CENTER);
        order.add(status, BorderLayout.SOUTH);
        add(order, BorderLayout.SOUTH);
    }

    /**
     * Asks the server for the contract of the symbol; the first one it defines becomes a leg of the
     * side and ratio, and a symbol it doesn't know is told.
     */
    void requestLeg(String symbol, char side, int ratio) {
        // Empty or blank text sends no request.
        if (symbol.isEmpty()) {
            return;
        }
        // A one-element array, so the reply handler can set it. Only the first reply that counts
        // is used.
        boolean[] taken = new boolean[1];
        appContext.sendRequest(jfix.SecDefRequest.create(symbol.toUpperCase(), null, null, 0), this, message -> {
            // Replies with neither field 55 nor field 323 equal to "6" are skipped. Once one has
            // been taken, every later reply is ignored.
            if (taken[0] || !(message.hasField(55) || "6".equals(message.getField(323)))) {
                return;
            }
            taken[0] = true;
            // Rows, labels and fields are changed on the event thread only.
            SwingUtilities.invokeLater(() -> {
                // A taken reply without field 55 means the server knows no contract for the
                // symbol.
                if (!message.hasField(55)) {
                    status.setText(Language.get("No_contract_found") + ": " + symbol);
                    return;
                }
                // The leg number is the row count plus one when the reply is handled, so the first
                // leg is 1.
                addRow(new OrderRow(new ComboLeg(jclient.selectmenu.SecDefLookup.toContract(message), rows.size() + 1, ratio, side, ' ')));
                symbolField.setText("");
                status.setText(" ");
            });
        });
    }

    public AppContext getAppContext() {
        return appContext;
    }

    public Session getSession() {
        return session;
    }

    /** The rows of the legs, in leg order. */
    public ArrayList getRows() {
        // Returns the live list, not a copy.
        return rows;
    }

    /** Adds a leg to the combo. */
    public void addRow(OrderRow row) {
        rows.add(row);
        legModel.fireTableDataChanged();
    }

    /** The legs of the combo, as its definition is asked for. */
    public ComboLegs getComboSpec() {
        ComboLegs legs = new ComboLegs();
        for (int i = 0; i < rows.size(); i++) {
            OrderRow row = (OrderRow) rows.get(i);
            // Rows without a contract are left out, so the spec can hold fewer legs than there are
            // rows.
            if (row.getContract() != null) {
                legs.addLeg(row.getLeg());
            }
        }
        return legs;
    }

    /** The order id of the leg with the contract id; each leg's contract gets its own. */
    public synchronized int getOrderId(int conid) {
        // One contract id keeps one order id until onClear. Ids start at 1.
        Integer id = orderIds.get(Integer.valueOf(conid));
        if (id == null) {
            id = Integer.valueOf(nextOrderId++);
            orderIds.put(Integer.valueOf(conid), id);
        }
        return id.intValue();
    }

    /**
     * Checks the legs before a quote is asked for: without a leg whose contract is known the
     * quote can't be asked for (status -1); a single leg is no combo, which is only told.
     */
    public boolean validate(QuoteResult result) {
        // Counts the legs whose contract is known, not the rows.
        int known = getComboSpec().size();
        if (known == 0) {
            result.setStatus(-1);
            result.setMessage(Language.get("Add_the_combo_legs_first"));
            return false;
        }
        // Status 0 here and -1 for no legs, so callers can tell the two apart. Both return false.
        if (known == 1) {
            result.setStatus(0);
            result.setMessage(Language.get("A_combo_needs_two_legs"));
            return false;
        }
        return true;
    }

    public void showMessage(String message) {
        StringUtils.showMessage(this, message);
    }

    public TransmitKind getTransmitState() {
        return transmitState;
    }

    /** Shows whether the order can be transmitted. */
    public void setTransmitState(TransmitKind state) {
        transmitState = state;
        status.setText(state == TransmitKind.INVALID ? Language.get("Order_is_not_valid") : " ");
    }

    /** The legs are removed. */
    public void onClear() {
        rows.clear();
        legModel.fireTableDataChanged();
        // nextOrderId is not reset, so legs added after a clear get ids that never repeat earlier
        // ones.
        orderIds.clear();
        setTransmitState(TransmitKind.VALID);
    }
}
