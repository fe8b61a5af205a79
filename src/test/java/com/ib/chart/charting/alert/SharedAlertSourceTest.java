package com.ib.chart.charting.alert;

import static org.junit.Assert.*;

import java.util.List;

import javax.swing.SwingUtilities;

import belvalio.chart.AxisMarkerSettings;
import belvalio.chart.SharedChartSettings;
import belvalio.chart.TwsAxisMarker;
import jclient.AppContext;
import jclient.Contract2;
import trader.alert.data.Alert;
import trader.alert.data.AlertService;
import trader.alert.data.PriceTriggerCondition;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Price alerts on a contract's charts: each alert with a price gets a marker there, which follows the alert. */
public class SharedAlertSourceTest {

    private AppContext session;
    private AlertService serviceWas;
    private belvalio.Settings settingsWas;
    private final AlertService service = new AlertService();
    private final Contract2 contract = new Contract2();
    private AxisMarkerSettings markers;

    @Before
    public void setUp() {
        // The singleton session is reused if one exists; its alert service and settings are
        // swapped and restored around each test.
        session = AppContext.getInstance() != null ? AppContext.getInstance() : new AppContext();
        serviceWas = session.alertService();
        settingsWas = AppContext.getSettings();
        session.setAlertService(service);
        session.setSettings(new belvalio.Settings());
        contract.setConid(265598);
        SharedChartSettings shared = new SharedChartSettings();
        // Shared chart settings are keyed by the conid as text, so this key must match
        // setConid(265598).
        AppContext.getSettings().getSharedSettings().put("265598", shared);
        markers = shared.getMarkers();
    }

    @After
    public void tearDown() {
        session.setAlertService(serviceWas);
        session.setSettings(settingsWas);
    }

    private Alert priceAlert(String name, String price) {
        Alert alert = new Alert(false);
        alert.setName(name);
        PriceTriggerCondition condition = new PriceTriggerCondition();
        condition.setInstrument(contract);
        condition.setValue(price);
        alert.getConditions().add(condition);
        return alert;
    }

    private static void settle() throws Exception {
        // An empty task on the event thread runs after the updates already queued there, so
        // asserts see them applied.
        SwingUtilities.invokeAndWait(() -> { });
    }

    @Test
    public void alertsWithAPriceGetMarkersThatFollowThem() throws Exception {
        Alert above = priceAlert("AAPL above", "101.5");
        service.publish(above);
        // An alert with no price gets no marker, which is why only one marker is shown.
        service.publish(priceAlert("no price", null));

        SharedAlertSource source = new SharedAlertSource(contract);
        source.start();
        // Markers for already published alerts exist right after start, without waiting for the
        // event thread.
        List<TwsAxisMarker> shown = markers.getAll();
        assertEquals(1, shown.size());
        TwsAxisMarker marker = source.findMarker(above);
        assertEquals(101.5, marker.getValue(), 0);
        assertEquals("AAPL above", marker.getLabel());
        assertFalse(marker.isTriggered());

        // a new alert and a triggered one reach the chart
        Alert below = priceAlert("AAPL below", "95");
        service.publish(below);
        service.trigger(above);
        // A newly published alert and a triggered alert reach the markers only through the event
        // thread, so the test waits here.
        settle();
        assertEquals(95, source.findMarker(below).getValue(), 0);
        assertTrue(marker.isTriggered());

        // Dispose removes every marker and stops listening: an alert published afterwards adds
        // none.
        source.dispose();
        assertTrue(markers.getAll().isEmpty());
        service.publish(priceAlert("after", "90"));
        settle();
        assertTrue(markers.getAll().isEmpty());
    }

    @Test
    public void anAlertThatLosesItsPriceLosesItsMarker() throws Exception {
        Alert alert = priceAlert("AAPL", "120");
        service.publish(alert);
        SharedAlertSource source = new SharedAlertSource(contract);
        source.start();
        assertEquals(1, markers.getAll().size());

        ((PriceTriggerCondition) alert.getConditions().get(0)).setValue("");
        // Republishing the same alert after its price is cleared removes its marker.
        service.publish(alert);
        settle();
        assertNull(source.findMarker(alert));
        assertTrue(markers.getAll().isEmpty());
    }
}
