package org.norveto.norveto.mine.model;

/**
 * 个人中心信息
 */
public class PersonalInfoCell {
}
