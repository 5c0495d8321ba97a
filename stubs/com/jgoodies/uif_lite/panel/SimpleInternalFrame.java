/*
 * Stand-in for com.jgoodies.uif_lite.panel.SimpleInternalFrame, the titled panel of the JGoodies
 * "uif_lite" sample code, which no Maven repository serves. The forms create it with no arguments,
 * set its title and lay out their fields in its content pane.
 */
package com.jgoodies.uif_lite.panel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A panel with a title bar above its content pane.
 */
public class SimpleInternalFrame extends JPanel {

    private final JLabel titleLabel = new JLabel();
    private final JPanel contentPane = new JPanel();

    public SimpleInternalFrame() {
        super(new BorderLayout());
        titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
        titleLabel.setBorder(BorderFactory.createEmptyBorder(3, 4, 3, 4));
        setBorder(BorderFactory.createEtchedBorder());
        add(titleLabel, BorderLayout.NORTH);
        add(contentPane, BorderLayout.CENTER);
    }

    public void setTitle(String title) {
        titleLabel.setText(title);
    }

    public Container getContentPane() {
        return contentPane;
    }
}
