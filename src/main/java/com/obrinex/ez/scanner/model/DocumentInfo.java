/*
 * Mutable record for a scanned document; the selection state lives on the same object as its data,
 * so two lists sharing one instance share its selection.
 */
package com.obrinex.ez.scanner.model;

/**
 * Plain holder for one scanned document. No setter checks its input, so null paths and any
 * pageCount are stored as given.
 */
public class DocumentInfo {
    private String createDate;
    private String name;
    /**
     * Starts at 0 and changes only through setPageCount.
     */
    private int pageCount;
    private String thumbPath;
    /**
     * Only stored here; nothing in this class checks that the file exists.
     */
    private String documentPath;
    /**
     * Kept apart from createDate; setting either leaves the other unchanged, so callers set both
     * to keep them matching.
     */
    private long longTimeCreateDate;
    private boolean selected;

    public String getCreateDate() {
        return createDate;
    }

    public String getDocumentPath() {
        return documentPath;
    }

    public long getLongTimeCreateDate() {
        return longTimeCreateDate;
    }

    public String getName() {
        return name;
    }

    public int getPageCount() {
        return pageCount;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDocumentPath(String documentPath) {
        this.documentPath = documentPath;
    }

    public void setLongTimeCreateDate(long longTimeCreateDate) {
        this.longTimeCreateDate = longTimeCreateDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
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
}
