package jalrorio;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

import jclient.AppContext;
import jclient.Session;

import jutils.QuoteResult;
import jutils.StringUtils;

/**
 * A combo order entry: the legs the user put together, one row each, with the rapid order line
 * that quotes and submits their combo.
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

    public ComboEntryPanel(AppContext appContext, Session session) {
        super(new BorderLayout());
        this.appContext = appContext;
        this.session = session;
        add(new RapidOrderPanel(this), BorderLayout.CENTER);
        add(status, BorderLayout.SOUTH);
    }

    public AppContext getAppContext() {
        return appContext;
    }

    public Session getSession() {
        return session;
    }

    /** The rows of the legs, in leg order. */
    public ArrayList getRows() {
        return rows;
    }

    /** Adds a leg to the combo. */
    public void addRow(OrderRow row) {
        rows.add(row);
    }

    /** The legs of the combo, as its definition is asked for. */
    public ComboLegs getComboSpec() {
        ComboLegs legs = new ComboLegs();
        for (int i = 0; i < rows.size(); i++) {
            OrderRow row = (OrderRow) rows.get(i);
            if (row.getContract() != null) {
                legs.addLeg(row.getLeg());
            }
        }
        return legs;
    }

    /** The order id of the leg with the contract id; each leg's contract gets its own. */
    public synchronized int getOrderId(int conid) {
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
        int known = getComboSpec().size();
        if (known == 0) {
            result.setStatus(-1);
            result.setMessage(Language.get("Add_the_combo_legs_first"));
            return false;
        }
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
        orderIds.clear();
        setTransmitState(TransmitKind.VALID);
    }
}
