/*
 * A scrolling red list that shows the formatted text of the error messages in a
 * ValidationResultModel. The list model does not cache: every size or element query reads the
 * model's current result. A result event only sends a contents-changed notice so the JList reads
 * it again. setResultModel moves that listener from the old model to the new one, and until a
 * model is set the list has no rows.
 */
package org.ec.tentec.esubmission.ui.component;

import com.jgoodies.validation.ValidationMessage;
import com.jgoodies.validation.ValidationResultModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ValidationMessagesDisplayPanel extends JPanel {
        
    private JList messagesList;
    
    private ValidationResultModel resultModel;
    
    private MessageListModel listModel;

    public ValidationMessagesDisplayPanel() {
        super();
        
        initComponents();
    }

    private void initComponents() {
        setLayout(new BorderLayout());
        
        messagesList = new JList();
        messagesList.setForeground(Color.red);
        
        JScrollPane sp = new JScrollPane();
        sp.setViewportView(messagesList);
        
        add(sp, BorderLayout.CENTER);
        
        listModel = new MessageListModel();
        messagesList.setModel(listModel);
    }
    
    /**
     * Both getSize and getElementAt count errors only, so warnings and infos in the result are
     * never listed.
     */
    private class MessageListModel extends AbstractListModel implements PropertyChangeListener {

        public Object getElementAt(int row) {
            // Returns null before indexing when there is no model or the result is empty, matching
            // the zero size reported for those cases.
            if( resultModel==null || resultModel.getResult().isEmpty() ) {
                return null;
            }
            
            List<ValidationMessage> messages = resultModel.getResult().getErrors();
            return messages.get(row).formattedText();
        }

        public int getSize() {
            if( resultModel==null ) {
                return 0;
            }
            
            if( resultModel.getResult().isEmpty() ) {
                return 0;
            }
            
            // A non-empty result with only warnings gives zero rows.
            return resultModel.getResult().getErrors().size();
        }

        public void propertyChange(PropertyChangeEvent evt) {
            // The range uses the size of the new result, since the model always reads the live
            // result.
            fireContentsChanged(this, 0, this.getSize());
        }
    }

    public ValidationResultModel getResultModel() {
        return resultModel;
    }

    /**
     * The listener is removed from the old model first, so a replaced model no longer updates the
     * list. The list itself is not refreshed here, only on the next result event.
     */
    public void setResultModel(ValidationResultModel resultModel) {
        if( this.resultModel!=null ) {
            this.resultModel.removePropertyChangeListener(ValidationResultModel.PROPERTYNAME_RESULT, this.listModel);
        }
        this.resultModel = resultModel;
        if( resultModel!=null ) {
            this.resultModel.addPropertyChangeListener(ValidationResultModel.PROPERTYNAME_RESULT, this.listModel);
        }
    }    
}
