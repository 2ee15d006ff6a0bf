package org.norveto.norveto.mine.model;

/**
 * 待发货
 */
public class PendingDeliver {
}
