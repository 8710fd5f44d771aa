/*
 * Loads the folders the move dialog offers and passes row taps back to the view. fetchFolders
 * lists the app's folders, removes the one named like the folder being moved from, and appends a
 * move-out entry. It delivers the list on the main thread to onFoldersLoaded and from there to
 * showFolders, keeping the subscription through addDisposable. onFoldersLoaded and moveFolder use
 * getView() with no check, so the view is expected to be attached while they run.
 */
package com.obrinex.ez.scanner.screens.folder.dialogs.move;

import android.annotation.SuppressLint;
import android.content.Context;

import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.AppPaths;
import com.obrinex.ez.scanner.model.FolderInfo;
import com.obrinex.ez.scanner.utils.DocumentFiles;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

public class MovePresenter extends core.base.arch.mvp.BasePresenter<MoveView> {

    @SuppressLint("CheckResult")
    public void fetchFolders(Context context, FolderInfo folder) {
        // No subscribeOn is set, so the folder query runs synchronously on the thread that calls
        // fetchFolders; observeOn only moves delivery to the main thread.
        addDisposable(Flowable.create(new FlowableOnSubscribe() {
            @Override
            public void subscribe(FlowableEmitter emitter) {
                try {
                    queryFoldersExcluding(folder, context, emitter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, BackpressureStrategy.BUFFER).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object result) {
                try {
                    onFoldersLoaded((List<FolderInfo>) result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Works on the list returned by getFolderInfos in place. Example: folders [Work, Home, Tax]
     * with holding folder Home give [Work, Tax, move-out]. If two folders share the holding name,
     * the loop keeps the last match and only one entry is removed.
     */
    static void queryFoldersExcluding(FolderInfo holdingFolder, Context context, FlowableEmitter emitter) {
        List<FolderInfo> folders = DocumentFiles.getFolderInfos(AppPaths.foldersPath);
        FolderInfo oldFolder = null;
        for(FolderInfo info: folders) {
            if (info.getName().equals(holdingFolder.getName())) {
                oldFolder = info;
            }
        }
        if (oldFolder != null) {
            folders.remove(oldFolder);
        }
        // add the move-out option
        String outFolderName = context.getResources().getString(R.string.move_out);
        // Appended last, which is the position MoveAdapter draws as the move-out entry in move
        // mode.
        folders.add(new FolderInfo(outFolderName));
        // A single onNext and no onComplete; each fetch delivers one list.
        emitter.onNext(folders);
    }

    public void onFoldersLoaded(List<FolderInfo> folders) {
        getView().showFolders(folders);
    }

    /**
     * Called from MoveAdapter's row click with the folder of that row.
     */
    public void moveFolder(FolderInfo folder) {
        // The dialog moves the selected documents and closes.
        getView().moveToFolder(folder);
    }

}
