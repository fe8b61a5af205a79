package feature.configure.plugins.custom;

import feature.configure.ConfigValidationException;
import feature.configure.panels.generic.BasePanel;
import feature.configure.panels.generic.GenericGroupPanel;
import feature.configure.panels.generic.MessagesPanel;
import feature.configure.plugins.generic.ConfigurationNode;

import jclient.ApplicationMode;

/** Manages the messages panel.*/
public class MessagesPlugin extends ConfigurationNode {

    /**
     * Creates a new MessagesPlugin object.
     *
     * @param parent The parent configuration plugin
     */
    public MessagesPlugin(ConfigurationNode parent) {
        super(parent, ApplicationMode.FINANCIAL_DATA);
    } // constructor for MessagesPlugin
    
    /**
     * Tag name for these settings.
     *
     * @return The tag name
     */
    @Override
    public String tagName() {
        return "Messages";
    }
    
    /**
     * @return The name to be shown to the user.
     */
    @Override
    public String description() {
        return messagesDesc;
    } // method description()
    
    /**
     * Returns the panel with all of the info regarding this plugin.
     *
     * @return The panel
     */
    @Override
    public BasePanel getPanel() {
        // Built once on first request; the new panel starts inactive.
        if (!LayoutWrapperPlugin.debug) {
            if (!isVisible()) {
                setPanel(createMessagesPanel());
                messagesPanel.setActive(false);
                setVisible(true);
            }
        }
        return super.getPanel();
    } // method getPanel(...)
    
    /**
     * Creates and returns the messages panel.
     *
     * @return The new panel
     */
    private GenericGroupPanel createMessagesPanel() {
        // setPanel returns the panel it was given, which is why its result is returned.
        messagesPanel = new MessagesPanel();
        return setPanel(messagesPanel);
    } // method createMessagesPanel(...)
    
    /**
     * Returns the order to be used with this node.
     *
     * @return The sort order
     */
    @Override
    public int getSortOrder() {
        return 95;
    } // method getSortOrder()
    
    /**
     * Applies the changes for this node.
     *
     * @param defaults Passed on to the panel
     * @throws ConfigValidationException
     */
    @Override
    public void applyChanges(boolean defaults) throws ConfigValidationException {
        BasePanel panel = messagesPanel;
        // Nothing is applied until the panel has been built, unless the debug flag is set.
        if ((LayoutWrapperPlugin.debug) || (panel != null)) {
                panel.apply(defaults);
        } // if ()
    } // method applyChanges(...)
    
    /** The panel that allows settings to be made.*/
    private BasePanel messagesPanel;
    
} // class MessagesPlugin
