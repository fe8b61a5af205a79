package jclient;

import java.awt.event.ActionEvent;

import ji18n.Language;

import trader.action.ConfigureAction;
import trader.common.Icon2;
import trader.common.tag.ActionTag;

/**
 * The order entry tab's toolbar action that brings the tab's split view, customer panel and
 * toolbars up to date with its settings.
 */
public class ExtraToolbar extends ConfigureAction {
    private static final long serialVersionUID = 1L;

    private final OrderEntryPanel panel;

    public ExtraToolbar(OrderEntryPanel panel, ActionTag tag, Icon2 icon) {
        // The tag text is passed as it is; only the tooltip below gets the translated text.
        super(tag.getText(), icon);
        this.panel = panel;
        putValue(SHORT_DESCRIPTION, Language.translate(tag.getText()));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The event is not used; every trigger re-applies all of the tab's settings.
        panel.onSettingsChanged();
    }
}
