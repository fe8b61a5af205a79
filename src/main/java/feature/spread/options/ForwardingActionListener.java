/*
 * Passes action events on to the owning ContractListener's listener, dropping them while the owner
 * is disabled and refreshing the owner before forwarding.
 */
package feature.spread.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListener implements ActionListener{

    final ContractListener owner;

    ForwardingActionListener(ContractListener ContractListener) {
        owner = ContractListener;
    }

    public void actionPerformed(ActionEvent event) {
        if(!XmlFilter.stopFlag) {
            if(!owner.isEnabled()) return ;
            ContractListener.refresh(owner);
        }
        owner.getListener().actionPerformed( event);
    }

}
