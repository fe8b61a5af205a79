package com.ib.nia.omed.view.seriesnav;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * A list of names beside a card panel: selecting a name shows the card added under it.
 */
class ContentListPanel extends JPanel
{
    private final DefaultListModel listModel = new DefaultListModel();
    private final JList contentList = new JList(listModel);
    private final CardLayout cardLayout = new CardLayout();
    private final JPanel cardPanel = new JPanel(cardLayout);

    ContentListPanel()
    {
        super(new BorderLayout());
        contentList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        contentList.addListSelectionListener(new SeriesListSelectionListener(this));
        add(new JScrollPane(contentList), BorderLayout.WEST);
        add(cardPanel, BorderLayout.CENTER);
    }

    /** Adds a card and its name to the list; the first card added is selected. */
    void addContent(String name, Component content)
    {
        cardPanel.add(content, name);
        listModel.addElement(name);
        if (contentList.getSelectedIndex() < 0)
            contentList.setSelectedIndex(0);
    }

    static JList getContentList(ContentListPanel panel)
    {
        return panel.contentList;
    }

    static CardLayout getCardLayout(ContentListPanel panel)
    {
        return panel.cardLayout;
    }

    static JPanel getCardPanel(ContentListPanel panel)
    {
        return panel.cardPanel;
    }
}
