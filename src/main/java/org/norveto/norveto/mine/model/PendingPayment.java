package org.norveto.norveto.mine.model;

/**
 * 待付款
 */
public class PendingPayment {
}
