/*
 * Mutable record of a folder's name, path and thumbnail path, with a selection flag held on the
 * same object.
 */
package com.obrinex.ez.scanner.model;

public class Folder {
    private String folderName;
    private String folderPath;
    private String thumbPath;
    /**
     * Defaults to false; only the four-argument constructor and setSelected change it.
     */
    private boolean selected;


    /**
     * Leaves every field null and selected false until the setters run.
     */
    public Folder() {
    }

    /**
     * selected is left false; the four-argument constructor below sets it too.
     */
    public Folder(String folderName, String folderPath, String thumbPath) {
        this.folderName = folderName;
        this.folderPath = folderPath;
        this.thumbPath = thumbPath;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    /**
     * Same as the three-argument form but also sets the selection flag.
     */
    public Folder(String folderName, String folderPath, String thumbPath, boolean selected) {
        this.folderName = folderName;
        this.folderPath = folderPath;
        this.thumbPath = thumbPath;
        this.selected = selected;
    }


}
