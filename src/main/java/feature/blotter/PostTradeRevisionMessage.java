/*
 * Writes the body of a jfix request that describes one order: its clOrdId, account and broker,
 * clearing details, commission and, when enabled, its attribute values. Each field is read from
 * the Order at write time, since the constructor only stores the order.
 */
package feature.blotter;

import jalrotor.def.AccountSpec;

import java.util.Iterator;

import jclient.AppContext;
import jclient.Order;

public class PostTradeRevisionMessage extends jfix.RequestWriter {
    private Order client;

    public PostTradeRevisionMessage(Order client) {
        this.client = client;
    }

    @Override
    public void writeBody(StringBuffer buffer) {

        // The clOrdId is written under both tag 41 and tag 11.
        addField(buffer, 6040, 73);
        addField(buffer, 41, client.getClOrdId().getValue());
        addField(buffer, 11, client.getClOrdId().getValue());

        AccountSpec realAcctSpec = client.getAccountSpec();

        // An empty account spec only logs a warning; tag 1 is still written with whatever
        // getAccount returns.
        if (realAcctSpec.isEmpty()) {
            jutils.StringUtils.warn("FixSendPostTradeRevision: realCustAccount is required even if not modified in PTR!");
        }
        addField(buffer, 1, realAcctSpec.getAccount());

        if (realAcctSpec.hasBroker()) {
            addField(buffer, 6700, realAcctSpec.getBroker());
        }

        // Intent and account are sent only when the order has clearing info, but the clearing firm
        // code on tag 439 is always written.
        if (client.hasClearingInfo()) {
        addField(buffer, 6639, client.getClearingIntent());
        addField(buffer, 440, client.getClearingAccount());
        }
        addField(buffer, 439, client.getClearingFirm().getCode());
        writeOptionalDouble(buffer, 6506, client.getDetails().getCommission());
        
        if (!AppContext.getInstance().getFeatures().isPostTradeAttributesEnabled()) {
            return;
        }

        if (!client.hasAttributes()) {
            return;
        }

        // attributes
        final int attribCount = client.getProduct().getAttributeSet().size();
        // The count is written even when it is zero, and in that case no per-attribute fields
        // follow.
        addField(buffer, 6079, attribCount);

        if (attribCount > 0) {
            Iterator iterator = client.getProduct().getAttributeSet().indexes().iterator();

            // Each step pairs an index from the attribute set with that attribute's id and the
            // value at the same position in the order's values array. For example, indexes {0, 3}
            // write the id of attribute 0, values[0], the id of attribute 3, then values[3].
            for (int i = 0; i < attribCount; i++) {
                final int attribIdx = (Integer) iterator.next();
                addField(buffer, 6080, client.getProduct().getAttributeSet().get(attribIdx).getId());

                writeOptionalDouble(buffer, 6705, client.getAttributes().getValues()[attribIdx]);
            }
        }
    }

    // an unset value (Double.MAX_VALUE) is written as an empty field
    private void writeOptionalDouble(StringBuffer buffer, int tag, double value) {
        if (value == Double.MAX_VALUE) {
            addEmptyField(buffer, tag);
        } else {
            addField(buffer, tag, value);
        }
    }
}
