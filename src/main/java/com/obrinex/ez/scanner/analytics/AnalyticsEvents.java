/*
 * Builds the app's analytics events. Each static factory returns a new AnalyticsEvent with a fixed
 * name string and a fresh, empty Bundle, so no event carries parameters and no state is shared
 * between calls. The methods are grouped by screen or dialog. Their names loosely follow a
 * pattern: a screen or dialog prefix, an optional element token, then a Show or Clicked suffix. A
 * caller picks the factory that matches the UI action and passes the result on; the class itself
 * sends nothing.
 */
package com.obrinex.ez.scanner.analytics;

import android.os.Bundle;

import core.analytics.event.model.AnalyticsEvent;

/**
 * Class for collecting all analytics events of the app.
 */
public class AnalyticsEvents {
    // region Splash Screen
    public static AnalyticsEvent splashShown() {
        // Display events end in '_Show' after the screen prefix. The splash prefix is 'SplashSCR',
        // with upper-case SCR, which string comparison treats as different from 'Scr'.
        return new AnalyticsEvent("SplashSCR_Show",
                new Bundle());
    }
    // endregion

    // region Main Screen
    public static AnalyticsEvent mainShown() {
        // Main screen events use the prefix 'MainSCR_', but the new-folder dialog further down
        // uses 'MainScr_'. An exact-text prefix filter therefore never matches both groups.
        return new AnalyticsEvent("MainSCR_Show",
                new Bundle());
    }

    public static AnalyticsEvent mainSearchClicked() {
        // Button clicks take the form prefix + 'Buttom' + element + '_Clicked', which here gives
        // 'MainSCR_ButtomSearch_Clicked'. The string is the only thing that tells one event from
        // another, so every token must stay exactly as written.
        return new AnalyticsEvent("MainSCR_ButtomSearch_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent mainCameraClicked() {
        // The camera, gallery and more buttons each get their own event, differing only in the
        // element token, so each kind of click can be counted separately.
        return new AnalyticsEvent("MainSCR_ButtomCamera_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent mainGalleryClicked() {
        return new AnalyticsEvent("MainSCR_ButtomGallery_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent mainMoreClicked() {
        return new AnalyticsEvent("MainSCR_ButtomMore_Clicked",
                new Bundle());
    }
    // endregion

    // region Camera Screen
    public static AnalyticsEvent cameraShown() {
        // From here the camera screen uses the prefix 'CameraScr_', with lower-case 'cr'.
        return new AnalyticsEvent("CameraScr_Show",
                new Bundle());
    }

    public static AnalyticsEvent cameraBackClicked() {
        // Each call allocates its own Bundle, so no two returned events ever share a bundle
        // instance.
        return new AnalyticsEvent("CameraScr_ButtomBack_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent cameraGalleryClicked() {
        return new AnalyticsEvent("CameraScr_ButtomGallery_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent cameraFlashClicked() {
        return new AnalyticsEvent("CameraScr_ButtomFlash_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent cameraGridClicked() {
        // The method is named for the grid button, but the string passed is
        // 'CameraScr_ButtomGird_Clicked'. Only the string goes into the event, so any lookup must
        // use that exact spelling.
        return new AnalyticsEvent("CameraScr_ButtomGird_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent cameraSingleModeClicked() {
        // Single mode and batch mode clicks are separate events, so the chosen mode can be told
        // apart by name alone.
        return new AnalyticsEvent("CameraScr_ButtomSingleMode_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent cameraBatchModeClicked() {
        return new AnalyticsEvent("CameraScr_ButtomBatchMode_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent cameraCameraClicked() {
        // 'ButtomCamera' on this screen stays distinct from 'MainSCR_ButtomCamera_Clicked' only
        // because of the screen prefix. The prefix is what separates same-named buttons on
        // different screens.
        return new AnalyticsEvent("CameraScr_ButtomCamera_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent cameraOkClicked() {
        // Camera uses 'ButtomOk' with a lower-case k, while crop, filter, rename and reorder use
        // 'ButtomOK'. The exact case is part of each name.
        return new AnalyticsEvent("CameraScr_ButtomOk_Clicked",
                new Bundle());
    }
    // endregion

    // region Gallery screen
    public static AnalyticsEvent galleryShown() {
        // Gallery events use the prefix 'GalleryScr_', so 'GalleryScr_ButtomGallery' never
        // appears; the gallery buttons on other screens are logged under those screens' prefixes.
        return new AnalyticsEvent("GalleryScr_Show",
                new Bundle());
    }

    public static AnalyticsEvent galleryBackClicked() {
        return new AnalyticsEvent("GalleryScr_ButtomBack_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent galleryNextClicked() {
        return new AnalyticsEvent("GalleryScr_ButtomNext_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent gallerySelectFolderClicked() {
        return new AnalyticsEvent("GalleryScr_ButtomSelectFolder_Clicked",
                new Bundle());
    }
    // endregion

    // region Crop Screen
    public static AnalyticsEvent cropScreenShown() {
        // The method is called cropScreenShown rather than following the shorter xShown pattern,
        // but the string still has the usual form 'CropScr_Show'.
        return new AnalyticsEvent("CropScr_Show",
                new Bundle());
    }

    public static AnalyticsEvent cropBackClicked() {
        return new AnalyticsEvent("CropScr_ButtomBack_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent cropFitClicked() {
        return new AnalyticsEvent("CropScr_ButtomFit_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent cropDetectClicked() {
        // Fit and detect are separate events, so each of the two crop-adjusting buttons is counted
        // on its own.
        return new AnalyticsEvent("CropScr_ButtomDetect_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent cropOkClicked() {
        return new AnalyticsEvent("CropScr_ButtomOK_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent cropSizeClicked() {
        return new AnalyticsEvent("CropScr_ButtomSize_Clicked",
                new Bundle());
    }
    // endregion

    // region Filter Screen
    public static AnalyticsEvent filterShown() {
        // The filter screen and its dialog use different prefixes: the screen's display is
        // 'FilterScr_Show' and the dialog's display is 'FilterDilg_Show'.
        return new AnalyticsEvent("FilterScr_Show",
                new Bundle());
    }

    public static AnalyticsEvent filterDialogShown() {
        return new AnalyticsEvent("FilterDilg_Show",
                new Bundle());
    }

    public static AnalyticsEvent filterMagicColorClicked() {
        // The string carries the token 'MagicColorl'. The default filter dialog's matching event
        // uses the same token, so the two option sets stay parallel.
        return new AnalyticsEvent("FilterDilg_MagicColorl_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent filterGrayModeClicked() {
        return new AnalyticsEvent("FilterDilg_GrayMode_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent filterOriginalClicked() {
        return new AnalyticsEvent("FilterDilg_Original_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent filterBwClicked() {
        // 'BW' is upper case here and in the default filter dialog's matching event.
        return new AnalyticsEvent("FilterDilg_BW_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent filterFilterClicked() {
        // Although they sit in the filter region, the filter, rotate, back and OK buttons use the
        // screen prefix 'FilterScr_'. Only the four option choices above carry 'FilterDilg_'.
        return new AnalyticsEvent("FilterScr_ButtomFilter_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent filterRotateClicked() {
        return new AnalyticsEvent("FilterScr_ButtomRotate_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent filterBackClicked() {
        return new AnalyticsEvent("FilterScr_ButtomBack_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent filterOkClicked() {
        return new AnalyticsEvent("FilterScr_ButtomOK_Clicked",
                new Bundle());
    }
    // endregion

    // region Folder Screen
    public static AnalyticsEvent folderShown() {
        // Folder screen events use 'FolderScr_', the same prefix as the folder more-options events
        // further down.
        return new AnalyticsEvent("FolderScr_Show",
                new Bundle());
    }

    public static AnalyticsEvent folderCameraClicked() {
        return new AnalyticsEvent("FolderScr_ButtomCamera_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent folderGalleryClicked() {
        return new AnalyticsEvent("FolderScr_ButtomGallery_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent folderMoreClicked() {
        // This records only the tap on the more button. The folder more-options menu's display is
        // a separate event, folderMoreShown.
        return new AnalyticsEvent("FolderScr_ButtomMore_Clicked",
                new Bundle());
    }
    // endregion

    // region Rename Screen
    public static AnalyticsEvent renameShown() {
        return new AnalyticsEvent("RenameScr_Show",
                new Bundle());
    }

    public static AnalyticsEvent renameBackClicked() {
        return new AnalyticsEvent("RenameScr_ButtomBack_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent renameOkClicked() {
        return new AnalyticsEvent("RenameScr_ButtomOK_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent renameEditClicked() {
        // Only the tap on the edit button is recorded. The bundle is empty, so nothing about the
        // entered name is attached.
        return new AnalyticsEvent("RenameScr_ButtomEdit_Clicked",
                new Bundle());
    }
    // endregion

    // region Page Screen
    public static AnalyticsEvent pageShown() {
        // Page screen events use 'PageScr_'. Its more-options menu events below extend that prefix
        // with 'MoreOpt_' instead of using a prefix of their own.
        return new AnalyticsEvent("PageScr_Show",
                new Bundle());
    }

    public static AnalyticsEvent pageCropClicked() {
        return new AnalyticsEvent("PageScr_ButtomCrop_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent pageBackClicked() {
        return new AnalyticsEvent("PageScr_ButtomBack_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent pageMoreClicked() {
        return new AnalyticsEvent("PageScr_ButtomMore_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent pageMoreShown() {
        // The page's more-options events have no 'Buttom' token, unlike the page screen's own
        // buttons above, so a search on 'PageScr_Buttom' finds only the latter.
        return new AnalyticsEvent("PageScr_MoreOpt_Show",
                new Bundle());
    }

    public static AnalyticsEvent pageMoreShareClicked() {
        return new AnalyticsEvent("PageScr_MoreOpt_Share_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent pageMoreDeleteClicked() {
        return new AnalyticsEvent("PageScr_MoreOpt_Delete_Clicked",
                new Bundle());
    }
    // endregion

    // region Setting Screen
    public static AnalyticsEvent settingShown() {
        // Setting screen events use 'SettingScr_'. The share, rate and feedback entries carry the
        // 'Buttom' token.
        return new AnalyticsEvent("SettingScr_Show",
                new Bundle());
    }

    public static AnalyticsEvent settingShareClicked() {
        return new AnalyticsEvent("SettingScr_ButtomShare_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent settingRateClicked() {
        return new AnalyticsEvent("SettingScr_ButtomRate_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent settingFeedbackClicked() {
        return new AnalyticsEvent("SettingScr_ButtomFeedback_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent settingDefaultSizeClicked() {
        // The default size and default filter entries have no 'Buttom' token, so they read
        // 'SettingScr_DefaultSize_Clicked' and 'SettingScr_DefaultFilter_Clicked'.
        return new AnalyticsEvent("SettingScr_DefaultSize_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent settingDefaultFilterClicked() {
        return new AnalyticsEvent("SettingScr_DefaultFilter_Clicked",
                new Bundle());
    }
    // endregion

    // region More Options
    public static AnalyticsEvent moreShown() {
        // More-options events use the prefix 'MoreOPT_' with upper-case OPT. The sort-by dialog
        // and the more-option select screen further down use 'MoreOpt_', a different string.
        return new AnalyticsEvent("MoreOPT_Show",
                new Bundle());
    }

    public static AnalyticsEvent moreViewClicked() {
        return new AnalyticsEvent("MoreOPT_ButtomView_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent moreFolderClicked() {
        return new AnalyticsEvent("MoreOPT_ButtomFolder_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent moreSelectClicked() {
        return new AnalyticsEvent("MoreOPT_ButtomSelect_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent moreSettingClicked() {
        return new AnalyticsEvent("MoreOPT_ButtomSetting_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent moreSortByClicked() {
        // This logs the sort-by button tap under 'MoreOPT_'. The sort-by dialog's display and
        // choices are separate events under 'MoreOpt_SortbyDilg_'.
        return new AnalyticsEvent("MoreOPT_ButtomSortBy_Clicked",
                new Bundle());
    }
    // endregion

    // region Folder More Screen
    public static AnalyticsEvent folderMoreShown() {
        // These sit in their own region but share the 'FolderScr_' prefix with the folder screen
        // events, with 'MoreOpt_' added after it.
        return new AnalyticsEvent("FolderScr_MoreOpt_Show",
                new Bundle());
    }

    public static AnalyticsEvent folderMoreSelectClicked() {
        return new AnalyticsEvent("FolderScr_MoreOpt_Select_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent folderMoreRenameClicked() {
        return new AnalyticsEvent("FolderScr_MoreOpt_Rename_Clicked",
                new Bundle());
    }
    // endregion

    // region Create Document Screen In batch clicked screen.
    public static AnalyticsEvent batchCreateDocShown() {
        // Batch create-document events begin with 'BatchClicked_' and name the OK and back actions
        // without the 'Buttom' token.
        return new AnalyticsEvent("BatchClicked_CreateDocScr_Show",
                new Bundle());
    }

    public static AnalyticsEvent batchCreateDocOkClicked() {
        // Here 'Ok' has a lower-case k, matching the camera screen rather than the 'OK' used by
        // crop, filter, rename and reorder.
        return new AnalyticsEvent("BatchClicked_CreateDocScr_Ok_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent batchCreateDocBackClicked() {
        return new AnalyticsEvent("BatchClicked_CreateDocScr_Back_Clicked",
                new Bundle());
    }
    // endregion

    // region Select Screen
    public static AnalyticsEvent selectShown() {
        // Select screen events use 'SelectScr_'; cancel, more and select-all follow the usual
        // button pattern.
        return new AnalyticsEvent("SelectScr_Show",
                new Bundle());
    }

    public static AnalyticsEvent selectCancelClicked() {
        return new AnalyticsEvent("SelectScr_ButtomCancel_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent selectMoreClicked() {
        return new AnalyticsEvent("SelectScr_ButtomMore_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent selectAllClicked() {
        return new AnalyticsEvent("SelectScr_ButtomSelectAll_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent selectMoveDialogShown() {
        // The move dialog's events sit under the select screen's prefix, as
        // 'SelectScr_SelectMoveDilg_', rather than having a top-level prefix of their own.
        return new AnalyticsEvent("SelectScr_SelectMoveDilg_Show",
                new Bundle());
    }

    public static AnalyticsEvent selectMoveDialogCancelClicked() {
        return new AnalyticsEvent("SelectScr_SelectMoveDilg_Cancel_Clicked",
                new Bundle());
    }
    // endregion

    // region Select More Dialog
    public static AnalyticsEvent selectMoreDialogShown() {
        // The select more dialog has its own top-level prefix, 'SelectMoreDilg_', unlike the move
        // dialog, which sits under 'SelectScr_'.
        return new AnalyticsEvent("SelectMoreDilg_Show",
                new Bundle());
    }

    public static AnalyticsEvent selectMoreMoveClicked() {
        return new AnalyticsEvent("SelectMoreDilg_ButtomMove_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent selectMoreDeleteClicked() {
        return new AnalyticsEvent("SelectMoreDilg_ButtomDelete_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent selectMoreSaveClicked() {
        return new AnalyticsEvent("SelectMoreDilg_ButtomSave_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent selectMoreShareClicked() {
        // Share is logged alongside move, delete, save and copy, and each of the five actions has
        // a distinct element token.
        return new AnalyticsEvent("SelectMoreDilg_ButtomShare_Clicked",
                new Bundle());

    }

    public static AnalyticsEvent selectMoreCopyClicked() {
        return new AnalyticsEvent("SelectMoreDilg_ButtomCopy_Clicked",
                new Bundle());
    }
    // endregion

    // region Page Size Dialog
    public static AnalyticsEvent pageSizeShown() {
        // The page size and default size dialogs offer the same five sizes (A3, A4, A5, Letter and
        // Business) but use different prefixes, so a choice in one never matches the other's event
        // names.
        return new AnalyticsEvent("PageSizeDilg_Show",
                new Bundle());
    }

    public static AnalyticsEvent pageSizeA3Clicked() {
        return new AnalyticsEvent("PageSizeDilg_ButtomA3_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent pageSizeA4Clicked() {
        return new AnalyticsEvent("PageSizeDilg_ButtomA4_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent pageSizeA5Clicked() {
        return new AnalyticsEvent("PageSizeDilg_ButtomA5_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent pageSizeLetterClicked() {
        return new AnalyticsEvent("PageSizeDilg_ButtomLetter_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent pageSizeBusinessClicked() {
        return new AnalyticsEvent("PageSizeDilg_ButtomBusiness_Clicked",
                new Bundle());
    }
    // endregion

    // region Default Size Dialog
    public static AnalyticsEvent defaultSizeShown() {
        // The default size dialog's prefix is 'DefaultSizeDilg_', and its size tokens use the same
        // spelling as the page size dialog's.
        return new AnalyticsEvent("DefaultSizeDilg_Show",
                new Bundle());
    }

    public static AnalyticsEvent defaultSizeA3Clicked() {
        return new AnalyticsEvent("DefaultSizeDilg_ButtomA3_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent defaultSizeA4Clicked() {
        return new AnalyticsEvent("DefaultSizeDilg_ButtomA4_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent defaultSizeA5Clicked() {
        return new AnalyticsEvent("DefaultSizeDilg_ButtomA5_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent defaultSizeBusinessClicked() {
        // Business comes before Letter here, the reverse of the page size group. The order has no
        // effect, since each factory stands alone.
        return new AnalyticsEvent("DefaultSizeDilg_ButtomBusiness_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent defaultSizeLetterClicked() {
        return new AnalyticsEvent("DefaultSizeDilg_ButtomLetter_Clicked",
                new Bundle());
    }
    // endregion

    // region Reorder Screen
    public static AnalyticsEvent reorderShown() {
        // Reorder screen events use 'ReorderScr_', with cancel and 'OK' buttons in the usual
        // pattern.
        return new AnalyticsEvent("ReorderScr_Show",
                new Bundle());
    }

    public static AnalyticsEvent reorderCancelClicked() {
        return new AnalyticsEvent("ReorderScr_ButtomCancel_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent reorderOkClicked() {
        return new AnalyticsEvent("ReorderScr_ButtomOK_Clicked",
                new Bundle());
    }
    // endregion

    // region Default Filter Dialog
    public static AnalyticsEvent defaultFilterDialogShown() {
        // The default filter options repeat the filter dialog's four choices under the
        // 'DefaultFilterDilg_' prefix, so each choice has one event per dialog.
        return new AnalyticsEvent("DefaultFilterDilg_Show",
                new Bundle());
    }

    public static AnalyticsEvent defaultFilterMagicColorClicked() {
        return new AnalyticsEvent("DefaultFilterDilg_MagicColorl_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent defaultFilterGrayModeClicked() {
        return new AnalyticsEvent("DefaultFilterDilg_GrayMode_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent defaultFilterOriginalClicked() {
        return new AnalyticsEvent("DefaultFilterDilg_Original_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent defaultFilterBwClicked() {
        return new AnalyticsEvent("DefaultFilterDilg_BW_Clicked",
                new Bundle());
    }
    // endregion

    // region Doc More Dialog

    public static AnalyticsEvent docMoreSelectClicked() {
        // Doc more-options events use 'DocScr_MoreOpt_'. The menu's display event, docMoreShown,
        // is declared last in this region but works like every other factory.
        return new AnalyticsEvent("DocScr_MoreOpt_Select_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent docMoreReorderClicked() {
        return new AnalyticsEvent("DocScr_MoreOpt_Reorder_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent docMoreRenameClicked() {
        return new AnalyticsEvent("DocScr_MoreOpt_Rename_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent docMoreDeleteClicked() {
        return new AnalyticsEvent("DocScr_MoreOpt_Delete_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent docMoreShareClicked() {
        return new AnalyticsEvent("DocScr_MoreOpt_Share_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent docMoreShown() {
        return new AnalyticsEvent("DocScr_MoreOpt_Show",
                new Bundle());
    }
    // endregion

    // region More Option Select Screen

    public static AnalyticsEvent moreOptSelectShown() {
        // 'MoreOpt_SelectScr_' is a different prefix from the plain 'SelectScr_' events above, so
        // these five events never match a filter that starts with 'SelectScr_'.
        return new AnalyticsEvent("MoreOpt_SelectScr_Show",
                new Bundle());
    }

    public static AnalyticsEvent moreOptSelectMoveClicked() {
        return new AnalyticsEvent("MoreOpt_SelectScr_Move_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent moreOptSelectDeleteClicked() {
        return new AnalyticsEvent("MoreOpt_SelectScr_Delete_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent moreOptSelectShareClicked() {
        return new AnalyticsEvent("MoreOpt_SelectScr_Share_Clicked",
                new Bundle());
    }

    /**
     * Ok is written with a lower-case k and without the 'Buttom' token, like the batch
     * create-document events.
     */
    public static AnalyticsEvent moreOptSelectOkClicked() {
        return new AnalyticsEvent("MoreOpt_SelectScr_Ok_Clicked",
                new Bundle());
    }
    // endregion

    // region Main New Folder Dialog

    public static AnalyticsEvent mainNewFolderDialogShown() {
        // New-folder dialog names use 'MainScr_' and the token 'NewFloderDilg'; both are passed
        // exactly as written.
        return new AnalyticsEvent("MainScr_NewFloderDilg_Show",
                new Bundle());
    }

    public static AnalyticsEvent mainNewFolderDialogOkClicked() {
        return new AnalyticsEvent("MainScr_NewFloderDilg_Ok_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent mainNewFolderDialogCancelClicked() {
        return new AnalyticsEvent("MainScr_NewFloderDilg_Cancel_Clicked",
                new Bundle());
    }
    // endregion

    // region More Option Sort By Dialog

    public static AnalyticsEvent moreOptSortByShown() {
        // The sort-by dialog's events use the prefix 'MoreOpt_SortbyDilg_', with a lower-case b in
        // 'Sortby'.
        return new AnalyticsEvent("MoreOpt_SortbyDilg_Show",
                new Bundle());
    }

    public static AnalyticsEvent moreOptSortByTitleClicked() {
        return new AnalyticsEvent("MoreOpt_SortbyDilg_Title_Clicked",
                new Bundle());
    }

    public static AnalyticsEvent moreOptSortByDateCreatedClicked() {
        // Title and date created are the two choices that have events here. Each is logged by name
        // alone, with no value attached.
        return new AnalyticsEvent("MoreOpt_SortbyDilg_DateCreated_Clicked",
                new Bundle());
    }
    // endregion
}
