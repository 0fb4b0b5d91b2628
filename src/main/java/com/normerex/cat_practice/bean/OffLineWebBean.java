/*
 * Describes a bundle of offline web resources: a project name, a version and a list of items, each
 * giving a local path, a remote URL, a MIME type and its own project name and version. Both
 * classes are Serializable, and all accessors store or return values unchanged.
 */
package com.normerex.cat_practice.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class OffLineWebBean implements Serializable {

    /**
     * Declared as ArrayList, stays null until set, and the getter returns the stored list itself,
     * so callers share it.
     */
    private ArrayList<Item> items;
    private String projectName;
    /**
     * A version String; nothing here compares versions or checks that items carry the same one.
     */
    private String version;

    public ArrayList<Item> getItems() {
        return items;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getVersion() {
        return version;
    }

    public void setItems(ArrayList<Item> items) {
        this.items = items;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public static class Item implements Serializable {
        private String mimeType;
        private String path;
        /**
         * Items repeat projectName and version at their own level; nothing ties them to the outer
         * values, so each item can differ from the bundle.
         */
        private String projectName;
        /**
         * remoteUrl and path are kept as plain Strings, and this class never fetches from one or
         * writes to the other.
         */
        private String remoteUrl;
        private String version;

        public String getMimeType() {
            return mimeType;
        }

        public String getPath() {
            return path;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getRemoteUrl() {
            return remoteUrl;
        }

        public String getVersion() {
            return version;
        }

        public void setMimeType(String mimeType) {
            this.mimeType = mimeType;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setRemoteUrl(String remoteUrl) {
            this.remoteUrl = remoteUrl;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
