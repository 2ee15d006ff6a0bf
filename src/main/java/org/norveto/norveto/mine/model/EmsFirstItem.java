/*
 * Holds the time and status of one tracking step, both set once by the constructor.
 */
package org.norveto.norveto.mine.model;

public class EmsFirstItem {

    public String time;
    public String status;

    public EmsFirstItem(String time, String status) {
        this.time = time;
        this.status = status;
    }
}
