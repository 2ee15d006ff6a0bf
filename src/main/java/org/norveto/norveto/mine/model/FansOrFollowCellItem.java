package org.norveto.norveto.mine.model;

/**
 * 关注 or 粉丝
 */
public class FansOrFollowCellItem {
}
