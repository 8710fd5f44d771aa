/*
 * Loads the documents in a folder and hands them to the attached DocumentListCallback on the
 * Android main thread. The view must be attached before loadDocuments runs, because delivery calls
 * getView() directly.
 */
package com.obrinex.ez.scanner.screens.document.preview.dialogs.documents;

import core.base.arch.mvp.BasePresenter;
import com.obrinex.ez.scanner.utils.DocumentFiles;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

public class DocumentListPresenter extends BasePresenter<DocumentListCallback> {

  public void onDocumentsLoaded(List documents) {
    getView().showDocuments(documents);
  }

  public void loadDocuments(String documentPath) {

    // The subscription is registered through addDisposable so the base presenter can track it.
    // With no subscribeOn, the folder read in subscribe() runs on the thread that calls
    // loadDocuments.
    addDisposable(Flowable.create(new FlowableOnSubscribe() {

                      @Override
                      public void subscribe(FlowableEmitter em) {
                        List documents = DocumentFiles.getDocumentsForFolder(documentPath);
                        em.onNext(documents);
                      }
                    }, BackpressureStrategy.BUFFER).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
              @Override
              public void accept(Object o) {
                // Any exception thrown while the view shows the list is printed and swallowed
                // instead of being passed into the stream.
                try {
                  onDocumentsLoaded((List) o);
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }
            }));
  }
}
