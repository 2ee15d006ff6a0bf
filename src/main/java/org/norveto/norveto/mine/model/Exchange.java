/*
 * Declares no fields or methods, so its instances carry no data.
 */
package org.norveto.norveto.mine.model;

public class Exchange {
}
