/*
 * Wraps a list of MedalData items, each holding an icon URL, id, medal name and subtitle, with
 * plain getters and setters and no logic.
 */
package com.normerex.cat_practice.bean;

import java.util.List;

public class MedalBean {

    /**
     * Null until setList runs, and getList returns the same list object, so changes made through
     * it affect this bean.
     */
    private List<MedalData> list;

    public List<MedalData> getList() {
        return list;
    }

    public void setList(List<MedalData> list) {
        this.list = list;
    }

    /**
     * Static nested, so items can be created independently of a MedalBean.
     */
    public static class MedalData {
        private String  iconUrl;
        private int     id;
        private String  medalName;
        private String  subtitle;

        public String getIconUrl() {
            return iconUrl;
        }

        public int getId() {
            return id;
        }

        public String getMedalName() {
            return medalName;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMedalName(String medalName) {
            this.medalName = medalName;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }
    }

}
