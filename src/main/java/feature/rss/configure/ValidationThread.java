/*
 * Runs a LinkValidator's patterns one after another on its own named thread and reports the
 * outcome to a callback. The first TraderException stops the loop, is logged, and goes to
 * onFailed. If every pattern passes, onValidated is called. Both callbacks run on this thread, not
 * on the Swing event thread.
 */
package feature.rss.configure;

import jutils.StringUtils;
import jutils.NamedThread;

import trader.common.TraderException;

class ValidationThread extends NamedThread
{
    final ValidationCallback callback;
    final LinkValidator validator;
    
    ValidationThread(final LinkValidator validator, final String name, final ValidationCallback callback) {
        super(name);
        this.validator = validator;
        this.callback = callback;
    }
    
    @Override
    public void run() {
        final boolean hookActive = TickerListEditingPanel.hookActive;
        try {
            int i = 0;
            while (i < LinkValidator.patternsOf(this.validator).length) {
                // The returned flag is not used; a failing pattern signals by throwing.
                LinkValidator.invokeValidatePattern(this.validator, LinkValidator.patternsOf(this.validator)[i]);
                ++i;
                if (hookActive) {
                    return;
                }
                if (hookActive) {
                    break;
                }
            }
            this.callback.onValidated();
            return;
        }
        catch (TraderException ex) {
            StringUtils.logHandled(ex);
            this.callback.onFailed(ex);
        }
    }
}
