/*
 * Configure action that runs the panel's search engine on the panel's current search text and
 * shares a single button with the panel.
 */
package feature.rss.newswire;

import java.awt.event.ActionEvent;

import javax.swing.JButton;

import trader.action.ConfigureAction;

class SearchAction extends ConfigureAction {
    
    final NewswirePanel owner;
    
    SearchAction( NewswirePanel owner) {
        this.owner = owner;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        owner.getSearchEngine().search( owner.getParentFrame(), owner.getSearchText());
    }
    
    @Override
    public JButton getButton() {
        // The base class builds the button only on the first call and the panel stores it; later
        // calls return the stored button.
        if (owner.getSearchButton() == null)
            owner.setSearchButton( super.getButton());
        return owner.getSearchButton();
    }
    
}
