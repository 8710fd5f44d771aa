/*
 * Supplies the scanner app's screens and dialogs with the presenters, adapters and dialogs they
 * need. A Builder takes a ContextProvider, and build refuses to run without one. The component
 * then returns a new ActivityInjectorImpl for each ActivityModule, or a new DialogInjectorImpl for
 * each DialogModule. Each injector keeps its own DoubleCheck-wrapped providers, so every get on
 * one provider inside one injector returns the same presenter, while each injector caches its own
 * instances. The inject methods hand off to fill methods, which set fields through the screens'
 * setter and injector helpers; the create methods build the dialogs and then fill each dialog's
 * own fields.
 */
package com.obrinex.ez.scanner.di.component;

import android.content.Context;

import com.obrinex.ez.scanner.inject.ActivityFactory;
import com.obrinex.ez.scanner.inject.ActivityModule;
import com.obrinex.ez.scanner.inject.DialogModule;
import com.obrinex.ez.scanner.screens.camera.CameraPresenter;
import com.obrinex.ez.scanner.screens.camera.CameraPresenterBinder;
import com.obrinex.ez.scanner.screens.camera.MyCameraActivity;
import com.obrinex.ez.scanner.screens.detect.DetectPhotoActivity;
import com.obrinex.ez.scanner.screens.detect.DetectPhotoActivityInjector;
import com.obrinex.ez.scanner.screens.detect.DetectPhotoPresenter;
import com.obrinex.ez.scanner.screens.detect.dialogs.PageSizeDialog;
import com.obrinex.ez.scanner.screens.document.create.CreatePdfActivityFieldSetter;
import com.obrinex.ez.scanner.screens.document.create.CreatePdfPresenter;
import com.obrinex.ez.scanner.screens.document.create.CreatePdf_Activity;
import com.obrinex.ez.scanner.screens.document.preview.PreviewPdfActivity;
import com.obrinex.ez.scanner.screens.document.preview.PreviewPdfActivityInjector;
import com.obrinex.ez.scanner.screens.document.preview.PreviewPdfPresenter;
import com.obrinex.ez.scanner.screens.document.preview.PreviewPdfPresenter_Factory;
import com.obrinex.ez.scanner.screens.document.preview.dialogs.Dialog_Accept;
import com.obrinex.ez.scanner.screens.document.preview.dialogs.Editor_Dialog;
import com.obrinex.ez.scanner.screens.document.preview.dialogs.documents.DocumentDialogListFactory;
import com.obrinex.ez.scanner.screens.document.preview.dialogs.documents.DocumentDialogListInjector;
import com.obrinex.ez.scanner.screens.document.preview.dialogs.documents.DocumentListAdapter;
import com.obrinex.ez.scanner.screens.document.preview.dialogs.documents.DocumentListPresenter;
import com.obrinex.ez.scanner.screens.document.preview.dialogs.documents.Document_DialogList;
import com.obrinex.ez.scanner.screens.editor.document.DocumentEditorInjector;
import com.obrinex.ez.scanner.screens.editor.document.DocumentEditorPresenter;
import com.obrinex.ez.scanner.screens.editor.document.DocumentEditorPresenterFactory;
import com.obrinex.ez.scanner.screens.editor.document.Document_EditorActivity;
import com.obrinex.ez.scanner.screens.editor.photo.PhotoEditorActivity;
import com.obrinex.ez.scanner.screens.editor.photo.PhotoEditorInjector;
import com.obrinex.ez.scanner.screens.editor.photo.PhotoEditorPresenter;
import com.obrinex.ez.scanner.screens.editor.photo.PhotoEditorPresenterFactory;
import com.obrinex.ez.scanner.screens.editor.photo.dialogs.DialogFilterFactory;
import com.obrinex.ez.scanner.screens.editor.photo.dialogs.DialogFilterInjector;
import com.obrinex.ez.scanner.screens.editor.photo.dialogs.Dialog_Filter;
import com.obrinex.ez.scanner.screens.editor.photo.dialogs.FilterDialogPresenter;
import com.obrinex.ez.scanner.screens.folder.FolderActivity;
import com.obrinex.ez.scanner.screens.folder.FolderActivityAccessor;
import com.obrinex.ez.scanner.screens.folder.FolderPresenter;
import com.obrinex.ez.scanner.screens.folder.FolderPresenterProvider;
import com.obrinex.ez.scanner.screens.folder.dialogs.delete.DeleteDialog;
import com.obrinex.ez.scanner.screens.folder.dialogs.move.MoveDialog_MembersInjector;
import com.obrinex.ez.scanner.screens.gallery.GalleryActivity;
import com.obrinex.ez.scanner.screens.gallery.GalleryPresenter;
import com.obrinex.ez.scanner.screens.gallery.PresenterBinder;
import com.obrinex.ez.scanner.screens.main.HomeActivity;
import com.obrinex.ez.scanner.screens.main.HomeActivityFieldBinder;
import com.obrinex.ez.scanner.screens.main.DocumentListPresenterFactory;
import com.obrinex.ez.scanner.screens.main.dialogs.create.CreateFolderDialog;
import com.obrinex.ez.scanner.screens.main.dialogs.create.CreateFolderDialogFactory;
import com.obrinex.ez.scanner.screens.main.dialogs.create.CreateFolderDialogInjector;
import com.obrinex.ez.scanner.screens.main.dialogs.create.CreateFolderPresenter;
import com.obrinex.ez.scanner.screens.main.dialogs.move.MoveAdapter;
import com.obrinex.ez.scanner.screens.main.dialogs.move.MoveDialog;
import com.obrinex.ez.scanner.screens.main.dialogs.move.MoveDialogFactory;
import com.obrinex.ez.scanner.screens.main.dialogs.move.MoveDialogInjector;
import com.obrinex.ez.scanner.screens.main.dialogs.move.MovePresenter;
import com.obrinex.ez.scanner.screens.main.dialogs.move.MovePresenterFactory;
import com.obrinex.ez.scanner.screens.main.dialogs.sort.SortDialog;
import com.obrinex.ez.scanner.screens.main.search.SearchAdapter;
import com.obrinex.ez.scanner.screens.setting.MySettingActivity;
import com.obrinex.ez.scanner.screens.setting.MySettingActivityInjector;
import com.obrinex.ez.scanner.screens.setting.SettingPresenter;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Implements AppComponent. Its only state is appModule, which ActivityInjectorImpl reads when it
 * builds a GalleryPresenter.
 */
public final class DaggerScannerComponent implements AppComponent {
    /**
     * Set once from the Builder during construction, and read by the inner injectors through the
     * enclosing instance.
     */
    public ContextProvider appModule;

    /**
     * Callers must call module before build, as in builder().module(provider).build(); otherwise
     * build throws.
     */
    public static  Builder builder(){
        return new Builder();
    }

    /**
     * Builder.module rejects null and build rejects an unset module, so appModule is never null
     * once construction finishes.
     */
    private void initialize(final Builder builder){
        this.appModule = builder.appModule;
    }

    @Override
    public ActivityInjector createActivityInjector(ActivityModule activityModule){
        return new ActivityInjectorImpl(activityModule);
    }

    @Override
    public DialogInjector createFeatureComponent(DialogModule dialogModule){
        return new DialogInjectorImpl(dialogModule);
    }

    // Injects the screens with presenters, dialogs and adapters built from the activity module.
    private final class ActivityInjectorImpl implements ActivityInjector {
        /**
         * HomeActivity's presenter field, its search adapter, its move dialog and its
         * create-folder dialog all receive this one cached instance.
         */
        private Provider<com.obrinex.ez.scanner.screens.main.DocumentListPresenter> mainPresenterProvider;

        /**
         * Feeds both the MoveDialog constructor and that dialog's MoveAdapter, so the two hold the
         * same MovePresenter.
         */
        private Provider<MovePresenter> mainMovePresenterProvider;

        /**
         * FolderActivity and the folder move dialog built for it share this presenter.
         */
        private Provider<FolderPresenter> folderPresenterProvider;

        /**
         * The folder move dialog and its adapter both receive the presenter cached here.
         */
        private Provider<com.obrinex.ez.scanner.screens.folder.dialogs.move.MovePresenter> folderMovePresenterProvider;

        /**
         * PreviewPdfActivity and its accept, editor and document-list dialogs share this
         * presenter.
         */
        private Provider<PreviewPdfPresenter> previewPresenterProvider;

        /**
         * PhotoEditorActivity and its filter dialog share this presenter.
         */
        private Provider<PhotoEditorPresenter> photoEditorPresenterProvider;

        /**
         * Read only when filling Document_EditorActivity.
         */
        private Provider<DocumentEditorPresenter> editorDocumentPresenterProvider;

        /**
         * Not wrapped in DoubleCheck. It is passed to the three presenter factories that depend on
         * the activity module.
         */
        private ActivityFactory activityProvider;

        /**
         * Every create method that needs an activity gets it through
         * ActivityFactory.provideActivity with this module.
         */
        private final ActivityModule activityModule;

        /**
         * activityModule has to be stored before initializeProviders runs, since that method reads
         * it to build activityProvider.
         */
        private ActivityInjectorImpl(ActivityModule activityModule){
            // A null module fails here with NullPointerException, before any provider is built.
            Preconditions.checkNotNull(activityModule);
            this.activityModule = activityModule;

            initializeProviders();
        }

        /**
         * The order matters: activityProvider is created before the three providers that take it, and
         * moving those lines above it would pass a null factory.
         */
        private void initializeProviders(){
            // The first four factories take no arguments, so their order relative to one another
            // does not matter.
            mainPresenterProvider = DoubleCheck.provider(DocumentListPresenterFactory.create());
            mainMovePresenterProvider = DoubleCheck.provider(MovePresenterFactory.create());
            folderPresenterProvider = DoubleCheck.provider(FolderPresenterProvider.create());
            folderMovePresenterProvider = DoubleCheck.provider(com.obrinex.ez.scanner.screens.folder.dialogs.move.MovePresenter_Factory.create());
            activityProvider = ActivityFactory.create(activityModule);
            previewPresenterProvider = DoubleCheck.provider(PreviewPdfPresenter_Factory.create(activityProvider));
            photoEditorPresenterProvider = DoubleCheck.provider(PhotoEditorPresenterFactory.create(activityProvider));
            editorDocumentPresenterProvider = DoubleCheck.provider(DocumentEditorPresenterFactory.create(activityProvider));
        }

        /**
         * Each inject method hands off to a fill method and discards its return value. The fill
         * methods return their argument so that the create methods can fill a dialog and return it
         * in one step.
         */
        @Override
        public void injectHomeActivity(HomeActivity activity){
            fillHomeActivity(activity);
        }

        @Override
        public void injectCreatePdfActivity(CreatePdf_Activity activity){
            fillCreatePdfActivity(activity);
        }

        @Override
        public void injectDocumentEditorActivity(Document_EditorActivity activity){
            fillDocumentEditorActivity(activity);
        }

        @Override
        public void injectPhotoEditorActivity(PhotoEditorActivity activity){
            fillPhotoEditorActivity(activity);
        }

        @Override
        public void injectGalleryActivity(GalleryActivity activity){
            fillGalleryActivity(activity);
        }

        @Override
        public void injectDetectPhotoActivity(DetectPhotoActivity activity){
            fillDetectPhotoActivity(activity);
        }

        @Override
        public void injectMyCameraActivity(MyCameraActivity activity){
            fillCameraActivity(activity);
        }

        @Override
        public void injectPreviewPdfActivity(PreviewPdfActivity activity){
            fillPreviewPdfActivity(activity);
        }

        @Override
        public void injectMySettingActivity(MySettingActivity activity){
            fillMySettingActivity(activity);
        }

        @Override
        public void injectFolderActivity(FolderActivity activity){
            fillFolderActivity(activity);
        }

        /**
         * Built on every call and not cached, so each DetectPhotoActivity injection gets a new
         * PageSizeDialog.
         */
        private PageSizeDialog createPageSizeDialog(){
            return new PageSizeDialog(ActivityFactory.provideActivity(activityModule));
        }

        private com.obrinex.ez.scanner.screens.document.create.CreatePdfAdapter createCreatePdfAdapter(){
            return new com.obrinex.ez.scanner.screens.document.create.CreatePdfAdapter(ActivityFactory.provideActivity(activityModule));
        }

        /**
         * A new presenter for each CreatePdf_Activity injection, unlike the presenters that come
         * from cached providers.
         */
        private CreatePdfPresenter createCreatePdfPresenter(){
            return new CreatePdfPresenter(ActivityFactory.provideActivity(activityModule));
        }

        /**
         * Builds the SearchAdapter that HomeActivity receives as its search adapter.
         */
        private SearchAdapter createSearchAdapter(){
            // Gets the same cached DocumentListPresenter that fillHomeActivity puts into the
            // activity's presenter field.
            return new SearchAdapter(ActivityFactory.provideActivity(activityModule), mainPresenterProvider.get());
        }

        private MoveAdapter createMoveAdapter(){
            // Because of DoubleCheck, this get returns the MovePresenter already passed to the
            // MoveDialog constructor.
            return new MoveAdapter(mainMovePresenterProvider.get());
        }

        private com.obrinex.ez.scanner.screens.folder.dialogs.move.MoveAdapter createFolderMoveAdapter(){
            return new com.obrinex.ez.scanner.screens.folder.dialogs.move.MoveAdapter(folderMovePresenterProvider.get());
        }

        /**
         * The dialog is built first and its adapter filled afterwards. The adapter's presenter
         * comes from mainMovePresenterProvider, the same provider as the dialog's third constructor
         * argument.
         */
        private MoveDialog createMoveDialog(){
            // Both get calls return the injector's cached instances, so the dialog holds the home
            // screen's own DocumentListPresenter rather than a copy.
            MoveDialog dialog = MoveDialogFactory.create(ActivityFactory.provideActivity(activityModule), mainPresenterProvider.get(), mainMovePresenterProvider.get());
            fillMoveDialog(dialog);
            return dialog;
        }

        private com.obrinex.ez.scanner.screens.folder.dialogs.move.MoveDialog createFolderMoveDialog(){
            // Follows the same pattern as createMoveDialog, using the folder presenter and the
            // folder move presenter instead.
            com.obrinex.ez.scanner.screens.folder.dialogs.move.MoveDialog dialog = com.obrinex.ez.scanner.screens.folder.dialogs.move.MoveDialogFactory.create(ActivityFactory.provideActivity(activityModule), folderPresenterProvider.get(), folderMovePresenterProvider.get());
            fillFolderMoveDialog(dialog);
            return dialog;
        }

        private Dialog_Filter createFilterDialog(){
            // The dialog receives the shared PhotoEditorPresenter through its factory, then
            // fillFilterDialog gives it a new FilterDialogPresenter as well.
            Dialog_Filter dialog = DialogFilterFactory.create(ActivityFactory.provideActivity(activityModule), photoEditorPresenterProvider.get());
            fillFilterDialog(dialog);
            return dialog;
        }

        private Document_DialogList createDocumentDialogList(){
            // Built with the shared PreviewPdfPresenter; fillDocumentDialogList then adds a new
            // DocumentListPresenter and a new adapter.
            Document_DialogList dialog = DocumentDialogListFactory.create(ActivityFactory.provideActivity(activityModule), previewPresenterProvider.get());
            fillDocumentDialogList(dialog);
            return dialog;
        }

        private CreateFolderDialog createCreateFolderDialog(){
            // Built with the home DocumentListPresenter, then given a new CreateFolderPresenter by
            // fillCreateFolderDialog.
            CreateFolderDialog dialog = CreateFolderDialogFactory.create(ActivityFactory.provideActivity(activityModule), mainPresenterProvider.get());
            fillCreateFolderDialog(dialog);
            return dialog;
        }

        /**
         * The sort dialog and both delete dialogs take only the activity and no presenter.
         */
        private SortDialog createSortDialog(){
            return new SortDialog(ActivityFactory.provideActivity(activityModule));
        }

        /**
         * Per the imports, the unqualified DeleteDialog is the folder-screen one; the main-screen
         * one is fully qualified below.
         */
        private DeleteDialog createFolderDeleteDialog(){
            return new DeleteDialog(ActivityFactory.provideActivity(activityModule));
        }

        private com.obrinex.ez.scanner.screens.main.dialogs.delete.DeleteDialog createMainDeleteDialog(){
            return new com.obrinex.ez.scanner.screens.main.dialogs.delete.DeleteDialog(ActivityFactory.provideActivity(activityModule));
        }

        /**
         * The editor and accept dialogs both receive the cached preview presenter, the same one
         * set on the activity.
         */
        private Editor_Dialog createEditorDialog(){
            return new Editor_Dialog(ActivityFactory.provideActivity(activityModule), previewPresenterProvider.get());
        }

        private Dialog_Accept createAcceptDialog(){
            return new Dialog_Accept(ActivityFactory.provideActivity(activityModule), previewPresenterProvider.get());
        }

        /**
         * The only method that reads the outer appModule; the gallery presenter is built from that
         * context rather than from the activity module.
         */
        private GalleryPresenter createGalleryPresenter(){
            Context context = appModule.getContext();
            // If getContext returns null, this throws NullPointerException with the given message
            // instead of passing null to the constructor.
            Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
            return new GalleryPresenter(context);
        }

        private DetectPhotoPresenter createDetectPresenter(){
            return new DetectPhotoPresenter(ActivityFactory.provideActivity(activityModule));
        }

        private CreateFolderDialog fillCreateFolderDialog(CreateFolderDialog createFolderDialog){
            // A new CreateFolderPresenter on every call; it is never cached or shared.
            CreateFolderDialogInjector.injectPresenter(createFolderDialog, new CreateFolderPresenter());
            return createFolderDialog;
        }

        private CreatePdf_Activity fillCreatePdfActivity(CreatePdf_Activity createPdf_Activity){
            // The presenter and the adapter are built separately, each from its own
            // provideActivity call, and neither is cached.
            CreatePdfActivityFieldSetter.setPresenter(createPdf_Activity, createCreatePdfPresenter());
            CreatePdfActivityFieldSetter.setAdapter(createPdf_Activity, createCreatePdfAdapter());
            return createPdf_Activity;
        }

        private MyCameraActivity fillCameraActivity(MyCameraActivity cameraActivity){
            // A new CameraPresenter with no dependencies for each injection.
            CameraPresenterBinder.setPresenter(cameraActivity, new CameraPresenter());
            return cameraActivity;
        }

        private DetectPhotoActivity fillDetectPhotoActivity(DetectPhotoActivity detectPhotoActivity){
            // The presenter and the page-size dialog are both new per injection and share no
            // object.
            DetectPhotoActivityInjector.setPresenter(detectPhotoActivity, createDetectPresenter());
            DetectPhotoActivityInjector.setPageSizeDialog(detectPhotoActivity, createPageSizeDialog());
            return detectPhotoActivity;
        }

        private Document_DialogList fillDocumentDialogList(Document_DialogList document_DialogList){
            // Both values are new on every call and are shared with no other object.
            DocumentDialogListInjector.injectPresenter(document_DialogList, new DocumentListPresenter());
            DocumentDialogListInjector.injectAdapter(document_DialogList, new DocumentListAdapter());
            return document_DialogList;
        }

        private Dialog_Filter fillFilterDialog(Dialog_Filter dialog_Filter){
            // The new FilterDialogPresenter sits alongside the PhotoEditorPresenter that the
            // dialog received at construction.
            DialogFilterInjector.injectPresenter(dialog_Filter, new FilterDialogPresenter());
            return dialog_Filter;
        }

        /**
         * Fills six fields. The presenter and the search adapter both use
         * mainPresenterProvider, and the move, create-folder, sort and delete dialogs are built
         * fresh for each injection.
         */
        private HomeActivity fillHomeActivity(HomeActivity homeActivity){
            // Calling this twice on one injector sets the same presenter both times, while the
            // dialogs and the search adapter below are new each time.
            HomeActivityFieldBinder.setPresenter(homeActivity, mainPresenterProvider.get());
            HomeActivityFieldBinder.setMoveDialog(homeActivity, createMoveDialog());
            HomeActivityFieldBinder.setCreateFolderDialog(homeActivity, createCreateFolderDialog());
            HomeActivityFieldBinder.setSearchAdapter(homeActivity, createSearchAdapter());
            HomeActivityFieldBinder.setSortDialog(homeActivity, createSortDialog());
            HomeActivityFieldBinder.setDeleteDialog(homeActivity, createMainDeleteDialog());
            return homeActivity;
        }

        private MoveDialog fillMoveDialog(MoveDialog moveDialog){
            // The adapter's presenter is the cached mainMovePresenterProvider instance.
            MoveDialogInjector.injectAdapter(moveDialog, createMoveAdapter());
            return moveDialog;
        }

        private Document_EditorActivity fillDocumentEditorActivity(Document_EditorActivity document_EditorActivity){
            // The only place that reads editorDocumentPresenterProvider.
            DocumentEditorInjector.injectPresenter(document_EditorActivity, editorDocumentPresenterProvider.get());
            return document_EditorActivity;
        }

        private FolderActivity fillFolderActivity(FolderActivity folderActivity){
            // The same cached FolderPresenter is then passed into the move dialog built on the
            // next line.
            FolderActivityAccessor.setFolderPresenter(folderActivity, folderPresenterProvider.get());
            FolderActivityAccessor.setMoveDialog(folderActivity, createFolderMoveDialog());
            FolderActivityAccessor.setDeleteDialog(folderActivity, createFolderDeleteDialog());
            return folderActivity;
        }

        private GalleryActivity fillGalleryActivity(GalleryActivity galleryActivity){
            // A new GalleryPresenter for each injection, built from appModule's context.
            PresenterBinder.setPresenter(galleryActivity, createGalleryPresenter());
            return galleryActivity;
        }

        private PhotoEditorActivity fillPhotoEditorActivity(PhotoEditorActivity photoEditorActivity){
            // The same cached instance is passed into the filter dialog built on the next line.
            PhotoEditorInjector.setPresenter(photoEditorActivity, photoEditorPresenterProvider.get());
            PhotoEditorInjector.setFilterDialog(photoEditorActivity, createFilterDialog());
            return photoEditorActivity;
        }

        private PreviewPdfActivity fillPreviewPdfActivity(PreviewPdfActivity previewPdfActivity){
            // These four setters can run in any order, because each dialog gets its presenter from
            // the provider and not from the activity's field.
            PreviewPdfActivityInjector.setAcceptDialog(previewPdfActivity, createAcceptDialog());
            PreviewPdfActivityInjector.setEditorDialog(previewPdfActivity, createEditorDialog());
            PreviewPdfActivityInjector.setPresenter(previewPdfActivity, previewPresenterProvider.get());
            PreviewPdfActivityInjector.setDocumentDialogList(previewPdfActivity, createDocumentDialogList());
            return previewPdfActivity;
        }

        private com.obrinex.ez.scanner.screens.folder.dialogs.move.MoveDialog fillFolderMoveDialog(com.obrinex.ez.scanner.screens.folder.dialogs.move.MoveDialog moveDialog){
            // The adapter's presenter is the cached folderMovePresenterProvider instance, the same
            // one the dialog received in createFolderMoveDialog.
            MoveDialog_MembersInjector.injectAdapter(moveDialog, createFolderMoveAdapter());
            return moveDialog;
        }

        private MySettingActivity fillMySettingActivity(MySettingActivity mySettingActivity){
            // A new SettingPresenter for each injection, with no dependencies.
            MySettingActivityInjector.injectPresenter(mySettingActivity, new SettingPresenter());
            return mySettingActivity;
        }
    }

    /**
     * Fills dialogs that are injected on their own rather than built for an activity. Its
     * providers are cached separately from those of any ActivityInjectorImpl.
     */
    private final class DialogInjectorImpl implements DialogInjector {
        /**
         * Cached per DialogInjectorImpl, so each MoveAdapter filled through this injector gets the
         * same presenter.
         */
        private Provider<com.obrinex.ez.scanner.screens.main.dialogs.move.MovePresenter> movePresenterProvider;

        /**
         * Plays the same role as movePresenterProvider, for the folder-screen move dialog.
         */
        private Provider<com.obrinex.ez.scanner.screens.folder.dialogs.move.MovePresenter> folderMovePresenterProvider;

        private DialogInjectorImpl(DialogModule dialogModule){
            // A null module fails here with NullPointerException, before the providers are built.
            Preconditions.checkNotNull(dialogModule);

            initializeProviders();
        }

        private void initializeProviders(){
            // Neither factory takes arguments, so the two providers can be built in either order.
            movePresenterProvider = DoubleCheck.provider(com.obrinex.ez.scanner.screens.main.dialogs.move.MovePresenterFactory.create());
            folderMovePresenterProvider = DoubleCheck.provider(com.obrinex.ez.scanner.screens.folder.dialogs.move.MovePresenter_Factory.create());
        }

        @Override
        public void injectSortDialog(SortDialog sortDialog){
        }

        @Override
        public void injectMainDeleteDialog(com.obrinex.ez.scanner.screens.main.dialogs.delete.DeleteDialog deleteDialog){
        }

        @Override
        public void injectDocumentDialogList(Document_DialogList documentDialogList){
            // Uses this class's own fillDocumentDialogList, which builds the same kind of new
            // presenter and adapter as the activity injector's version.
            fillDocumentDialogList(documentDialogList);
        }

        @Override
        public void injectCreateFolderDialog(CreateFolderDialog createFolderDialog){
            // Sets a new CreateFolderPresenter on the dialog; the dialog's other constructor
            // arguments are untouched.
            fillCreateFolderDialog(createFolderDialog);
        }

        @Override
        public void injectPageSizeDialog(PageSizeDialog pageSizeDialog){
        }

        @Override
        public void injectDeleteDialog(DeleteDialog deleteDialog){
        }

        @Override
        public void injectEditorDialog(Editor_Dialog editor_Dialog){
        }

        @Override
        public void injectMoveDialog(MoveDialog moveDialog){
            // The adapter's MovePresenter comes from this injector's cache, not from whatever the
            // dialog was constructed with.
            fillMoveDialog(moveDialog);
        }

        @Override
        public void injectFilterDialog(Dialog_Filter dialog_Filter){
            // Adds a new FilterDialogPresenter; the dialog's PhotoEditorPresenter stays as
            // constructed.
            fillFilterDialog(dialog_Filter);
        }

        @Override
        public void injectFolderMoveDialog(com.obrinex.ez.scanner.screens.folder.dialogs.move.MoveDialog moveDialog){
            // The adapter's presenter comes from this injector's folderMovePresenterProvider.
            fillFolderMoveDialog(moveDialog);
        }

        @Override
        public void injectAcceptDialog(Dialog_Accept dialog_Accept){
        }

        private CreateFolderDialog fillCreateFolderDialog(CreateFolderDialog createFolderDialog){
            CreateFolderDialogInjector.injectPresenter(createFolderDialog, new CreateFolderPresenter());
            return createFolderDialog;
        }

        private Document_DialogList fillDocumentDialogList(Document_DialogList document_DialogList){
            DocumentDialogListInjector.injectPresenter(document_DialogList, new DocumentListPresenter());
            DocumentDialogListInjector.injectAdapter(document_DialogList, new DocumentListAdapter());
            return document_DialogList;
        }

        private Dialog_Filter fillFilterDialog(Dialog_Filter dialog_Filter){
            DialogFilterInjector.injectPresenter(dialog_Filter, new FilterDialogPresenter());
            return dialog_Filter;
        }

        private MoveAdapter createMoveAdapter(){
            // Returns the same cached MovePresenter on every call within this injector.
            return new MoveAdapter(movePresenterProvider.get());
        }

        private com.obrinex.ez.scanner.screens.folder.dialogs.move.MoveAdapter createFolderMoveAdapter(){
            return new com.obrinex.ez.scanner.screens.folder.dialogs.move.MoveAdapter(folderMovePresenterProvider.get());
        }

        private MoveDialog fillMoveDialog(MoveDialog moveDialog){
            MoveDialogInjector.injectAdapter(moveDialog, createMoveAdapter());
            return moveDialog;
        }

        private com.obrinex.ez.scanner.screens.folder.dialogs.move.MoveDialog fillFolderMoveDialog(com.obrinex.ez.scanner.screens.folder.dialogs.move.MoveDialog moveDialog){
            MoveDialog_MembersInjector.injectAdapter(moveDialog, createFolderMoveAdapter());
            return moveDialog;
        }
    }

    /**
     * Private, so Builder.build is the only way to construct the component.
     */
    private DaggerScannerComponent(final Builder builder) {
        this.initialize(builder);
    }

    /**
     * Holds the ContextProvider until build hands it to the new component.
     */
    public static final class Builder{
        public ContextProvider appModule;

        /**
         * Rejects null right away; calling it a second time replaces the earlier module.
         */
        public Builder module(ContextProvider appModule){
            Preconditions.checkNotNull(appModule);
            this.appModule = appModule;
            return this;
        }

        public AppComponent build(){
            // Calling build without a prior module call throws IllegalStateException naming
            // ContextProvider.
            if(this.appModule == null) {
                throw new IllegalStateException(ContextProvider.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerScannerComponent(this);
            }
        }

        /**
         * Private, so builder() is the only way to get a Builder.
         */
        private Builder(){
        }
    }
}
