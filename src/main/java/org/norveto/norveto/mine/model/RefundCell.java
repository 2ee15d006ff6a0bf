package org.norveto.norveto.mine.model;

/**
 * 退款
 */
public class RefundCell {
}
