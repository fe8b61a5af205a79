package jalrorio;

import static org.junit.Assert.assertArrayEquals;

import elrelin.OrderTableModel;

import jclient.AppContext;
import jclient.OrderItem;
import jclient.OrderSource;

import org.junit.Test;

/** Combo order rows without an instrument table: each update shows every order item received so far in the source's model. */
public class OrderTableSyncTest {

    @Test
    public void eachUpdateShowsAllTheItemsReceivedSoFar() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        OrderTableModel model = new OrderTableModel();
        OrderSource source = new OrderSource();
        source.setDelegate(model);
        // Without an instrument table, updates reach the source's delegate model directly.
        OrderTableSync sync = new OrderTableSync(new ComboHost(null, null), source, null, 3);
        OrderItem first = new OrderItem("A", null);
        OrderItem second = new OrderItem("B", null);
        sync.applyUpdate(first);
        assertArrayEquals(new OrderItem[] {first}, model.getItems());
        // Items accumulate rather than replace: a null update adds nothing and keeps what is
        // already shown.
        sync.applyUpdate(null);
        assertArrayEquals(new OrderItem[] {first}, model.getItems());
        sync.applyUpdate(second);
        assertArrayEquals(new OrderItem[] {first, second}, model.getItems());
    }
}
