/*
 * Holds one address entry for display as plain public fields, all set once by the constructor; it
 * implements Serializable, so instances can be serialized as a whole.
 */
package org.norveto.norveto.mine.model;

import java.io.Serializable;

/**
 * 地址单元
 */
public class AddressCell implements Serializable {
    /**
     * Marks whether this entry is the default address; the constructor takes it as its first
     * argument.
     */
    public boolean isDefaultAddress;
    public String name;
    public String telephone;
    public String tag;
    public String detailAddress;
    public String doorNumber;

    public AddressCell(boolean isDefaultAddress, String name, String telephone, String tag, String detailAddress, String doorNumber) {
        this.isDefaultAddress = isDefaultAddress;
        this.name = name;
        this.telephone = telephone;
        this.tag = tag;
        this.detailAddress = detailAddress;
        this.doorNumber = doorNumber;
    }
}
