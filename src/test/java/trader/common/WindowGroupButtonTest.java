package trader.common;

import static org.junit.Assert.*;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import belvalio.WindowGroup;
import trader.action.ConfigureAction;
import trader.common.tag.ActionTag;

import org.junit.Test;

/** Window title buttons: the link-group button (the window hears of real changes only) and the on/off state button. */
public class WindowGroupButtonTest {

    /**
     * Finds the menu item by the group's display name and fails loudly when there is none.
     */
    private static JMenuItem item(WindowGroupButton button, WindowGroup group) {
        for (Component c : button.getPopupMenu().getComponents()) {
            if (c instanceof JMenuItem && group.getDisplayName().equals(((JMenuItem) c).getText())) {
                return (JMenuItem) c;
            }
        }
        throw new AssertionError("no menu item for " + group);
    }

    @Test
    public void pickingAGroupLinksTheWindowAndTellsItOncePerChange() throws Exception {
        // Filled on the event dispatch thread and read only after invokeAndWait has returned.
        List<WindowGroup> heard = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            WindowGroupButton button = new WindowGroupButton(new JPanel(), WindowGroup.GROUP_NONE, null);
            button.setChangeListener(e -> heard.add(((WindowGroupButton) e.getSource()).getGroup()));

            item(button, WindowGroup.GROUP_3).doClick();
            assertEquals(WindowGroup.GROUP_3, button.getGroup());
            // Clicking the group already chosen sends no event.
            item(button, WindowGroup.GROUP_3).doClick();
            item(button, WindowGroup.GROUP_NONE).doClick();
            // an unknown or missing group keeps the link
            button.setGroup(WindowGroup.GROUP_UNKNOWN);
            // Neither call changes the group, so neither is heard.
            button.setGroup(null);
            assertEquals(WindowGroup.GROUP_NONE, button.getGroup());
            assertNotNull(button.getIcon());
        });
        // Exactly one notification per real change: three clicks give two events.
        assertEquals(List.of(WindowGroup.GROUP_3, WindowGroup.GROUP_NONE), heard);
    }

    @Test
    public void aStateButtonFlipsOnEachClickAndItsTooltipNamesTheNextClick() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ActionTag turnOn = new ActionTag("Turn_On_Alerts");
            ActionTag turnOff = new ActionTag("Turn_Off_Alerts");
            // The anonymous class cannot assign a local variable, so the count lives in a
            // one-element array.
            int[] runs = new int[1];
            StateButton button = new StateButton(new ConfigureAction("alerts") {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    runs[0]++;
                }
            }, turnOn, turnOff);

            // The tooltip names the action the next click performs: while off, it says turn on.
            assertEquals(turnOn.getText(), button.getToolTipText());
            assertSame(ImageCatalog.STATE_OFF.getIcon(), button.getIcon());

            button.doClick();
            assertEquals(turnOff.getText(), button.getToolTipText());
            assertSame(ImageCatalog.STATE_ON.getIcon(), button.getIcon());
            // The rollover icon follows the state too.
            assertSame(ImageCatalog.STATE_ON_ROLLOVER.getIcon(), button.getRolloverIcon());

            button.doClick();
            assertEquals(turnOn.getText(), button.getToolTipText());
            assertSame(ImageCatalog.STATE_OFF.getIcon(), button.getIcon());
            // The action runs on every click, in both directions.
            assertEquals(2, runs[0]);
        });
    }
}
