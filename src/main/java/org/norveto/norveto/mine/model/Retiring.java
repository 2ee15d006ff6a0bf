package org.norveto.norveto.mine.model;

/**
 * 待退货
 */
public class Retiring {
}
