package com.obrinex.ez.scanner.screens.folder;

import android.os.AsyncTask;

import core.base.arch.mvp.BasePresenter;
import com.obrinex.ez.scanner.AppPaths;
import com.obrinex.ez.scanner.model.DocumentInfo;
import com.obrinex.ez.scanner.model.FolderInfo;
import com.obrinex.ez.scanner.utils.DocumentFiles;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FolderPresenter extends BasePresenter<FolderView> {
    private List<DocumentInfo> documents = new ArrayList<>();

    public void loadDocuments(final String path) {

        // Reads the folder's documents off the main thread and hands them to the view
        new AsyncTask<Void, Void, List<DocumentInfo>>() {
            @Override
            public List<DocumentInfo> doInBackground(Void... voids) {
                // Runs off the main thread, so nothing here may touch views.
                return DocumentFiles.getDocumentsExcludingFolders(path);
            }

            @Override
            public void onPostExecute(List<DocumentInfo> documents) {
                super.onPostExecute(documents);
                // The view may have detached while loading. In that case the result is dropped.
                FolderView view = getView();
                if (view != null) {
                    view.showDocuments(documents);
                }
            }
        }.execute();
    }

    public void updateDocuments(List<DocumentInfo> documents) {
        // The activity's own list: the selection flags it sets are read here, and the moved
        // documents leave it.
        this.documents = documents;
    }

    /**
     * Moves the selected documents into the chosen folder. The move-out entry has no path: its
     * documents go to the documents root. A name already taken there gets "(n)" appended.
     */
    public void moveSelectedTo(FolderInfo folder) {
        String targetDir = folder.getPath() != null ? folder.getPath() + "/" : AppPaths.EzScannerPath;
        for (int i = 0; i < documents.size(); i++) {
            if (documents.get(i).isSelected()) {
                File sourceDoc = new File(documents.get(i).getDocumentPath());
                String targetPath = targetDir + sourceDoc.getName();
                int counter = 0;
                while (new File(targetPath).exists()) {
                    counter++;
                    targetPath = targetDir + sourceDoc.getName() + "(" + counter + ")";
                }
                DocumentFiles.moveRecursively(sourceDoc, new File(targetPath));
                documents.remove(i);
                i--;
            }
        }
        FolderView view = getView();
        if (view != null) {
            view.onDocumentsMoved();
        }
    }
}
