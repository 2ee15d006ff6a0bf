/*
 * Holds one flag, isEdit, set once by the constructor.
 */
package org.norveto.norveto.mine.model;

public class ReceiptAndEms {

    public boolean isEdit;

    public ReceiptAndEms(boolean isEdit) {
        this.isEdit = isEdit;
    }
}
