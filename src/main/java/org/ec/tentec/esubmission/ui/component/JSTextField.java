/*
 * A text field whose input can be capped. A positive maximum installs a LimitedSizeDocument of
 * that size, while zero or a negative value puts back the document the field held when it was
 * constructed.
 */
package org.ec.tentec.esubmission.ui.component;

import javax.swing.JTextField;
import javax.swing.text.Document;

import org.ec.tentec.esubmission.ui.form.model.document.LimitedSizeDocument;

public class JSTextField extends JTextField {    
    
    private int maximumLenght = -1;
    private Document defaultDocument;
    
    {        
        // This initializer runs after the JTextField constructor returns, so it keeps whichever
        // document that constructor installed, including one passed to the three-argument
        // constructor.
        defaultDocument = super.getDocument();       
    }
    
    public JSTextField() {        
        super();        
    }

    public JSTextField(Document doc, String text, int columns) {
        super(doc, text, columns);
    }

    public JSTextField(int columns) {
        super(columns);
    }

    public JSTextField(String text, int columns) {
        super(text, columns);
    }

    public JSTextField(String text) {
        super(text);
    }

    /**
     * Nothing copies text between documents, so text held by the old document is not moved into
     * the new one.
     */
    private void adaptMaximumLenght() {
        if( maximumLenght<=0 ) {
            setDocument(defaultDocument);
            return;
        }
        this.setDocument(new LimitedSizeDocument(maximumLenght));        
    }
    
    public int getMaximumLenght() {
        return maximumLenght;
    }

    public void setMaximumLenght(int maximumLenght) {
        // Stored first because adaptMaximumLenght reads this field to pick the document.
        this.maximumLenght = maximumLenght;
        adaptMaximumLenght();
    }
}
