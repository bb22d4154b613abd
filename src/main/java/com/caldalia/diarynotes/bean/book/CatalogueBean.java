package com.caldalia.diarynotes.bean.book;

/**
 * A note catalogue: its entries are Catalogue rows with a name, a note count and a selection
 * flag for the edit mode.
 */
public class CatalogueBean {

    public static class Catalogue {
        private String name;
        private int note_count;
        private boolean check;

        public String getName() {
            return name;
        }

        public int getNote_count() {
            return note_count;
        }

        public boolean isCheck() {
            return check;
        }
    }
}
