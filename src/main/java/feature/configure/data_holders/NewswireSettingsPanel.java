package feature.configure.data_holders;

import java.awt.FlowLayout;
import java.util.Collection;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import feature.rss.newswire.NewsSelection;

/**
 * The news sources a newswire can show, one line each: a source the user may pick is ticked on,
 * and every source has a link to its subscription page in the portal.
 */
class NewswireSettingsPanel extends JPanel
{
    NewswireSettingsPanel( Collection<NewsSelection> sources)
    {
        setLayout( new BoxLayout( this, BoxLayout.Y_AXIS));
        for( NewsSelection source : sources) {
            // Zero gaps keep the box and its link tight on one left-aligned line.
            JPanel line = new JPanel( new FlowLayout( FlowLayout.LEFT, 0, 0));
            // Ticked and enabled only when selectable; other sources show unticked and greyed.
            JCheckBox box = new JCheckBox( source.getTitle(), source.isSelectable());
            box.setEnabled( source.isSelectable());
            JButton link = new JButton( "Subscription...");
            // Every source gets the link, whether it is selectable or not.
            link.addActionListener( new SsoLinkListener( this, source));
            line.add( box);
            line.add( link);
            add( line);
        }
    }
}
