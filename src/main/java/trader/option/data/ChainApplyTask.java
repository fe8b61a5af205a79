/*
 * Runnable that applies the stored predefined chain config to the stored leg through the owner,
 * returning without effect while the owner has no source.
 */
package trader.option.data;

import jclient.Contract2;

import trader.option.chain.PredefinedChainConfig;

class ChainApplyTask implements Runnable {

    ChainApplyTask(InverseFormat owner, Contract2 leg, PredefinedChainConfig action) {
        this.owner = owner;
        this.leg = leg;
        this.config = action;
    }

    public void run() {
        if (InverseFormat.getSource(owner) == null) return;
        InverseFormat.applyChain(owner, leg, config);
    }

    final Contract2 leg;
    final PredefinedChainConfig config;
    final InverseFormat owner;
}
