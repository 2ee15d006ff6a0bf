package org.norveto.norveto.home.model;

/**
 * EventBus event: open the comment popup for the dynamic with this id.
 */
public class Comment {
    private String id;

    public Comment(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
