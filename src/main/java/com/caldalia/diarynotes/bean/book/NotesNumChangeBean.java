/*
 * Carries one boolean flag, set by the constructor and changeable through setChange.
 */
package com.caldalia.diarynotes.bean.book;

public class NotesNumChangeBean {
    private boolean isChange;

    public NotesNumChangeBean(boolean isChange) {
        this.isChange = isChange;
    }

    public boolean isChange() {
        return isChange;
    }

    public void setChange(boolean change) {
        isChange = change;
    }
}
