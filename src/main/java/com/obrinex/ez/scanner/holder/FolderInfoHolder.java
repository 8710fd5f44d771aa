/*
 * Wraps one FolderInfo, fixed at construction with no null check, and returned by the getter.
 */
package com.obrinex.ez.scanner.holder;

import com.obrinex.ez.scanner.model.FolderInfo;

public class FolderInfoHolder {

    private FolderInfo folderInfo;

    public FolderInfoHolder(FolderInfo folderInfo) {
        this.folderInfo = folderInfo;
    }

    public FolderInfo getFolderInfo() {
        return folderInfo;
    }
}
