/*
 * Turns raw camera JPEG bytes into upright pictures on worker threads and reports back through the
 * attached view. A single shot is decoded into capturedBitmap, and then messages 1 and 2 go to the
 * handler, which calls the view on its own thread. Each batch shot is written to a JPEG file and
 * appended as an Image to a list the caller owns; waitForSave joins the newest such worker.
 * openCamera and initOpenCv prepare the camera and OpenCV.
 */
package com.obrinex.ez.scanner.screens.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import com.obrinex.ez.scanner.model.FolderInfo;
import com.obrinex.ez.scanner.model.Image;
import com.obrinex.ez.scanner.screens.main.HomeActivity;
import com.obrinex.ez.scanner.utils.DocumentFiles;

import core.base.arch.mvp.BasePresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.LoaderCallbackInterface;
import org.opencv.android.OpenCVLoader;

public class CameraPresenter extends BasePresenter<CameraActivityView> {
    public Bitmap capturedBitmap;
    private Context context;
    // Relays decode results to the view: 1 = bitmap ready, 2 = processing finished
    private Handler handler = new Handler() {

        // The Handler is built with no Looper, so it runs on the thread that created the
        // presenter. View calls therefore happen there rather than on a decode worker.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    // capturedBitmap is read when the message is handled, not when it was sent.
                    if (getView() != null)
                        getView().onPhotoCaptured(capturedBitmap);
                    break;
                case 2:
                    if (getView() != null)
                        getView().onProcessingFinished();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Built in initOpenCv, with the context its failure handling needs.
     */
    private BaseLoaderCallback openCvLoader;
    /**
     * The worker saving the latest batch shot, which waitForSave waits for.
     */
    private Thread saveThread;

    @Override
    public void attachView(CameraActivityView mvpView) {
        super.attachView(mvpView);
    }

    public String createNewDocumentPath(FolderInfo folderInfo) {
        return DocumentFiles.createNewDocumentPath(folderInfo);
    }

    public Camera openCamera(Activity activity) {
        try {
            Camera c = Camera.open();
            if (c == null) {

                // Falls back to the highest camera index and reports it, so the preview uses that
                // id. With a single front camera the count is 1, so index 0 is opened.
                c = Camera.open(Camera.getNumberOfCameras() - 1);
                if (c != null && getView() != null) {
                    getView().setCameraId(Camera.getNumberOfCameras() - 1);
                }
            }
            return c; // returns null if camera is unavailable
        } catch (Exception e) {
            e.printStackTrace();
            // If opening throws, for example while another app holds the camera, the screen ends
            // with result code 1 and an intent naming HomeActivity.
            activity.setResult(1, new Intent(activity, HomeActivity.class));
            activity.finish();
        }
        return null;
    }

    public void processPictureAsync(final Context ctx, final byte[] data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                decodeAndRotate(data, ctx);
            }
        }).start();
    }


    public void decodeAndRotate(byte[] data, Context ctx) {
        try {

            // The previous shot's bitmap is recycled before the new decode replaces the field.
            if (capturedBitmap != null && !capturedBitmap.isRecycled()) {
                capturedBitmap.recycle();
            }
            capturedBitmap = upright(BitmapFactory.decodeByteArray(data, 0, data.length));


            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        } catch (Exception ex) {
            // ctx must be an Activity, because a decode failure closes it.
            ex.printStackTrace();
            ((Activity) ctx).finish();
        }
        // Sent after the try block, so the view hears that processing ended whether or not
        // decoding worked.
        Message message = new Message();
        message.what = 2;
        handler.sendMessage(message);


    }

    private static Bitmap upright(Bitmap bitmap) {
        // Only landscape frames are turned: a 4000x3000 decode becomes 3000x4000 through a
        // filtered 90-degree rotation. Portrait and square bitmaps come back as the same object.
        if (bitmap.getWidth() > bitmap.getHeight()) {
            Matrix matrix = new Matrix();

            matrix.postRotate(90);

            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    /**
     * Writes the captured picture, turned upright as a single shot is, into the folder's private
     * directory and appends it to the image list.
     */
    public void saveOriginal(String folderPath, byte[] data, ArrayList<Image> images) {
        try {
            // The .private folder must already exist, since FileOutputStream creates no
            // directories. If it is missing, the open throws and the shot is only logged.
            String fileName = folderPath + "/.private/original" + "_" + System.currentTimeMillis() + ".jpg";
            FileOutputStream fos = new FileOutputStream(fileName);
            // The file is re-encoded from the decoded bitmap at quality 100, not copied from the
            // raw camera bytes.
            upright(BitmapFactory.decodeByteArray(data, 0, data.length)).compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            Image newImage = new Image();
            newImage.setFiltering(false);
            // Indexes are one-based: the first image gets 1. Saves on two workers take turns here.
            synchronized (images) {
                newImage.setIndex(images.size() + 1);
                newImage.setPath(fileName);
                newImage.setSize(new File(fileName).length());
                images.add(newImage);
            }
            // Runs on the save worker, so the view has to move widget work onto its UI thread.
            getView().onImagesUpdated(images);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void saveOriginalAsync(final String folderPath, final byte[] data, final ArrayList<Image> images) {
        // Each call replaces saveThread, so the field names the worker started most recently.
        saveThread = new Thread(new Runnable() {
            @Override
            public void run() {
                saveOriginal(folderPath, data, images);
            }
        });
        saveThread.start();
    }

    /**
     * Returns once the latest batch shot is saved and in the image list (or its save has failed).
     */
    public void waitForSave() {
        try {
            if (saveThread != null) {
                saveThread.join();
            }
        } catch (InterruptedException e) {
            // The interrupt flag is restored for the caller, and the wait ends early.
            Thread.currentThread().interrupt();
        }
    }

    public void initOpenCv(Context context) {
        this.context = context;
        openCvLoader = new BaseLoaderCallback(context) {
            @Override
            public void onManagerConnected(int status) {

                // Success needs nothing here; any other status goes to the base callback's default
                // failure handling.
                if (status != LoaderCallbackInterface.SUCCESS) {

                    super.onManagerConnected(status);
                }
            }
        };
        // initDebug loads OpenCV's native libraries bundled with the app. If that fails, initAsync
        // asks the installed OpenCV Manager to load them and calls back later; otherwise the
        // callback runs at once with SUCCESS.
        if (!OpenCVLoader.initDebug()) {

            OpenCVLoader.initAsync("3.1.0", context, openCvLoader);
        } else {
            openCvLoader.onManagerConnected(LoaderCallbackInterface.SUCCESS);
        }
    }


}
