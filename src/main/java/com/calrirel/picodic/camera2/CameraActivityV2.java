/*
 * Shows a camera preview tied to the activity's lifecycle and takes one picture per tap of the
 * capture button. Camera events go to CameraActivityListener, and the flash button is handled by
 * FlashToggleListener. message shows text as a toast and also writes it to the camera log.
 */
package com.calrirel.picodic.camera2;

import android.os.Bundle;
import android.widget.ImageButton;

import com.calrirel.BaseActivity;
import com.calrirel.picodic.R;
import com.otaliastudios.cameraview.CameraLogger;
import com.otaliastudios.cameraview.CameraView;

import ir.tapsell.plus.CameraActivityListener;
import ir.tapsell.plus.FlashToggleListener;
import ir.tapsell.plus.ToastUtil;

/**
 * Camera screen: shows the camera preview, takes a picture on the capture button and returns the
 * picture's file URI as the result (extra "uri", see CameraActivityListener).
 */
public class CameraActivityV2 extends BaseActivity {
    /**
     * Every message logged here carries this tag.
     */
    public static final CameraLogger LOG = CameraLogger.create("CameraActivityV2");

    public CameraView camera;
    /** Time the last capture was requested; 0 when none is pending. */
    public long mCaptureTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_v2);
        camera = findViewById(R.id.camera);
        // CameraView opens and closes the camera with this activity's lifecycle, so nothing here
        // opens or closes it.
        camera.setLifecycleOwner(this);
        camera.addCameraListener(new CameraActivityListener(this));
        findViewById(R.id.capture).setOnClickListener(v -> capturePicture());
        ImageButton flash = findViewById(R.id.flash);
        flash.setOnClickListener(new FlashToggleListener(this, flash));
    }

    private void capturePicture() {
        // Taps made while a picture is being taken are ignored, so only one capture runs at a
        // time.
        if (camera.isTakingPicture()) {
            return;
        }
        // The request time is stored before takePicture, so it is already set when the result
        // arrives.
        mCaptureTime = System.currentTimeMillis();
        camera.takePicture();
    }

    /** Shows the message as a toast; important ones are shown longer and logged as warnings. */
    public void message(String content, boolean important) {
        if (important) {
            LOG.w(content);
        } else {
            LOG.i(content);
        }
        // Important messages get a long toast (1), the others a short one (0).
        ToastUtil.showToast(this, content, important ? 1 : 0);
    }
}
