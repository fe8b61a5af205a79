package feature.configure.data_holders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import feature.selector.FeatureManager;
import feature.selector.TradingFeatures;
import jclient.AppContext;
import jsmart.SmartRoutingSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Smart-routing page: options of features the user does not have are forced to neutral values. */
public class ExchangeSettingsPanelTest {

    /**
     * The shared AppContext's feature manager and routing flag are saved here and restored in
     * tearDown.
     */
    private FeatureManager featuresWere;
    private boolean advancedWas;
    private FeatureManager features;

    @Before
    public void setUp() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        featuresWere = AppContext.getInstance().getFeatureManager();
        advancedWas = AppContext.getInstance().hasAdvancedRouting();
        features = new FeatureManager(AppContext.getInstance());
        AppContext.getInstance().setFeatureManager(features);
        // With all three features off and advanced routing off, every option must be forced to its
        // neutral value.
        features.disable(TradingFeatures.firmElectronicQuotesOnly);
        features.disable(TradingFeatures.preOpenReRoute);
        features.disable(TradingFeatures.favorPriceImprovements);
        AppContext.getInstance().setAdvancedRouting(false);
    }

    @After
    public void tearDown() {
        AppContext.getInstance().setFeatureManager(featuresWere);
        AppContext.getInstance().setAdvancedRouting(advancedWas);
    }

    /**
     * Every option is set away from its neutral value, so a reset shows up.
     */
    private static belvalio.SmartRoutingSettings options() {
        belvalio.SmartRoutingSettings o = new belvalio.SmartRoutingSettings();
        o.setFirmQuoteOnly(true);
        o.setNbboPriceCap(0.05);
        o.setPreOpenReroute(true);
        o.setFavorPriceImprovements(true);
        return o;
    }

    @Test
    public void optionsOfMissingFeaturesAreResetWhenThePageIsBuilt() {
        belvalio.SmartRoutingSettings o = options();
        // Building the page is enough. The wrapper changes o itself, which the asserts then read.
        new ExchangeSettingsPanel(new SmartRoutingSettings(o));
        assertFalse(o.isFirmQuoteOnly());
        // The neutral price cap is Double.MAX_VALUE, not zero.
        assertEquals(Double.MAX_VALUE, o.getNbboPriceCap(), 0);
        assertFalse(o.isPreOpenReroute());
        assertFalse(o.isFavorPriceImprovements());
    }

    @Test
    public void advancedRoutingKeepsTheRerouteOptionsAndTheFirmQuoteFeatureKeepsItsOwn() {
        AppContext.getInstance().setAdvancedRouting(true);
        belvalio.SmartRoutingSettings o = options();
        new ExchangeSettingsPanel(new SmartRoutingSettings(o));
        assertTrue(o.isPreOpenReroute());
        assertTrue(o.isFavorPriceImprovements());
        // Advanced routing keeps both reroute options, but not firm quote only.
        assertFalse(o.isFirmQuoteOnly());

        AppContext.getInstance().setAdvancedRouting(false);
        features.enable(TradingFeatures.firmElectronicQuotesOnly);
        belvalio.SmartRoutingSettings firm = options();
        new ExchangeSettingsPanel(new SmartRoutingSettings(firm));
        assertTrue(firm.isFirmQuoteOnly());
        // The firm quote feature keeps the NBBO price cap too, while pre-open reroute is still
        // reset.
        assertEquals(0.05, firm.getNbboPriceCap(), 0);
        assertFalse(firm.isPreOpenReroute());
    }
}
