package org.norveto.norveto.mine.model;

/**
 * 待收货
 */
public class PendingReceipt {
}
