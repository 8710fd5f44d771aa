package com.obrinex.ez.scanner.screens.folder;

import android.os.AsyncTask;

import core.base.arch.mvp.BasePresenter;
import com.obrinex.ez.scanner.model.DocumentInfo;
import com.obrinex.ez.scanner.utils.DocumentFiles;

import java.util.List;

public class FolderPresenter extends BasePresenter<FolderView> {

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

    public void onDocumentsLoaded(List<DocumentInfo> documents) {
    }
}
