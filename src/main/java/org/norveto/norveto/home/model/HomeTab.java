/*
 * Pairs a tab label with an int type; both fields are public and are set by the constructor.
 */
package org.norveto.norveto.home.model;

public class HomeTab {

    public String tab;
    public int type ;
    public HomeTab(String tab , int type){
        this.tab = tab;
        this.type = type ;
    }
}
