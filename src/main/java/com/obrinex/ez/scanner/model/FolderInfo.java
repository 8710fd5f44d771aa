/*
 * A plain mutable holder: every field has a getter and setter, and nothing checks the values. Path
 * and createTime stay null and 0 until set, and the no-argument constructor leaves even the name
 * null.
 */
package com.obrinex.ez.scanner.model;

/**
 * A folder of documents under AppPaths.foldersPath (not a device image folder, which is Folder).
 */
public class FolderInfo {
    private String name;
    private String path;
    private long createTime;
    /**
     * Not derived from the other fields; it changes only through setSelected.
     */
    private boolean selected;

    public FolderInfo() {
    }

    public FolderInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
