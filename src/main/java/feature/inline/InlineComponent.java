package feature.inline;

import jclient.Order;

import jtable.layout.InputAcceptingModel;

/**
 * An inline order editor as the inline component factory drives it: built once, then handed its
 * table model and order, refreshed on font changes and destroyed with its row.
 */
public interface InlineComponent {

    /**
     * Called once, before any other method.
     */
    void build();

    void setTableModel(InputAcceptingModel model);

    void setOrder(Order order);

    void refreshFont();

    /**
     * After this the component is not used again.
     */
    void destroy();
}
