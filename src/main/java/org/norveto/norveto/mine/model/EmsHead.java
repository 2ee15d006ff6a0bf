/*
 * Holds courier header data as public fields: logo, company name, tracking number, delivery status
 * and phone.
 */
package org.norveto.norveto.mine.model;

public class EmsHead {
    public String logo;
    public String expName;
    public String orderNum;
    public String deliveryStatus;
    public String expPhone;

    /**
     * Check the argument order: deliveryStatus comes first, before logo.
     */
    public EmsHead(String deliveryStatus, String logo, String expName, String orderNum, String expPhone) {
        this.deliveryStatus = deliveryStatus;
        this.logo = logo;
        this.expName = expName;
        this.orderNum = orderNum;
        this.expPhone = expPhone;
    }
}
