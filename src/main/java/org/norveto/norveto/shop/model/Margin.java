package org.norveto.norveto.shop.model;

/**
 * 购物车页的间隔
 */

public class Margin {
}
