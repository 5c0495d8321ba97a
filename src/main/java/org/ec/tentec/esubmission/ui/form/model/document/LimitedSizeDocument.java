package org.ec.tentec.esubmission.ui.form.model.document;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * This specific java.swing.text.Document implementation is used to store and display an
 * input text up to a fixed size.
 * 
 */
public class LimitedSizeDocument extends PlainDocument {

    /**
     * Limit on the total number of characters in the whole document, not per insert.
     */
    private int maxSize;

    /**
     * LimitedSizeDocument constructor
     * @param maxSize English: Maximum size
     * En français: Taille maximale du Document
     */
    public LimitedSizeDocument(int maxSize) {
        super();
        this.maxSize = 0;
        this.maxSize = maxSize;
    }

    /**
     * Overriden insertString(int,String,AttributeSet) method which add constraint on the number of character accepted
     * by the Document.
     * @exception BadLocationException Some portion of the given range was not a valid part of the document. The location in the exception is the first bad position encountered.
     * 
     * @param offs the offset into the document to insert the content >= 0. All positions that track change at
     * or after the given location will move.
     * @param str the string to insert
     * @param a the attributes to associate with the inserted content. This may be null if there are no attributes.
     */
    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        int strLength = str.length();
        int curLength = getLength();
        // May be zero or negative when the document is already full.
        int availableChar = maxSize - curLength;
        // Only inserts that would pass the limit are cut; maxSize 10, length 8, inserting "abcd"
        // keeps "ab".
        if (strLength + curLength > maxSize) {
            if (availableChar > 0) {
                // The leading characters are kept, whatever the insertion offset.
                str = str.substring(0, availableChar);
            } else {
                // A full document still receives an empty insert, so nothing is added.
                str = "";
            }
        }
        super.insertString(offs, str, a);
    }
}
