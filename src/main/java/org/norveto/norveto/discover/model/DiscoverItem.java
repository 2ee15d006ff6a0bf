/*
 * Holds a single image string, set once through the constructor.
 */
package org.norveto.norveto.discover.model;

public class DiscoverItem {

    public DiscoverItem(String img) {
        this.img = img;
    }

    public String img;
}
