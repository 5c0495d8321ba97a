/*
 * Builds a status bar from three parts: a fixed-width message label, a filling spacer, and a
 * fixed-width validation indicator. The indicator listens for result events on whichever
 * ValidationResultModel is set, keeping a colour and an error count from them. When painting, it
 * checks that same model again to decide whether to draw the dot and text at all. Clicking the
 * indicator runs the configured action if there is one, and hovering over it switches the main
 * frame's cursor to a hand. Until setAppValidationResultModel receives a model with a non-empty
 * result, the indicator paints only an empty label.
 */
package org.ec.tentec.esubmission.ui.component;

import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.ValidationResultModel;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.JLabel;

import org.ec.tentec.esubmission.ui.EsubmissionUIManager;
import org.jdesktop.swingx.JXStatusBar;

/**
 * This component represents the status bar view of the application.
 * The status bar is the bar appared at the bottom of the frame.
 * This status bar shows the current message of the system and also the current validation
 * status of the application.
 */
public class TStatusBar extends JXStatusBar {
        
    private static final Color NOT_VALIDATED_COLOR = Color.red;
    private static final Color VALIDATED_COLOR = Color.green;
    
    private JLabel statusLabel;
    /**
     * Holds the listener registered on appValidationResultModel; its colour and count change only
     * through propertyChange.
     */
    private ApplicationValidationStatus appValidationStatus;
    private ValidationResultModel appValidationResultModel;
    
    /**
     * Determine the action to perform on status lable click.
     */
    private Action onClickValidationStatusAction;
    
    public TStatusBar() {
        super();        
        initComponents();
    }

    public void setStatusMessage(String statusMsg) {
        statusLabel.setText(statusMsg);
    }
    
    private void initComponents() {
    	
        statusLabel = new JLabel("Status");              
        // The message keeps 150 pixels and the indicator 170, while the FILL spacer between them
        // takes all remaining width.
        Constraint c1 = new Constraint();
        c1.setFixedWidth(150);
        this.add(statusLabel, c1);
        
        JLabel separator = new JLabel();
        Constraint c2 = new Constraint(Constraint.ResizeBehavior.FILL);        
        this.add(separator, c2);
        
        appValidationStatus = new ApplicationValidationStatus();
        Constraint c3 = new Constraint();
        c3.setFixedWidth(170);
        this.add(appValidationStatus, c3);
        
        /* Make validation status monitoring to disable */
        appValidationStatus.setEnabled(false);
        
        /* Make the validation status lable click to enable */
        appValidationStatus.addMouseListener(new MouseListener(){
        	
			// The event source handed to the action is this anonymous listener, not the status bar
			// or the indicator label.
			public void mouseClicked(MouseEvent e) {				
				if (onClickValidationStatusAction != null) {
					onClickValidationStatusAction.actionPerformed(new ActionEvent(this, 
							ActionEvent.ACTION_PERFORMED, "onClickValidationStatusAction"));
				}
			}

			// The cursor is set on the main frame, not on the label, so mouseExited must reset it
			// or the hand cursor would stay over the whole frame.
			public void mouseEntered(MouseEvent e) {
				EsubmissionUIManager.getInstance().getMainFrameInstance().setCursor(
						Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}

			public void mouseExited(MouseEvent e) {
				EsubmissionUIManager.getInstance().getMainFrameInstance().setCursor(
						Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}

			public void mousePressed(MouseEvent e) {				
			}

			public void mouseReleased(MouseEvent e) {				
			}
        });
    }

    /**
     * Starts red with a count of zero. propertyChange updates both, and paint reads them only when
     * the model holds a non-empty result.
     */
    private class ApplicationValidationStatus extends JLabel implements PropertyChangeListener {
                
        private Color statusColor;
        private int errors;
        
        {
            statusColor = NOT_VALIDATED_COLOR;
            errors = 0;
        }
        
		@Override
		public void paint(Graphics g) {
			super.paint(g);
			
            // With no model, no result or an empty result, only the plain label is painted, so the
            // indicator stays blank.
            if( appValidationResultModel==null || appValidationResultModel.getResult()==null ||
                    appValidationResultModel.getResult().isEmpty() ) {
                return;
            }
            
            Graphics2D g2 = (Graphics2D)g;
            // The original hints are restored before the text is drawn, so antialiasing applies to
            // the dot only.
            RenderingHints defaultRh = g2.getRenderingHints();
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(statusColor);
            g2.fillOval(0, 1, 12, 12);
            
            Font font = new Font("Tahoma",Font.BOLD, 11);
            g2.setFont(font);
            String text = "";
            // For example, a result with three errors shows " THERE ARE 3 ERRORS", while a result
            // with messages but no errors shows " VALID".
            if( errors>0 ) {
                text = (" THERE ARE "+errors+" ERRORS");
            }  else {
                text = (" VALID");
            }
            Rectangle2D strMes = g2.getFontMetrics(font).getStringBounds(text, g2);
			g2.setRenderingHints(defaultRh);
			
			g2.setPaint(Color.black);
			// Baseline is half the height minus the centre Y of the text bounds, which lies above
			// the baseline and so is negative. For a 20-pixel label and a centre of -4, the
			// baseline is 14, which centres the text vertically.
			g2.drawString(text, 15,  getSize().height / 2 - (int)strMes.getCenterY());
		}
		
		public void propertyChange(PropertyChangeEvent evt) {
			if( ValidationResultModel.PROPERTYNAME_RESULT.equals(evt.getPropertyName()) ) {
				ValidationResult result = (ValidationResult)evt.getNewValue();
				// A null or empty result leaves colour and count unchanged but still repaints, and
				// paint then draws nothing if the model's result is empty.
				if( result!=null && !result.isEmpty() ) {
				    if(result.hasErrors()) {
	                    this.statusColor = NOT_VALIDATED_COLOR;
	                    this.errors = result.getErrors().size();
	                }
	                else {
	                    this.statusColor = VALIDATED_COLOR;
	                    // hasErrors is false here, so the count is zero and paint shows VALID.
	                    this.errors = result.getErrors().size();
	                }
				}
				repaint();
			}
		}
    }
    
    public ValidationResultModel getAppValidationResultModel() {
        return appValidationResultModel;
    }
    
    /**
     * The indicator is detached from the old model before attaching to the new one, so only one
     * model drives it, and null leaves it listening to nothing. No repaint is requested here.
     */
    public void setAppValidationResultModel(ValidationResultModel appValidationResultModel) {
        if( this.appValidationResultModel!=null ) {
            this.appValidationResultModel.removePropertyChangeListener(ValidationResultModel.PROPERTYNAME_RESULT, this.appValidationStatus);
        }
        this.appValidationResultModel = appValidationResultModel;
        if( appValidationResultModel!=null ) {
            this.appValidationResultModel.addPropertyChangeListener(ValidationResultModel.PROPERTYNAME_RESULT, 
                    this.appValidationStatus);
        }
    }

	public Action getOnClickValidationStatusAction() {
		return onClickValidationStatusAction;
	}

	/**
	 * Read at click time, so it can be replaced whenever needed; null makes clicks do nothing.
	 */
	public void setOnClickValidationStatusAction(Action onClickValidationStatusAction) {
		this.onClickValidationStatusAction = onClickValidationStatusAction;
	}
}
