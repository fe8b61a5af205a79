package trader.option.gui;

import javax.swing.SwingUtilities;

import jalrotor.AccountListener;
import jalrotor.ModelEvent;

import trader.option.data.OptionTraderConfig;

/**
 * Told when the session's current account changed: it becomes the page's selected account and
 * the page takes its settings again.
 */
class AccountChangeHandler implements AccountListener {
    final OptionTraderPage page;

    AccountChangeHandler(OptionTraderPage page) {
        this.page = page;
    }

    public void onAccountChange(final ModelEvent event) {
        // This may be called on any thread. The change is applied later on the event thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                OptionTraderConfig config = OptionTraderPage.optionConfigOf(page);
                // A missing config, event or account leaves the page unchanged.
                if (config != null && event != null && event.getAccountSpec() != null) {
                    config.setSelectedAccount(event.getAccountSpec());
                    // The account is set first so that the page takes up the new account when it
                    // reloads its settings.
                    OptionTraderPage.configurationDataChanged(page);
                }
            }
        });
    }
}
