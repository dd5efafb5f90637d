/*
 * Builds the camera screen's controls on top of UIHelper for either of two host activities.
 * Whichever constructor ran sets `activity` or `selfieActivity`, and methods that need the host
 * branch on whether `activity` is null. Tapping the preview maps the touch into the camera's
 * -1000..1000 area coordinates and requests area focus. It also shows a focus marker that a
 * delayed handler message hides. `startTakePicture` reads the saved self-timer: a positive value
 * starts a once-per-second countdown on the UI thread before capture, and otherwise capture starts
 * at once.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.helper;

import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.CameraBaseActivity;
import com.weldero.photo.collage.mirrorphoto.corephoto.CameraSelfieBaseActivity;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.AppUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CameraUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.CameraGLSV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CameraUIHelper extends UIHelper {
    protected static final String TAG = "CameraUIHelper";

    /**
     * Exactly one of these two hosts is non-null, chosen by the constructor used; the null check
     * on `activity` is how every branch below picks the host.
     */
    protected CameraBaseActivity activity;
    protected CameraSelfieBaseActivity selfieActivity;
    protected TextView timerTv;

    protected ViewGroup headerLl;

    /**
     * Codes stored in `curOpType` just before a config list is shown, so the list's selection can
     * be tied to the setting it lists.
     */
    protected final static int TYPE_FLASH_MODE = 21;
    protected final static int TYPE_SELF_TIMER = 22;
    protected final static int TYPE_RESOLUTIONS = 23;
    protected final static int TYPE_MENUS = 24;

    /**
     * `countDown` holds the seconds left. It is set in `startTakePicture`, lowered by one per tick
     * on the UI thread, and the timer is replaced on each `showTimer` call.
     */
    protected Timer countDownTimer;
    protected int countDown;

    protected CameraGLSV mSurfaceView;
    private ImageView mFocusImage;

    /**
     * `mWindowWidth` and `mFocusWidth` are pixel values used only to keep the focus marker inside
     * the screen when it is placed.
     */
    private int mWindowWidth;
    private int mFocusWidth;
    private Animation mFocusAnimation;
    private static final int HANDLE_HIDE_RECORD_FOCUS = 1;

    protected String[] timerNames;
    protected String[] timerValues;
    private String[] resoNames;
    protected String[] resoValues;

    /**
     * A Handler made with the no-argument constructor is bound to the looper of the thread that
     * builds this helper, so the marker is hidden on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLE_HIDE_RECORD_FOCUS:
                    mFocusImage.setVisibility(ViewGroup.GONE);
                    break;
            }
        }
    };

    public CameraUIHelper(CameraBaseActivity activity) {
        super(activity);
        this.activity = activity;

        timerNames = activity.getResources().getStringArray(R.array.timerNames);
        timerValues = activity.getResources().getStringArray(R.array.timerValues);

        resoNames = activity.getResources().getStringArray(R.array.resolutionNames);
        resoValues = activity.getResources().getStringArray(R.array.resolutionValues);

        timerTv = (TextView) activity.findViewById(R.id.camera_timer);

        headerLl = (ViewGroup) activity.findViewById(R.id.header_ll);

        menusLl = (ViewGroup) activity.findViewById(R.id.menu_ll);
        centerRl = (ViewGroup) activity.findViewById(R.id.center_rl);
        operationsLl = (ViewGroup) activity.findViewById(R.id.operations_ll);

        // `createSurfaceView` must leave `mSurfaceView` non-null, because it is added to the
        // layout and given a touch listener right after.
        createSurfaceView();
        RelativeLayout.LayoutParams rlParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout previewRl = (RelativeLayout) activity.findViewById(R.id.preview_rl);
        // Index 0 puts the preview first among `preview_rl`'s children, so the other children are
        // drawn over it.
        previewRl.addView(mSurfaceView, 0, rlParam);

        mSurfaceView.setOnTouchListener(mOnSurfaveViewTouchListener);

        menusLl.setBackgroundColor(activity.getResources().getColor(
                getMenuBgColor()));

        headerLl.setBackgroundColor(activity.getResources().getColor(
                getMenuBgColor()));

        mFocusImage = (ImageView) activity.findViewById(R.id.camera_focus);
        // An OutOfMemoryError while loading the marker drawable is caught and printed, so the
        // screen still opens without that image.
        try {
            mFocusImage.setImageResource(R.drawable.video_focus);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        mWindowWidth = CameraUtils.getScreenWidth(activity);
        // 64 dp converted to pixels; the marker's width is used as both its width and height when
        // clamping its position.
        mFocusWidth = AppUtils.dipToPX(activity,64);

        // A single placeholder entry for the inherited menu names.
        cameraMenuNames = new String[] {
                "NULL"
        };
    }

    /**
     * Mirrors the other constructor step for step, but stores the host in `selfieActivity` and
     * leaves `activity` null.
     */
    public CameraUIHelper(CameraSelfieBaseActivity activity) {
        super(activity);
        this.selfieActivity = activity;

        timerNames = activity.getResources().getStringArray(R.array.timerNames);
        timerValues = activity.getResources().getStringArray(R.array.timerValues);

        resoNames = activity.getResources().getStringArray(R.array.resolutionNames);
        resoValues = activity.getResources().getStringArray(R.array.resolutionValues);

        timerTv = (TextView) activity.findViewById(R.id.camera_timer);

        headerLl = (ViewGroup) activity.findViewById(R.id.header_ll);

        menusLl = (ViewGroup) activity.findViewById(R.id.menu_ll);
        centerRl = (ViewGroup) activity.findViewById(R.id.center_rl);
        operationsLl = (ViewGroup) activity.findViewById(R.id.operations_ll);

        createSurfaceView();
        RelativeLayout.LayoutParams rlParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout previewRl = (RelativeLayout) activity.findViewById(R.id.preview_rl);
        previewRl.addView(mSurfaceView, 0, rlParam);

        mSurfaceView.setOnTouchListener(mOnSurfaveViewTouchListener);

        menusLl.setBackgroundColor(activity.getResources().getColor(
                getMenuBgColor()));

        headerLl.setBackgroundColor(activity.getResources().getColor(
                getMenuBgColor()));

        mFocusImage = (ImageView) activity.findViewById(R.id.camera_focus);
        try {
            mFocusImage.setImageResource(R.drawable.video_focus);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        mWindowWidth = CameraUtils.getScreenWidth(activity);
        mFocusWidth = AppUtils.dipToPX(activity,64);

        cameraMenuNames = new String[] {
                "NULL"
        };
    }

    @Override
    protected int getMenuBgColor() {
        return R.color.default_camera_preview_actionbar;
    }

    /**
     * Subclass hook; it does nothing here, so a subclass must override it to assign
     * `mSurfaceView`.
     */
    protected void createSurfaceView() {

    }

    /**
     * Flash modes come from the live camera parameters, and the current mode comes from saved
     * config. Any exception, such as `getCamera` returning null, is caught and printed, and no
     * list is shown.
     */
    protected void showFlashModes() {
        try {
            if (activity!= null) {
                List<String> flashModes = activity.getCamera().getParameters()
                        .getSupportedFlashModes();
                String curFlash = CfManager.getInstantce().getCameraFlashMode();
                curOpType = TYPE_FLASH_MODE;
                showConfigList(flashModes, curFlash,
                        activity.getString(R.string.title_flash_mode));
            } else {
                List<String> flashModes = selfieActivity.getCamera().getParameters()
                        .getSupportedFlashModes();
                String curFlash = CfManager.getInstantce().getCameraFlashMode();
                curOpType = TYPE_FLASH_MODE;
                showConfigList(flashModes, curFlash,
                        selfieActivity.getString(R.string.title_flash_mode));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void showResolutions() {
        curOpType = TYPE_RESOLUTIONS;
        // The saved index, defaulting to 1, indexes `resoNames` directly; a stored index outside
        // that array throws and is not caught here.
        int resoIndex = CfManager.getInstantce().getPrefValue("PREF_RESOLUTION_INDEX", 1);
        String curReso = resoNames[resoIndex];
        if (activity!= null) {
            showConfigList(Arrays.asList(resoNames), curReso,
                    activity.getString(R.string.title_resolution));
        } else {
            showConfigList(Arrays.asList(resoNames), curReso,
                    selfieActivity.getString(R.string.title_resolution));
        }

    }

    protected void showSelfTimer() {
        curOpType = TYPE_SELF_TIMER;
        int secTimer = CfManager.getInstantce().getCameraSelfTimer();
        // A value of 0 maps to the first timer name, and any other value is formatted as seconds,
        // e.g. 5 becomes "5s".
        String curTimer = secTimer == 0 ? timerNames[0] : secTimer + "s";
        if (activity!= null) {
            showConfigList(Arrays.asList(timerNames), curTimer,
                    activity.getString(R.string.title_self_timer));
        } else {
            showConfigList(Arrays.asList(timerNames), curTimer,
                    selfieActivity.getString(R.string.title_self_timer));
        }

    }

    protected void showTimer() {
        if (activity!= null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    timerTv.setVisibility(View.VISIBLE);
                }
            });
        } else {
            selfieActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    timerTv.setVisibility(View.VISIBLE);
                }
            });
        }

        // Cancelling the previous timer first keeps two countdowns from ticking into the same
        // `countDown` field.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new Timer();
        // A delay of 0 makes the first tick run immediately, so the full count is shown at once;
        // later ticks run on the Timer's own thread every 1000 ms.
        countDownTimer.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {
                runAtFixedRate();

            }
        }, 0, 1000);
    }

    /**
     * Each tick posts its work to the UI thread, where `countDown` is read and changed. With
     * `countDown` 3, ticks at 0 s, 1 s and 2 s show 3, 2 and 1. At 3 s the count is 0, so the
     * timer is cancelled, the text hidden and the picture taken.
     */
    protected void runAtFixedRate() {
        if (activity!= null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (countDown > 0) {
                        timerTv.setText("" + (countDown));
                        countDown--;
                    } else {
                        // Cancelling here stops further ticks, so this branch normally calls
                        // `takePicture` a single time.
                        countDownTimer.cancel();
                        timerTv.setVisibility(View.INVISIBLE);
                        takePicture();
                    }
                }
            });
        } else {
            selfieActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (countDown > 0) {
                        timerTv.setText("" + (countDown));
                        countDown--;
                    } else {
                        countDownTimer.cancel();
                        timerTv.setVisibility(View.INVISIBLE);
                        takePicture();
                    }
                }
            });
        }
    }

    /**
     * Any open modal is dismissed before capture. A self-timer of zero or less skips the countdown
     * and captures at once.
     */
    public void startTakePicture() {
        dismissViewModal();
        countDown = CfManager.getInstantce().getCameraSelfTimer();
        if (countDown > 0) {
            showTimer();
        } else {
            takePicture();
        }
    }

    protected void takePicture() {
        capturePicture();
    }

    protected void capturePicture() {
        // The busy layer is shown before the capture request on the surface view.
        showBusyLayer();
        mSurfaceView.requestToCapture();
    }

    /**
     * A touch that only dismisses a modal returns false and goes no further. Otherwise ACTION_DOWN
     * starts focusing, and returning true keeps the rest of the gesture coming to this listener.
     */
    private View.OnTouchListener mOnSurfaveViewTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (dismissViewModal()) {
                return false;
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    checkCameraFocus(event);
                    break;
            }

            return true;
        }
    };

    /**
     * Returns true only when a non-empty focus area was built. The math is integer arithmetic. For
     * example, on a 1080x1920 surface, a tap at (540,960) with touch size 20 gives `touchRect`
     * (530,950,550,970). That maps to `focusRect` (-19,-11,18,10).
     */
    protected boolean checkCameraFocus(MotionEvent event) {
        mFocusImage.setVisibility(View.GONE);

        float x = event.getX();
        float y = event.getY();

        float touchMajor = event.getTouchMajor();
        float touchMinor = event.getTouchMinor();

        Rect touchRect = new Rect(
                (int) (x - touchMajor / 2),
                (int) (y - touchMinor / 2),
                (int) (x + touchMajor / 2),
                (int) (y + touchMinor / 2));
        Rect focusRect = new Rect(
                touchRect.left * 2000 / mSurfaceView.getWidth() - 1000,
                touchRect.top * 2000 / mSurfaceView.getHeight() - 1000,
                touchRect.right * 2000 / mSurfaceView.getWidth() - 1000,
                touchRect.bottom * 2000 / mSurfaceView.getHeight() - 1000);
        // Camera areas must lie within -1000..1000 on both axes, so edges pushed past the bounds
        // by a touch near the border are clamped.
        if (focusRect.right > 1000) {
            focusRect.right = 1000;
        }
        if (focusRect.bottom > 1000) {
            focusRect.bottom = 1000;
        }
        if (focusRect.left < -1000) {
            focusRect.left = -1000;
        }
        if (focusRect.top < -1000) {
            focusRect.top = -1000;
        }

        // A touch size of zero gives an empty rectangle. That fails this test, so no focus is
        // requested and no marker is shown.
        if (focusRect.left < focusRect.right
                && focusRect.top < focusRect.bottom) {

            List focusList = new ArrayList();
            // 1000 is the highest weight a Camera.Area accepts.
            Camera.Area focusArea = new Camera.Area(focusRect, 1000);
            focusList.add(focusArea);
            if (!manualFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    mFocusImage.setVisibility(View.GONE);
                }
            }, focusList)) {
                mFocusImage.setVisibility(View.GONE);
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mFocusImage
                    .getLayoutParams();
            // The marker is offset by half its size from the touch rectangle's top-left corner.
            // Horizontally it is kept within 0..`mWindowWidth`-`mFocusWidth`. For example, with a
            // width of 1080 and a marker of 192, a left of 1050 gives 954, which is then pulled
            // back to 888.
            int left = touchRect.left - mFocusWidth / 2;
            int top = touchRect.top - mFocusWidth / 2;
            if (left >= 0) {
                if ((left + mFocusWidth) > mWindowWidth) {
                    left = mWindowWidth - mFocusWidth;
                }
            } else {
                left = 0;
            }
            if ((top + mFocusWidth) > mWindowWidth)
                top = mWindowWidth - mFocusWidth;

            params.leftMargin = left;
            params.topMargin = top;

            mFocusImage.setLayoutParams(params);
            mFocusImage.setVisibility(View.VISIBLE);

            // The animation is loaded once and reused for later taps.
            if (mFocusAnimation == null) {
                if (activity!= null) {
                    mFocusAnimation = AnimationUtils.loadAnimation(activity,
                            R.anim.record_focus);
                } else {
                    mFocusAnimation = AnimationUtils.loadAnimation(selfieActivity,
                            R.anim.record_focus);
                }
            }

            mFocusImage.startAnimation(mFocusAnimation);

            // The marker is hidden after 3.5 s even if the focus callback never arrives.
            mHandler.sendEmptyMessageDelayed(HANDLE_HIDE_RECORD_FOCUS, 3500);

            return true;
        }

        return false;
    }

    /**
     * Returns true only when an autofocus request was actually sent. That needs a camera, a focus
     * list, parameters and an ICS-level API. Any exception from the camera gives false.
     */
    protected boolean manualFocus(final Camera.AutoFocusCallback cb, List focusList) {
        try {
            Camera camera = null;
            if (activity!= null) {
                camera = activity.getCamera();
            } else {
                camera = selfieActivity.getCamera();
            }
            if (camera == null) {
                return false;
            }
            Camera.Parameters params = camera.getParameters();

            if (focusList != null && params != null && CameraUtils.hasICS()) {
                // Any focus still in progress is cancelled before the new areas and mode are
                // applied.
                camera.cancelAutoFocus();
                // Focus and metering areas are set only when the device reports support for at
                // least one area of that kind.
                if (params.getMaxNumFocusAreas() > 0) {
                    params.setFocusAreas(focusList);
                }

                if (params.getMaxNumMeteringAreas() > 0) {
                    params.setMeteringAreas(focusList);
                }

                List<String> focusModes = params.getSupportedFocusModes();
                // Macro focus is preferred over auto focus. If neither is supported, the current
                // mode is left unchanged.
                if (focusModes != null && focusModes.contains("macro")) {
                    params.setFocusMode("macro");
                } else if (focusModes != null
                        && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                }

                camera.setParameters(params);
                camera.autoFocus(cb);
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
