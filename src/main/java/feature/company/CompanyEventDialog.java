package feature.company;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;

import javax.swing.JDialog;
import javax.swing.WindowConstants;

/**
 * The dialog the company calendar of a set of contracts is shown in; closing or cancelling it
 * forgets it, so the next request opens a new one.
 */
class CompanyEventDialog extends JDialog {
    final FlowGuard owner;

    CompanyEventDialog(FlowGuard owner, Frame parent, CompanyCalendarTask panel, Point location, boolean modal) {
        super(parent, "Company Events", modal);
        this.owner = owner;
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(panel, BorderLayout.CENTER);
        setLocation(location);
        // Closing from the window goes through onCancel, so the owner forgets the dialog before it
        // is disposed.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent e) {
                onCancel();
            }
        });
    }

    /** The size the dialog opens at. */
    void setProposedSize(Dimension size) {
        setSize(size);
    }

    void onCancel() {
        // Only the dialog the owner still holds is forgotten. An older one closing leaves a newer
        // one in place.
        if (FlowGuard.dialogOf(owner) == this) {
            FlowGuard.setDialog(owner, null);
            FlowGuard.setCalendarPanel(owner, null);
        }
        dispose();
    }
}
