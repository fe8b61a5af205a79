package scanner.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.tag.ActionTags;

import org.junit.BeforeClass;
import org.junit.Test;

public class PermissionDialogTest {

    @BeforeClass
    public static void app() {
        // The dialog uses the shared AppContext and its settings. Each is created only if no
        // earlier test made it.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        if (AppContext.getSettings() == null) {
            AppContext.getInstance().setSettings(new belvalio.Settings());
        }
    }

    private interface DialogStep {
        void run() throws Exception;
    }

    /**
     * Runs the step on the event thread and rethrows any exception it throws here unchanged, since
     * a Runnable cannot throw checked exceptions.
     */
    private static void onEdt(DialogStep step) throws Exception {
        Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                step.run();
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    private static PermissionDialog dialog(ScannerPermissionMessage message) {
        PermissionDialog dialog = PermissionDialog.create(new JFrame(), message, "Scan type\nnot permitted",
                Collections.singleton("SID1"));
        dialog.buildLayout();
        dialog.addCloseListener();
        dialog.pack();
        return dialog;
    }

    @Test
    public void restrictedItemsDialogKeepsOrRemovesAndRemembersOnlyWhenTicked() throws Exception {
        // This message, with 3, gives a two-button dialog with a remember box. The one with 1
        // below gives only a Close button.
        ScannerPermissionMessage message = new ScannerPermissionMessage(9001, 3, ApplicationMode.TRADING);
        onEdt(() -> {
            PermissionDialog keep = dialog(message);
            assertEquals(ActionTags.REMOVE_RESTRICTED_ITEMS.getText(), keep.getOkButton().getText());
            assertEquals(ActionTags.KEEP_RESTRICTED_ITEMS.getText(), keep.getCancelButton().getText());
            keep.getRememberCheckBox().setSelected(true);
            // Keep sits on the cancel button, yet the result is CONFIRMED.
            keep.getCancelButton().doClick();
            assertEquals(PermissionDialog.CONFIRMED, keep.result);
        });
        // The empty step flushes the event queue, so the close listener has run before isActive is
        // read.
        onEdt(() -> { });
        // closing with the box ticked: the message is not shown again
        assertFalse(message.isActive());

        ScannerPermissionMessage other = new ScannerPermissionMessage(9002, 3, ApplicationMode.TRADING);
        onEdt(() -> {
            PermissionDialog remove = dialog(other);
            remove.getOkButton().doClick();
            // Remove, clicked with the box unticked, gives result 0, and the message stays active.
            assertEquals(0, remove.result);
        });
        onEdt(() -> { });
        assertTrue(other.isActive());
    }

    @Test
    public void plainMessageHasOnlyACloseButtonAndAnAutoConfirmedOneNoRememberBox() throws Exception {
        ScannerPermissionMessage plain = new ScannerPermissionMessage(9003, 1, ApplicationMode.TRADING);
        onEdt(() -> {
            PermissionDialog dialog = dialog(plain);
            assertNull(dialog.getOkButton());
            assertEquals(ActionTags.CLOSE.getText(), dialog.getCancelButton().getText());
            dialog.getCancelButton().doClick();
            assertEquals(0, dialog.result);
        });
        // With the extra true, the message is auto-confirmed and its remember box is not added to
        // the dialog.
        ScannerPermissionMessage hidden = new ScannerPermissionMessage(9004, 1, true, ApplicationMode.TRADING);
        onEdt(() -> {
            PermissionDialog dialog = dialog(hidden);
            assertNull(dialog.getRememberCheckBox().getParent());
            dialog.dispose();
        });
        // a message not shown again answers with its remembered choice
        plain.setActive(false);
        plain.setResult(PermissionDialog.CONFIRMED);
        assertTrue(plain.show("x", Collections.emptySet()));
    }
}
