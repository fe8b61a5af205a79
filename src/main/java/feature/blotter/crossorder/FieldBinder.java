package feature.blotter.crossorder;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import trader.common.tag.ActionTag;
import trader.order.confirm.AttributeValue;
import trader.order.confirm.DetailPanel;
import trader.order.confirm.QuoteRequest;

/**
 * One order of a cross order confirmation: its details above its footer, framed by the title of
 * its role (primary or secondary order) and its side.
 */
class FieldBinder extends JPanel implements QuoteRequest.View {
    private static final long serialVersionUID = 1L;

    private final ActionTag title;

    FieldBinder(ActionTag title, DetailPanel detail, AttributeValue footer) {
        super(new BorderLayout());
        this.title = title;
        // The first border has the title only; the side is added when a request is shown.
        setBorder(BorderFactory.createTitledBorder(title.getText()));
        add(detail, BorderLayout.CENTER);
        add(footer, BorderLayout.SOUTH);
    }

    /**
     * After this call, the request drives showRequest.
     */
    void bind(QuoteRequest request) {
        request.addView(this);
    }

    @Override
    public void showRequest(QuoteRequest request) {
        // Builds a new border on each request, the title and side text separated by two spaces.
        setBorder(BorderFactory.createTitledBorder(title.getText() + "  " + QuoteRequest.sideText(request.getOrder())));
    }
}
