package feature.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.function.Consumer;

import javax.swing.JComboBox;

import jalrorio.ComboLeg;
import jalrorio.ComboLegs;
import jclient.AppContext;
import jclient.Contract2;
import jclient.ContractLookup;
import jfix.Instrument;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Filling a combo box once the details of the contract (or of each combo leg's contract) arrive. */
public class ComboFillerTest {

    private ContractLookup lookupWas;
    private final List<Instrument> asked = new ArrayList<>();
    private final List<Consumer<Instrument>> pending = new ArrayList<>();

    @Before
    public void setUp() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        lookupWas = AppContext.getInstance().getContractLookup();
        // The lookup only records each request and keeps its callback, so the test decides when
        // the details arrive.
        AppContext.getInstance().setContractLookup(new ContractLookup() {
            @Override
            public void requestDetails(Instrument instrument, Consumer<Instrument> callback) {
                asked.add(instrument);
                pending.add(callback);
            }
        });
    }

    @After
    public void tearDown() {
        // The context is shared, so the original lookup is put back.
        AppContext.getInstance().setContractLookup(lookupWas);
    }

    @Test
    public void boxIsClearedAndDisabledUntilTheDetailsArriveThenFilled() {
        JComboBox<Object> box = new JComboBox<>(new Object[] {"old"});
        Contract2 stock = new Contract2();
        ComboFiller.populateComboBox(box, "America/Chicago", stock, ComboFiller.DEFAULT_HANDLER);
        // While the details are pending, the old items are gone and the box is disabled.
        assertEquals(0, box.getItemCount());
        assertFalse(box.isEnabled());
        assertEquals(List.of(stock), asked);

        // Answering the kept callback is what fills and enables the box.
        pending.get(0).accept(stock);
        assertTrue(box.isEnabled());
        assertEquals("America/Chicago", box.getSelectedItem());
        // The given zone is listed together with the default zone, which takes only one item when
        // the two are the same.
        assertEquals(TimeZone.getDefault().getID().equals("America/Chicago") ? 1 : 2, box.getItemCount());
    }

    @Test
    public void comboIsLookedUpThroughItsLegsEachContractOnce() {
        Contract2 a = new Contract2();
        Contract2 b = new Contract2();
        ComboLegs legs = new ComboLegs();
        legs.addLeg(new ComboLeg(1, 1, a));
        legs.addLeg(new ComboLeg(1, -1, b));
        // The third leg repeats the first leg's contract, which must still be asked for only once.
        legs.addLeg(new ComboLeg(1, 2, a));
        Contract2 combo = new Contract2();
        combo.setCombo(true);
        combo.setComboLegs(legs);
        ComboFiller.populateComboBox(new JComboBox<>(), null, combo, ComboFiller.DEFAULT_HANDLER);
        assertEquals(2, asked.size());
        assertTrue(asked.contains(a));
        assertTrue(asked.contains(b));
    }
}
