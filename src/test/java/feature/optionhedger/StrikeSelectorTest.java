package feature.optionhedger;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.List;

import elrelin.Contract2;

import jclient.AuctionData;
import jclient.ClientContract;

import org.junit.Test;

public class StrikeSelectorTest {

    private static Contract2 strike(double strike) {
        Contract2 contract = new Contract2();
        contract.setStrike(strike);
        return contract;
    }

    private static ClientContract pricedAt(double price) {
        AuctionData data = new AuctionData();
        data.setPrice2(price);
        ClientContract client = new ClientContract();
        client.setMarketData(data);
        return client;
    }

    private final Contract2 s90 = strike(90), s94 = strike(94), s100 = strike(100), s106 = strike(106), s110 = strike(110);
    /**
     * Unsorted, so a result cannot come from position in the chain.
     */
    private final List<Contract2> chain = Arrays.asList(s110, s90, s106, s94, s100);

    @Test
    public void givenPriceMustMatchAStrikeExactly() {
        assertSame(s106, new StrikeSelector(null, '1', 106.0, 5).selectStrike(chain));
        // An exact match only. 105 lies between 100 and 106, yet it gives null.
        assertNull(new StrikeSelector(null, '1', 105.0, 5).selectStrike(chain));
    }

    @Test
    public void withoutAPriceTheNearestStrikeBeyondThePercentBandOfTheMarketIsChosen() {
        ClientContract client = pricedAt(100);
        // With the market at 100 and a 5% band, '1' takes the nearest strike above 105 (106) and
        // '2' the nearest below 95 (94). A 20% band needs 120 or more, which the chain lacks.
        assertSame(s106, new StrikeSelector(client, '1', Double.MAX_VALUE, 5).selectStrike(chain));
        assertSame(s94, new StrikeSelector(client, '2', Double.MAX_VALUE, 5).selectStrike(chain));
        assertNull(new StrikeSelector(client, '1', Double.MAX_VALUE, 20).selectStrike(chain));
    }
}
