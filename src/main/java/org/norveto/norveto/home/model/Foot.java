/*
 * Empty item type with no fields, which FootViewBinder renders as a footer row.
 */
package org.norveto.norveto.home.model;

public class Foot {
    public Foot() {
    }
}
