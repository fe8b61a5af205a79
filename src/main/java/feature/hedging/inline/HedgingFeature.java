package feature.hedging.inline;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;

import feature.details.common.ColumnDetails;
import feature.details.common.DataModel;
import feature.details.order.ui.ChildRegistry;
import feature.details.order.ui.Config;
import feature.details.order.ui.InputField;
import feature.details.order.ui.IntegerInputField;
import feature.details.order.ui.RenderContext;
import feature.details.order.ui.TextInputField;
import feature.inline.InlineFeature;

/**
 * The inline hedge editor's fields: the hedge type as text and the largest hedge size as a whole
 * number, each bound to its attribute of the order.
 */
class HedgingFeature extends InlineFeature {
    private final List<InputField> fields = new ArrayList<InputField>();

    HedgingFeature(HedgingModel model) {
        super(model);
        // The field order must match InlineHedging.ATTRIBUTES: index 0 is the hedge type, index 1
        // the largest hedge size.
        fields.add(new TextInputField("HedgingType", Config.INLINE, new JTextField(8)));
        fields.add(new IntegerInputField("MaxHedgingSize", Config.INLINE, new JTextField(6)));
    }

    @Override
    protected void initFields(ChildRegistry registry) {
        // the fields are made with the feature
    }

    /** Binds each field to its attribute of the order shown and hands the fields out. */
    @Override
    protected void fillItems(RenderContext context, List items, List result) {
        DataModel data = getModel().getDataModel();
        // Fields are matched to ATTRIBUTES by index, so a field added here needs an attribute at
        // the same index.
        for (int i = 0; i < fields.size(); i++) {
            InputField field = fields.get(i);
            // The same field objects are rebound on every fill, so they always show the order
            // currently in the model.
            field.bindOrder(data, new ColumnDetails(InlineHedging.ATTRIBUTES[i]), context);
            result.add(field);
        }
    }
}
