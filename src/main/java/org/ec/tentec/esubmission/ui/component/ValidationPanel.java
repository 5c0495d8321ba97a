/*
 * Lays validation feedback over a form. The form sits on layer 1 and is stretched to fill the pane
 * from 0,0. Each result change clears every layer-2 component and rebuilds the layer. The rebuild
 * walks the form's visible component tree, adding up container offsets. For each text component,
 * combo box or date picker, it looks up the associated result, adds a severity icon whose tooltip
 * lists the messages near the component's lower corner, and tints the background by severity. A
 * component shown in a scroll pane gets its icon and tint on the scroll pane instead. setForm
 * changes only the field; the layout and the result listener stay bound to the constructor's form.
 */
package org.ec.tentec.esubmission.ui.component;

import com.jgoodies.validation.Severity;
import com.jgoodies.validation.ValidationMessage;
import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.ValidationResultModel;
import com.jgoodies.validation.view.ValidationComponentUtils;
import com.jgoodies.validation.view.ValidationResultViewFactory;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;
import org.ec.tentec.esubmission.ui.form.core.AbstractFormPanel;
import org.jdesktop.swingx.JXDatePicker;

public class ValidationPanel extends JLayeredPane {
    
    private static final Logger logger = Logger.getLogger(ValidationPanel.class);
    
    public static final int FORM_LAYER = 1;
    public static final int ERROR_ICON_LAYER = 2;
    
    private AbstractFormPanel form;
    
    private Color backgroundErrorColor = Color.pink;
    private Color backgroundWarningColor = Color.orange;

    public ValidationPanel(AbstractFormPanel form) {
        super();
        this.form = form;
        
        initComponents();
        initListeners();
    }
    
    private void initComponents() {
        setLayout(new WrappedContentLayout(form));
        
        add(form.getJComponentInstance(), Integer.valueOf(FORM_LAYER));
    }
    
    private void initListeners() {
        this.form.getResultModel().addPropertyChangeListener(ValidationResultModel.PROPERTYNAME_RESULT,
                new PropertyChangeListener() {

                    public void propertyChange(PropertyChangeEvent evt) {
                        updateValidationComponents();
                    }
                });
    }
    
    private void removeValidationComponents() {
        int componentCount = this.getComponentCount();
        // Counts down so removing an index does not shift the components still to be visited.
        for(int i=componentCount-1; i>=0; i--) {
            Component child = this.getComponent(i);
            int layer = this.getLayer(child);
            if( layer==ERROR_ICON_LAYER ) {
                this.remove(i);
            }
        }
    }
    
    private void updateValidationComponents() {
        // Old icons are removed first, or each result change would stack new icons on the old
        // ones.
        removeValidationComponents();
        runThroughComponentTree( this.form, 0, 0 );
        this.repaint();
    }
    
    /**
     * Walks the component tree and places an error icon on each validatable component;
     * x and y hold the offset of the container relative to the form.
     */
    private void runThroughComponentTree(Container container, int x, int y) {
        int componentCount = container.getComponentCount();
        for(int i=0; i<componentCount; i++) {
            Component child = container.getComponent(i);
            // An invisible component is skipped together with everything inside it.
            if( !child.isVisible() ) {
                continue;
            }
            
            if( isValidationComponent(child) ) {
                if( isScrollPaneViewPort(child) ) {
                    Component containerParent = container.getParent();
                    // The icon and tint go on the scroll pane, whose own X/Y are subtracted here
                    // because getErrorNoticeOriginPoint adds them back.
                    addErrorNoticeComponent(containerParent, (JComponent)child, x-containerParent.getX(), y-containerParent.getY());
                }else {
                    addErrorNoticeComponent(child, (JComponent)child, x, y);
                }
            } else 
            if( child instanceof Container && !isScrollPaneViewPort(child) ){
                // x and y accumulate each container's position, giving the container's origin in
                // form coordinates. Because the form fills the pane from 0,0, these are also pane
                // coordinates.
                runThroughComponentTree((Container)child, x + child.getX(), y + child.getY());
            }
        }
    }
    
    /**
     * True when comp is the view of a JViewport inside a JScrollPane.
     */
    private static boolean isScrollPaneViewPort(Component comp) {
        Container container = comp.getParent();
        Container containerParent = container.getParent();
        return container instanceof JViewport && containerParent instanceof JScrollPane;
    }
    
    private boolean isValidationComponent(Component component) {
        return component instanceof JTextComponent || 
               component instanceof JComboBox || 
               component instanceof JXDatePicker;
    }
    
    private void addErrorNoticeComponent(Component contentComponent, JComponent messageComponent, int xOffset, int yOffset) {
        
        // The component's message key is matched against the result's keyMap; a component with no
        // match gets ValidationResult.EMPTY.
        ValidationResult result = getAssociatedResult(messageComponent, this.form.getResultModel().getResult().keyMap());
        
        JComponent errorNoticeComponent = createErrorNoticeComponent(result, contentComponent);
        if( errorNoticeComponent==null ) {
            return;
        }
        
        add(errorNoticeComponent, Integer.valueOf(ERROR_ICON_LAYER));
        // contentComponent's X/Y are relative to its own parent, so the container offset is added
        // next to reach pane coordinates.
        Point overlayPosition = getErrorNoticeOriginPoint(errorNoticeComponent, contentComponent);
        
        overlayPosition.translate(xOffset, yOffset);
        errorNoticeComponent.setLocation(overlayPosition);
        
        // Setting the error colour to null disables tinting entirely, including the restore
        // branch.
        if( backgroundErrorColor!=null ) {
            processBackgroundErrorColor(result, contentComponent);
        }
    }
    
    private void processBackgroundErrorColor(ValidationResult result, Component comp) {
        
        if( Severity.ERROR.equals(result.getSeverity()) ) {
            comp.setBackground(backgroundErrorColor);
        } 
        else if( Severity.WARNING.equals(result.getSeverity()) ) {
            comp.setBackground(backgroundWarningColor);
        } 
        else {
            // Only a background still carrying one of the two tints is reset, using the default
            // colour of a fresh instance made through the class's no-argument constructor; if that
            // cannot be created, the error is logged and the colour stays.
            try {             
                // Restore the default background taken from a fresh instance of the component class
                if( backgroundErrorColor.equals(comp.getBackground()) || 
                    backgroundWarningColor.equals(comp.getBackground()) ) 
                {                
                    comp.setBackground(comp.getClass().newInstance().getBackground());
                }
            } catch (InstantiationException ex) {
                logger.error("Unable to process backgroud error color on the component", ex);
            } catch (IllegalAccessException ex) {
                logger.error("Unable to process backgroud error color on the component", ex);
            }
        }
    }
    
    private JComponent createErrorNoticeComponent(ValidationResult result, Component contentComponent) {
        Icon icon = ValidationResultViewFactory.getSmallIcon(result.getSeverity());        
        JLabel label = new JLabel(icon);
        label.setToolTipText(getMessagesToolTipText(result));
        label.setSize(label.getPreferredSize());
        return label;
    }

    private static ValidationResult getAssociatedResult(JComponent comp, Map<Object, ValidationResult> keyMap) {
        ValidationResult result =  ValidationComponentUtils.getAssociatedResult(comp, keyMap);
        return result==null ? ValidationResult.EMPTY : result;
    }
    
    private static String getMessagesToolTipText(ValidationResult result) {
        StringBuilder builder = new StringBuilder("<html>");
        for (ValidationMessage message : result.getMessages()) {
            // Anything past the opening tag means a message was already added, so a break goes
            // before every message but the first. For example, messages A and B give
            // "<html>A<br>B</html>".
            if (builder.length() > "<html>".length()) {
                builder.append("<br>");
            }
            builder.append(message.formattedText());
        }
        builder.append("</html>");
        return builder.toString();
    }
    
    private Point getErrorNoticeOriginPoint(JComponent noticeErrorComponent, Component contentComponent) {
        boolean isLTR = contentComponent.getComponentOrientation().isLeftToRight();
        // The icon is centred on the left edge, or on the right edge for right-to-left components,
        // and overlaps the bottom by 2 pixels. A 200x20 component at 100,50 with a 12x12 icon
        // gives 94,60 left-to-right and 293,60 right-to-left.
        int x = contentComponent.getX() + (isLTR ? 0 : contentComponent.getWidth() - 1) - noticeErrorComponent.getWidth() / 2;
        int y = contentComponent.getY() + contentComponent.getHeight() - noticeErrorComponent.getHeight() + 2;
        return new Point(x, y);
    }

    public AbstractFormPanel getForm() {
        return form;
    }

    public void setForm(AbstractFormPanel form) {
        this.form = form;
    }

    public Color getBackgroundErrorColor() {
        return backgroundErrorColor;
    }

    public void setBackgroundErrorColor(Color backgroundErrorColor) {
        this.backgroundErrorColor = backgroundErrorColor;
    }
}
