/*
 * Presenter for the move dialog: loads the folder list and forwards the result and the user's
 * choice to the attached MoveView. loadFolders must be called after attachView, because both
 * callbacks go through getView.
 */
package com.obrinex.ez.scanner.screens.main.dialogs.move;

import com.obrinex.ez.scanner.model.FolderInfo;

import core.base.arch.mvp.BasePresenter;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

public class MovePresenter extends BasePresenter<MoveView> {

    public void moveFolder(FolderInfo folder) {
        getView().moveToFolder(folder);
    }

    public void onFoldersLoaded(List folders) {
        getView().showFolders(folders);
    }

    public void loadFolders() {
        // The subscription is handed to addDisposable. No subscribeOn is applied, so the folder
        // read runs on the thread calling loadFolders, while observeOn delivers the list on the
        // Android main thread.
        addDisposable(
                Flowable.create(FolderListSource.INSTANCE, BackpressureStrategy.BUFFER)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer() {
                            @Override
                            public final void accept(Object o) {
                                try {
                                    // Exceptions thrown while showing the list are caught and
                                    // printed here, so they stay out of the stream.
                                    onFoldersLoaded((List) o);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
        );
    }
}
