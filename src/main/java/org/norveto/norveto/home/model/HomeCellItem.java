/*
 * Carries no data: the class declares only an empty constructor.
 */
package org.norveto.norveto.home.model;

public class HomeCellItem {
    public HomeCellItem() {
    }
}
