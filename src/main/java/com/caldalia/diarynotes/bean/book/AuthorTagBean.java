package com.caldalia.diarynotes.bean.book;

import java.util.List;

/**
 * Author or publisher tags collected from the stored books, for the tag filter dialog.
 */
public class AuthorTagBean {
    private String time_stamp;
    private List<DataBean> data;

    public void setTime_stamp(String time_stamp) {
        this.time_stamp = time_stamp;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private long id;
        private String name;
        private boolean selected;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Two tags are the same tag when their names are equal (the dialog removes repeats this way).
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DataBean)) {
                return false;
            }
            DataBean other = (DataBean) o;
            return name == null ? other.name == null : name.equals(other.name);
        }

        @Override
        public int hashCode() {
            return name == null ? 0 : name.hashCode();
        }
    }
}
