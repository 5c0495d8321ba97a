/*
 * A JTextArea that always wraps at word boundaries and can install a LimitedSizeDocument built
 * with a length limit. Text set on it passes through StringUtils.br2nl, and text read from it
 * through StringUtils.nl2br.
 */
package org.ec.tentec.esubmission.ui.component;

import javax.swing.JTextArea;
import javax.swing.text.Document;

import org.ec.tentec.esubmission.ui.form.model.document.LimitedSizeDocument;
import org.ec.tentec.esubmission.util.StringUtils;

public class JSTextArea extends JTextArea {

    /**
     * Zero or below means no limit; -1 is the starting value.
     */
    private int maximumLenght = -1;
    private Document defaultDocument;
    private boolean nl2br = false;

    public JSTextArea() {
    	// The document made by the superclass constructor is kept so that a later limit of zero or
    	// less can put it back.
    	defaultDocument = super.getDocument();
    	this.setLineWrap(true);
    	this.setWrapStyleWord(true);
    }

    public JSTextArea(Document doc, String text, int rows, int columns) {
    	super(doc, text, rows, columns);
    	defaultDocument = super.getDocument();
    	this.setLineWrap(true);
    	this.setWrapStyleWord(true);
    }

    public JSTextArea(Document doc) {
    	super(doc);
    	defaultDocument = super.getDocument();
    	this.setLineWrap(true);
    	this.setWrapStyleWord(true);
    }

    public JSTextArea(int rows, int columns) {
    	super(rows, columns);
    	defaultDocument = super.getDocument();
    	this.setLineWrap(true);
    	this.setWrapStyleWord(true);
    }

    public JSTextArea(String text, int rows, int columns) {
    	super(text, rows, columns);
    	defaultDocument = super.getDocument();
    	this.setLineWrap(true);
    	this.setWrapStyleWord(true);
    }

    public JSTextArea(String text) {
    	super(text);
    	defaultDocument = super.getDocument();
    	this.setLineWrap(true);
    	this.setWrapStyleWord(true);        
    }

    private void adaptMaximumLenght() {
        // Each call installs a document, so the area then shows that document's content; this
        // method does not carry text over from the previous one.
        if (maximumLenght <= 0)
                setDocument(defaultDocument);
        else
                setDocument(new LimitedSizeDocument(maximumLenght));
    }

	@Override
	public String getText() {
		// The conversion applies on every call, so callers get the converted form, not the raw
		// editor text.
		return StringUtils.nl2br(super.getText());
	}

	@Override
	public void setText(String text) {
		super.setText(StringUtils.br2nl(text));
	}

    public int getMaximumLenght() {
        return maximumLenght;
    }

    public void setMaximumLenght(int maximumLenght) {
        this.maximumLenght = maximumLenght;
        adaptMaximumLenght();
    }

	public boolean isNl2br() {
		return nl2br;
	}

	public void setNl2br(boolean nl2br) {
		this.nl2br = nl2br;
	}
    
}
