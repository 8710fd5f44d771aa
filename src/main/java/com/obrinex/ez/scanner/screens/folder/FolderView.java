package com.obrinex.ez.scanner.screens.folder;

import core.base.arch.mvp.BaseView;
import com.obrinex.ez.scanner.model.DocumentInfo;

import java.util.List;

public interface FolderView extends BaseView {

	void showDocuments(List<DocumentInfo> documents);

	/**
	 * DeleteDialog calls this only when OK is tapped.
	 */
	void onDeleteConfirmed();

	/**
	 * FolderPresenter calls this once the selected documents have been moved away.
	 */
	void onDocumentsMoved();
}
