package feature.blotter;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import feature.destination.DestinationDescriptor;
import feature.destination.DestinationInfo;
import feature.destination.DestinationType;

import jclient.Order;

import org.junit.Test;

/** A rejected ticket's dialog is confirmed when the blotter answers by popup, else cancelled. */
public class RejectDialogHandlerTest {

    @Test
    public void aTicketWithADestinationIsRejectedAndOneWithoutIsLeftToTheUser() throws Exception {
        List<String> answers = new ArrayList<>();
        RejectDialogHandler.RejectDialog dialog = new RejectDialogHandler.RejectDialog() {
            public void onOK() {
                answers.add("reject");
            }

            public void onCancel() {
                answers.add("keep");
            }
        };
        RejectDialogHandler handler = new RejectDialogHandler(new BlotterManager(), new Order(), dialog);
        // A ticket whose destination resolves to a desk is answered with OK.
        handler.handle(new DestinationInfo(new DestinationDescriptor(DestinationType.DESK, "Desk 1", "NY1", "G1", "ACME")));
        // A null destination leaves the ticket to the user, so the dialog is cancelled.
        handler.handle(null);
        // This drains the event queue so that answers handle() posts there are recorded before the
        // check.
        SwingUtilities.invokeAndWait(() -> { });
        // The list order shows the answers arrive in the order handle() was called.
        assertEquals("[reject, keep]", answers.toString());
    }
}
