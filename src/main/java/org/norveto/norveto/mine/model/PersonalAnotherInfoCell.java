package org.norveto.norveto.mine.model;

/**
 * 他人个人中心信息
 */
public class PersonalAnotherInfoCell {
}
