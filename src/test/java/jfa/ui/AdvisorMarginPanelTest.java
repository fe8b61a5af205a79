package jfa.ui;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;

import jclient.AppContext;
import jfa.allocations.AllocationParams;
import trader.common.tag.TaggedCheckBox;
import trader.common.tag.TaggedRadioButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The advisor's margin default: strict or lax margin, and advisor margin when the setting allows a choice. */
public class AdvisorMarginPanelTest {

    /**
     * AppContext is one shared instance, so the settings and advisor flag found are put back after
     * each test.
     */
    private belvalio.Settings settingsWere;
    private boolean advisorWas;
    private boolean marginChoice;

    @Before
    public void session() {
        // Constructing an AppContext is relied on to make getInstance() non-null for the calls
        // below.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        settingsWere = AppContext.getSettings();
        advisorWas = AppContext.getInstance().isAdvisorEnabled();
        // The settings read marginChoice on every call, so each test sets it before building the
        // panel.
        AppContext.getInstance().setSettings(new belvalio.Settings() {
            @Override
            public boolean isAdvisorMarginEnabled() {
                return marginChoice;
            }
        });
    }

    @After
    public void restore() {
        AppContext.getInstance().setSettings(settingsWere);
        AppContext.getInstance().setAdvisorEnabled(advisorWas);
    }

    /**
     * Depth first in component order, so list positions follow the order the panel adds its
     * widgets.
     */
    private static <T> List<T> find(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            // Every Swing component is a Container, so this goes into nested panels too.
            if (c instanceof Container) {
                found.addAll(find((Container) c, type));
            }
        }
        return found;
    }

    private static AllocationParams params(boolean strict, boolean advisorMargin) {
        AllocationParams params = new AllocationParams();
        params.setStrictMargin(strict);
        params.setAdvisorMargin(advisorMargin);
        return params;
    }

    @Test
    public void theAdvisorChoosesLaxAndAdvisorMargin() {
        AppContext.getInstance().setAdvisorEnabled(true);
        marginChoice = true;
        AdvisorMarginPanel panel = new AdvisorMarginPanel(null);
        AllocationParams params = params(true, false);
        panel.populate(params, true);

        List<TaggedRadioButton> radios = find(panel, TaggedRadioButton.class);
        // Relies on the strict button being added before the lax one.
        TaggedRadioButton strict = radios.get(0);
        TaggedRadioButton lax = radios.get(1);
        JCheckBox advisor = find(panel, TaggedCheckBox.class).get(0).getCheckBox();
        assertTrue(strict.isSelected());
        assertFalse(lax.isSelected());
        assertFalse(advisor.isSelected());
        // marginChoice is true, so the advisor margin box can be changed.
        assertTrue(advisor.isEnabled());

        lax.setSelected(true);
        advisor.setSelected(true);
        // applyChanges reports success and writes both choices into the same params object.
        assertTrue(panel.applyChanges());
        assertFalse(params.isStrictMargin());
        assertTrue(params.isAdvisorMargin());
    }

    @Test
    public void withoutTheChoiceAdvisorMarginIsAlwaysOn() {
        AppContext.getInstance().setAdvisorEnabled(true);
        marginChoice = false;
        AdvisorMarginPanel panel = new AdvisorMarginPanel(null);
        AllocationParams params = params(false, false);
        panel.populate(params, false);

        JCheckBox advisor = find(panel, TaggedCheckBox.class).get(0).getCheckBox();
        // Without the choice the box is shown ticked and disabled even though params had advisor
        // margin off.
        assertTrue(advisor.isSelected());
        assertFalse(advisor.isEnabled());
        assertFalse(find(panel, TaggedRadioButton.class).get(0).isEnabled());
        panel.applyChanges();
        // Applying then stores advisor margin as on.
        assertTrue(params.isAdvisorMargin());
    }

    @Test
    public void aNonAdvisorGetsNoAdvisorMarginBox() {
        AppContext.getInstance().setAdvisorEnabled(false);
        marginChoice = true;
        AdvisorMarginPanel panel = new AdvisorMarginPanel(null);
        AllocationParams params = params(true, false);
        panel.populate(params, true);

        // A non-advisor gets no advisor margin box at all, and advisor margin stays off after
        // applying.
        assertTrue(find(panel, TaggedCheckBox.class).isEmpty());
        find(panel, TaggedRadioButton.class).get(1).setSelected(true);
        panel.applyChanges();
        assertFalse(params.isStrictMargin());
        assertFalse(params.isAdvisorMargin());
    }
}
