/*
 * Wraps a list of search strings, keeping the caller's list object itself rather than a copy.
 */
package org.norveto.norveto.home.model;

import java.util.List;

public class SearchHistory {
    public List<String> list ;

    public SearchHistory(List<String> list){
        this.list = list ;
    }
}
