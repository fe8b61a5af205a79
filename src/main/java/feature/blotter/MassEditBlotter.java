/*
 * Mass-edit model that sizes every row's order from the blotter settings, then on submit validates
 * the queued rows and routes each one by its destination mode. Rows that pass are sent through the
 * ticket view with the stored order context. Validation messages are handled according to the
 * confirm mode, and the queue is emptied after each submit. Settings are read from the application
 * context on every call, so changes apply at the next use.
 */
package feature.blotter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jclient.AppContext;
import jclient.Order;
import jclient.OrderCreator;

import ji18n.Language;

import belvalio.BlotterSettings;

import feature.messages.ConfirmationMessages;
import feature.xmlalgo.AlgoDefaults;
import veldaren.massedit.MassEditModel;
import veldaren.massedit.MassEditRow;
import jutils.TextUtils;
import trader.common.tag.ActionTags;
import trader.order.OrderContext;
import trader.order.OrderSettings;
import trader.order.OrderUtils;
import trader.order.WindowType;

public class MassEditBlotter extends MassEditModel {
    private TicketView orderSender;
    private OrderContext orderContext;

    public MassEditBlotter(TicketView orderSender, OrderContext orderContext, List rows) {
        super(rows);
        this.orderContext = orderContext;
        this.orderSender = orderSender;
    }

    /**
     * Read anew on every call rather than cached, so the sizing and confirm logic always see the
     * current user settings.
     */
    protected BlotterSettings getSettings() {
        return AppContext.getInstance().getUserSettings().getBlotterSettings();
    }

    @Override
    protected void updateQuantities() {
        for (MassEditRow row : (List<MassEditRow>) getRows()) {
            int quantity;
            if (getSettings().isPercentSize()) {
                // percentage of the position, at least one unit
                quantity = (int) ((row.getOrder().getPosition() * getSettings().getSizePercent() + 0.0001) / 100.0);
                // A small position such as 5 at 10 percent truncates to 0, which is raised to 1.
                if (quantity == 0) {
                    quantity = 1;
                }
            } else {
                quantity = getSettings().getDefaultSize();
                // The default size is capped at the order's maximum, e.g. default 500 with maximum
                // 200 gives 200.
                quantity = quantity < row.getOrder().getMaxQuantity() ? getSettings().getDefaultSize() : row.getOrder().getMaxQuantity();
            }
            row.getCreator().setQuantity(quantity);
            // Settings are applied after the quantity is set, and only then is the row refreshed
            // to match.
            OrderUtils.applySettings(row.getCreator(), row.getOrder(), getSettings());
            OrderUtils.updateRow(row, getSettings(), getContext());
        }
    }

    @Override
    protected void submitFilteredOrders() {
        List rowsToSubmit = new ArrayList<>();
        Iterator iterator = getQueuedRows().iterator();
        while (iterator.hasNext()) {
            MassEditRow row = (MassEditRow) iterator.next();
            OrderCreator creator = row.getCreator();
            String message = OrderUtils.validate(creator, row.getOrder());
            // Defaults are looked up by the order's key and may be absent, in which case the
            // default exchange is null.
            Order defaults = (Order) getSettings().getOrderDefaults().get(row.getOrder().getKey());
            String exchange = defaults == null ? null : defaults.getContract().getExchange();

            switch (row.getDestinationMode()) {
                case UNSUPPORTED:
                    // Adds the defaults' name and the not-supported text to any existing message,
                    // with a comma separator only when that message is non-empty.
                    message = new StringBuilder().append(message == null ? "" : message)
                            .append(message != null && message.length() > 0 ? ", " : "")
                            .append(defaults.getName()).append(" ")
                            .append(ActionTags.NOT_SUPPORTED.getText()).toString();
                    break;
                case DEFAULT_EXCHANGE:
                    // The exchange is set even when it is null, but destination info is copied
                    // only when defaults exist.
                    creator.setExchange(exchange);
                    if (defaults != null) {
                        creator.getDestinationInfo().update(defaults.getDestinationInfo());
                    }
                    break;
                case KEEP_EXCHANGE:
                    if (defaults != null) {
                        creator.getDestinationInfo().update(defaults.getDestinationInfo());
                    }
                    break;
                case SMART:
                    creator.setExchange("SMART");
                    if (defaults != null) {
                        creator.getDestinationInfo().update(defaults.getDestinationInfo());
                    }
                    break;
                case ALGO:
                    creator.setExchange(AlgoDefaults.EXCHANGE);
                    break;
                case CLEAR_EXCHANGE:
                    // The exchange is cleared only for a non-cross-order window that has exchange
                    // text and whose contract does not allow direct routing.
                    if (creator != null
                            && !WindowType.BLOTTER_CROSS_ORDER.equals(creator.getWindowType())
                            && TextUtils.hasText(creator.getExchange())
                            && !row.getOrder().getContract().allowsDirectRouting()) {
                        creator.setExchange((String) null);
                    }
                    break;
                default:
                    break;
            }

            // A null or empty message submits the row, and only a non-empty one goes through the
            // confirm mode.
            if (message == null) {
                rowsToSubmit.add(row);
            } else if (message.length() > 0) {
                // rows with a validation message are not submitted; a rejection or a declined confirmation drops the whole batch
                boolean abort = false;
                switch (getSettings().getConfirmMode()) {
                    case REJECT: {
                        String text = ActionTags.REJECT_MESSAGE.format(new String[]{row.getOrder().getDescription(),
                                Language.get("created"), message});
                        ConfirmationMessages.REJECTED.show(text);
                        abort = true;
                        break;
                    }
                    case WARN:
                        // A warning only informs; the row is skipped but the rest of the batch
                        // continues.
                        if (ConfirmationMessages.WARNING.isEnabled()) {
                            String text = ActionTags.WARNING_MESSAGE.format(new String[]{row.getOrder().getDescription(),
                                    Language.get("created"), message});
                            AppContext.getInstance().getFrameManager().getMessageDialogs()
                                    .showWarning(null, text, Language.get("Validation_failed"),
                                    ConfirmationMessages.WARNING);
                        }
                        break;
                    case CONFIRM: {
                        String text = ActionTags.CONFIRM_MESSAGE.format(new String[]{row.getOrder().getDescription(),
                                Language.get("created"), message,
                                ActionTags.PROCEED.toString().toLowerCase()});
                        // Declining the prompt aborts, while accepting it still leaves this row
                        // out.
                        abort = !ConfirmationMessages.CONFIRM.show(text);
                        break;
                    }
                    default:
                        break;
                }
                if (abort) {
                    rowsToSubmit.clear();
                    // Leaves the loop, so the remaining queued rows are neither checked nor sent.
                    break;
                }
            } else {
                rowsToSubmit.add(row);
            }
        }

        for (Object item : rowsToSubmit) {
            MassEditRow row = (MassEditRow) item;
            orderSender.submit(row.getOrder(), row.getCreator(), true, true, orderContext);
        }
        // The queue is emptied whether or not the batch was aborted.
        getQueuedRows().clear();
    }

    @Override
    protected OrderSettings getOrderSettings() {
        // Gives the base model the same blotter settings used for sizing here.
        return getSettings();
    }
}
