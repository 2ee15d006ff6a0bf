package org.norveto.norveto.mine.model;

/**
 * EventBus event: the user followed (focus true) or unfollowed the user with this id.
 */
public class Focus {
    private String id;
    private boolean focus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }
}
