/*
 * Drives the main screen's document and folder lists: it loads lists through RxJava flowables,
 * hands each result to the attached FolderListListener on the Android main thread, and moves or
 * deletes selected documents on disk. loadDocuments fills allDocuments through
 * showSearchDocuments, and search, filterByName and deleteSelectedDocuments all depend on that
 * list, so it has to be loaded first. setDocuments supplies a separate list, which moveSelectedTo
 * edits in place. Every subscription is registered with BasePresenter through addDisposable.
 */
package com.obrinex.ez.scanner.screens.main;

import com.obrinex.ez.scanner.AppPaths;
import com.obrinex.ez.scanner.model.DocumentInfo;
import com.obrinex.ez.scanner.model.FolderInfo;
import com.obrinex.ez.scanner.utils.DocumentFiles;

import core.base.arch.mvp.BasePresenter;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DocumentListPresenter extends BasePresenter<FolderListListener> {
    /**
     * Created on the first search and reused afterwards, so the debounce pipeline is subscribed
     * only once per presenter.
     */
    private PublishSubject<String> searchSubject;
    /**
     * List given through setDocuments; moveSelectedTo removes moved entries from this same object,
     * so the caller's reference sees the change.
     */
    private List<DocumentInfo> documents;
    /**
     * Full list from the last showSearchDocuments call, held by reference; null until that call.
     */
    private List<DocumentInfo> allDocuments;


    public void setDocuments(List<DocumentInfo> documents) {
        this.documents = documents;
    }

    @Override
    public void attachView(FolderListListener view) {
        super.attachView(view);
    }


    /**
     * Deletes the directory of each selected entry, then removes those entries from items and
     * allDocuments. Removal waits for a second loop because removing from items during the
     * for-each would throw ConcurrentModificationException. List.remove(Object) matches by equals
     * and removes one occurrence per entry.
     */
    public void deleteSelectedDocuments(List<DocumentInfo> items) {
        ArrayList<DocumentInfo> deletedItem = new ArrayList<>();
        for (DocumentInfo documentInfo : items) {
            if (documentInfo.isSelected()) {
                File dir = new File(documentInfo.getDocumentPath());
                DocumentFiles.deleteDirectorySafely(dir);
                deletedItem.add(documentInfo);
            }
        }
        for (DocumentInfo documentInfo : deletedItem) {
            items.remove(documentInfo);
            // Later searches filter allDocuments, so deleted documents must leave it too.
            allDocuments.remove(documentInfo);
        }
    }

    /**
     * The name is the last path segment, so "/x/Work" gives "Work". createTime is the
     * last-modified time, which File reports as 0 when the path does not exist.
     */
    public FolderInfo buildFolderInfo(String path) {
        File dir = new File(path);
        FolderInfo folder = new FolderInfo();
        folder.setName(dir.getName());
        folder.setPath(dir.getAbsolutePath());
        folder.setSelected(false);
        folder.setCreateTime(dir.lastModified());
        return folder;
    }

    public void showSearchDocuments(List documents) {
        allDocuments = documents;
        getView().onSearchDocumentsLoaded(documents);
    }

    public void showDocuments(List documents) {
        getView().onDocumentsLoaded(documents);
    }

    public void showFolders(List folders) {
        getView().onFoldersLoaded(folders);
    }

    /**
     * Emits one list of documents whose name contains name, ignoring case, so "Invoice 3" matches
     * "voi". An empty name matches every document. toList emits exactly one list, empty when
     * nothing matches.
     */
    public ObservableSource filterByName(final String name) {
        return Observable.fromIterable(allDocuments).filter(new Predicate() {
            @Override
            public boolean test(Object documentInfo) {
                return (((DocumentInfo) documentInfo).getName().toLowerCase()).contains(name.toLowerCase());
            }
        }).toList().toObservable();
    }

    public void showSearchResults(List documents) {
        getView().onSearchResults(documents);
    }

    /**
     * Moves each selected document's directory into targetFolder under AppPaths.foldersPath and
     * drops it from documents. The view is told once, after the loop.
     */
    public void moveSelectedTo(FolderInfo targetFolder) {
        for (int i = 0; i < documents.size(); i++) {
            if (documents.get(i).isSelected()) {
                File sourceDoc = new File(documents.get(i).getDocumentPath());
                String targetPath = AppPaths.foldersPath + targetFolder.getName() + "/" + sourceDoc.getName();
                // With target "Work" and a document named "Doc", a taken path foldersPath +
                // "Work/Doc" becomes "Work/Doc(1)", then "Work/Doc(2)" if that one is taken too.
                int counter = 0;
                // Append "(n)", starting at 1, until the target name is free
                while (new File(targetPath).exists()) {
                    counter++;
                    targetPath = AppPaths.foldersPath + targetFolder.getName() + "/" + sourceDoc.getName() + "(" + counter + ")";
                }
                DocumentFiles.moveRecursively(sourceDoc, new File(targetPath));
                documents.remove(i);
                // Steps back so the entry that shifted into index i after the removal is checked
                // next instead of skipped.
                i--;
            }
        }
        getView().onDocumentsMoved();
    }

    /**
     * Passes each list that AllDocumentsSource emits to showSearchDocuments on the main thread; an
     * exception thrown there is printed, not rethrown.
     */
    public void loadDocuments() {
        addDisposable(
                Flowable.create(AllDocumentsSource.INSTANCE, BackpressureStrategy.BUFFER)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer() {
                            @Override
                            public void accept(Object o) {
                                try {
                                    showSearchDocuments((List) o);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
        );
    }

    /**
     * Emits the single list from getDocumentsExcludingFolders and shows it through showDocuments.
     * No subscribeOn is applied, so the scan runs on the thread that subscribes.
     */
    public void loadDocumentsFromPath(final String folderPath) {
        addDisposable(
                Flowable.create(new FlowableOnSubscribe() {
                    @Override
                    public void subscribe(FlowableEmitter subscriber) {
                        subscriber.onNext(DocumentFiles.getDocumentsExcludingFolders(folderPath));
                    }
                }, BackpressureStrategy.BUFFER).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        try {
                            showDocuments((List) o);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
        );
    }

    /**
     * Same pattern for the folder list from getFolderInfos, delivered to showFolders.
     * CreateFolderDialog calls this after a folder is created, to refresh the list.
     */
    public void loadFoldersFromPath(final String foldersPath) {
        addDisposable(
                Flowable.create(new FlowableOnSubscribe() {
                    @Override
                    public void subscribe(FlowableEmitter subscriber) {
                        subscriber.onNext(DocumentFiles.getFolderInfos(foldersPath));
                    }
                }, BackpressureStrategy.BUFFER)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        try {
                            showFolders((List) o);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
        );

    }

    /**
     * debounce passes a query on only after 500 ms with no newer one, so typing "a" then "ab"
     * within 500 ms filters only "ab". switchMap drops an earlier filter still running when a
     * newer query arrives.
     */
    public void search(String name) {
        // Queries typed before the first showSearchDocuments are dropped rather than queued.
        if (allDocuments == null) return;
        if (searchSubject == null) {
            searchSubject = PublishSubject.create();
            // Debounced search: filters the loaded documents by name off the main thread
            addDisposable(
                    searchSubject.debounce(500L, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .switchMap(new Function() {
                                @Override
                                public Object apply(Object o) {
                                    try {
                                        return filterByName((String) o);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        return o;
                                    }
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer() {
                                @Override
                                public void accept(Object o) {
                                    try {
                                        showSearchResults((List) o);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
            );
        }
        searchSubject.onNext(name);
    }
}
