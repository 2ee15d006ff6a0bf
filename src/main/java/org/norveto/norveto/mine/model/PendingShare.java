package org.norveto.norveto.mine.model;

/**
 * 待分享
 */
public class PendingShare {
}
