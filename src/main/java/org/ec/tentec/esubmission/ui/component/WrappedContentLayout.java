/*
 * A layout manager that stretches one content component over the whole container and reports that
 * component's minimum and preferred sizes as the container's. It never positions other children,
 * so they keep whatever bounds they are given, as the icons in ValidationPanel do.
 */
package org.ec.tentec.esubmission.ui.component;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

public class WrappedContentLayout implements LayoutManager{

    private Component content;
    
    public WrappedContentLayout(Component content) {
        super();
        this.content = content;
    }

    /**
     * Children are not tracked; only the content given to the constructor or setContent is laid
     * out.
     */
    public void addLayoutComponent(String name, Component child) {
    }

    public void layoutContainer(Container container) {
        Dimension size = container.getSize();
        content.setBounds(0, 0, size.width, size.height);
    }

    public Dimension minimumLayoutSize(Container container) {
        return this.content.getMinimumSize();
    }

    public Dimension preferredLayoutSize(Container container) {
        return this.content.getPreferredSize();
    }

    public void removeLayoutComponent(Component component) {
    }

    public Component getContent() {
        return content;
    }

    public void setContent(Component content) {
        // Takes effect on the next layout pass; the container is not revalidated here.
        this.content = content;
    }
}
