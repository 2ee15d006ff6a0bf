/*
 * Same two fields as EmsFirstItem, a time and a status, both set by the constructor.
 */
package org.norveto.norveto.mine.model;

public class EmsLastItem {

    public String time;
    public String status;

    public EmsLastItem(String time, String status) {
        this.time = time;
        this.status = status;
    }
}
