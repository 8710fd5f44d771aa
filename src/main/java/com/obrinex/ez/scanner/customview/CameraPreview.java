package com.obrinex.ez.scanner.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.obrinex.ez.scanner.screens.camera.PictureCallback;

import java.io.IOException;
import java.util.List;

/**
 * The camera's live picture, with a rule-of-thirds grid that can be laid over it. MyCameraActivity
 * makes one on every resume, with the camera it has just opened (or null when none could be
 * opened), and adds it to the camera area. The activity releases the camera in onPause.
 */
public class CameraPreview extends FrameLayout implements SurfaceHolder.Callback {
    private static final String TAG = "CameraPreview";

    private final Camera camera;
    private final int cameraId;
    private final View gridOverlay;
    private PictureCallback listener;

    public CameraPreview(Context context, Camera camera, int cameraId, RelativeLayout parent) {
        super(context);
        this.camera = camera;
        this.cameraId = cameraId;
        // A preview added on an earlier resume shows a camera that has since been released: this
        // one takes its place.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            if (parent.getChildAt(i) instanceof CameraPreview) {
                parent.removeViewAt(i);
            }
        }
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        gridOverlay = new GridOverlay(context);
        gridOverlay.setVisibility(GONE);
        addView(gridOverlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCameraPreviewListener(PictureCallback listener) {
        this.listener = listener;
    }

    /**
     * Takes a picture; its JPEG bytes go to the listener. The camera stops its preview after a
     * picture, and whoever goes on shooting restarts it.
     */
    public void takePicture() {
        if (camera == null) {
            return;
        }
        try {
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    if (listener != null) {
                        listener.onPictureData(data, camera);
                    }
                }
            });
        } catch (RuntimeException e) {
            Log.e(TAG, "takePicture failed", e);
        }
    }

    /**
     * Keeps the flash lit (torch), or else fires it with each picture, or turns it off, where the
     * camera supports that mode.
     */
    public void setFlash(boolean on) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            String mode = !on ? Camera.Parameters.FLASH_MODE_OFF
                    : modes != null && modes.contains(Camera.Parameters.FLASH_MODE_TORCH)
                    ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_ON;
            if (modes != null && modes.contains(mode)) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "setFlash failed", e);
        }
    }

    /**
     * Shows or hides the grid over the preview.
     */
    public void setGridMode(boolean on) {
        gridOverlay.setVisibility(on ? VISIBLE : GONE);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            applyDisplayOrientation();
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "preview failed", e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera == null || holder.getSurface() == null) {
            return;
        }
        try {
            camera.stopPreview();
        } catch (RuntimeException e) {
            // The preview was not running.
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes(), width, height);
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            Log.e(TAG, "preview parameters refused", e);
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "preview failed", e);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Nothing to do: the activity releases the camera, which stops its preview.
    }

    /**
     * The supported size whose shape is nearest the surface's, the larger on a tie. Camera sizes
     * are landscape, so a portrait surface is compared turned on its side.
     */
    private static Camera.Size choosePreviewSize(List<Camera.Size> sizes, int width, int height) {
        if (sizes == null || width == 0 || height == 0) {
            return null;
        }
        double target = (double) Math.max(width, height) / Math.min(width, height);
        Camera.Size best = null;
        double bestDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double diff = Math.abs((double) Math.max(size.width, size.height) / Math.min(size.width, size.height) - target);
            if (best == null || diff < bestDiff - 0.01
                    || (Math.abs(diff - bestDiff) <= 0.01 && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    /**
     * Turns the preview to match the sensor's mounting and the screen's rotation.
     */
    private void applyDisplayOrientation() {
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            int degrees = windowManager.getDefaultDisplay().getRotation() * 90;
            int result;
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                result = (360 - (info.orientation + degrees) % 360) % 360;
            } else {
                result = (info.orientation - degrees + 360) % 360;
            }
            camera.setDisplayOrientation(result);
        } catch (RuntimeException e) {
            Log.e(TAG, "no camera info for " + cameraId, e);
        }
    }

    /**
     * Two lines across and two down, splitting the preview in thirds.
     */
    private static class GridOverlay extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        GridOverlay(Context context) {
            super(context);
            paint.setColor(Color.argb(160, 255, 255, 255));
            paint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float width = getWidth();
            float height = getHeight();
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(width * i / 3, 0, width * i / 3, height, paint);
                canvas.drawLine(0, height * i / 3, width, height * i / 3, paint);
            }
        }
    }
}
