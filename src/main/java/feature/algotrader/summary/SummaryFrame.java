package feature.algotrader.summary;

import java.awt.BorderLayout;

import javax.swing.JLabel;

import ji18n.Language;

import trader.tab.TabItem;

/**
 * The page that sums up the running algo orders; one is opened with the first algo.
 */
public class SummaryFrame extends TabItem {

    public SummaryFrame() {
        super(null);
        setLayout(new BorderLayout());
        // The tab name and the heading use the same language key, so they always read alike.
        setName(Language.get("Algo_Summary"));
        add(new JLabel(Language.get("Algo_Summary")), BorderLayout.NORTH);
    }
}
