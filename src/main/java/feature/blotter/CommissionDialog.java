/*
 * OK/Cancel dialog that edits one order's commission and its attribute values. The constructor
 * lays out a commission field above an attributes table backed by an EditingStopRow model, fills
 * the field from the order's current commission and picks the initial focus. On OK, the table's
 * values and the parsed commission are written back through the order's attributes and details.
 * Closing the dialog destroys the model.
 */
package feature.blotter;

import norrivio.attribs.blotter.Commission;
import norrivio.components.AttributeField;

import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.RootPaneContainer;

import jclient.Order;

import jalrorio.ColumnFlags;
import jalrorio.OrderEntryTable;
import jalrorio.OrderEntryTableModel;

import ji18n.Language;

import jutils.NumberUtils;
import jutils.OkCancelDialog;

import trader.common.SwingUiUtils;
import trader.common.document.CharSetDocument;
import trader.common.tag.TagLabel;
import trader.common.tag.Tags;

/**
 * Dialog box for entering Commission
 */
public class CommissionDialog extends OkCancelDialog {

    private final Order client;
    private final AttributeField commissionField = new AttributeField(Commission.INSTANCE, 8);
    private final OrderEntryTableModel model;
    private final OrderEntryTable view;
    private final TagLabel leftTag = new TagLabel(Tags.COMMISSION);
    private final TagLabel rightTag = new TagLabel(Tags.ATTRIBUTES);

    public CommissionDialog(JFrame frame, Order client, boolean doFocus) {
        super(frame);
        this.client = client;

        commissionField.setDocument(new CharSetDocument(12, false, false, true));

        // The view wraps this model, and the same model is read again in onOk and destroyed in
        // dispose.
        model = new EditingStopRow(this, client);
        view = new OrderEntryTable(model);

        JPanel pricePanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
        pricePanel.add(leftTag);
        pricePanel.add(commissionField);
        
        JPanel commissionPanel = new JPanel();
        commissionPanel.setLayout(new FlowLayout(FlowLayout.LEADING));
        commissionPanel.add(rightTag);

        JPanel attributesPanel = new JPanel();
        attributesPanel.setLayout(new BoxLayout(attributesPanel, BoxLayout.X_AXIS));
        //attributes gap
        attributesPanel.add(Box.createHorizontalStrut(25));
        attributesPanel.add(new JScrollPane(view));

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));
        buttonPanel.add(pricePanel);
        buttonPanel.add(commissionPanel);
        buttonPanel.add(attributesPanel);

        setContent((JComponent) buttonPanel);
        pack();
        // Pressing Enter in the dialog triggers the OK button.
        getRootPane().setDefaultButton(getOkButton());

        centerOnOwner();
        SwingUiUtils.setupRootPane((RootPaneContainer) this);

        setTitle(Language.translate("Commission"));

        // Double.MAX_VALUE means no commission is set, so the field is left empty instead of
        // showing that number.
        double c = client.getDetails().getCommission();
        if (c != Double.MAX_VALUE) {
            commissionField.setText(Commission.INSTANCE.formatPrice(c));
        }

        // With doFocus the commission field gets the focus. Otherwise the table selects the row 0
        // cell in the column that model.indexOf returns for ColumnFlags.ALL[16].
        if (doFocus) {
            commissionField.requestFocus();
            return;
        }
        if (view == null) {
            return;
        }
        int attribIdx = model.indexOf(ColumnFlags.ALL[16]);
        view.selectCell(0, attribIdx);
    }

    @Override
    public boolean onOk() {
        // Ends any cell edit in progress before getValues is read.
        model.stopEditing();
        client.getAttributes().setValues(model.getValues());

        //set commission
        client.getDetails().setCommission(NumberUtils.toDouble(commissionField.parseValue(client.getContract(), client)));

        return true;
    }

    @Override
    public void dispose() {
        // The leg table's market data subscriptions end with the dialog.
        model.destroy();
        super.dispose();
    }

    /**
     * Package-level accessor so that other classes in feature.blotter can reach the table.
     */
    static OrderEntryTable getTable(CommissionDialog dialog) {
        return dialog.view;
    }
}
