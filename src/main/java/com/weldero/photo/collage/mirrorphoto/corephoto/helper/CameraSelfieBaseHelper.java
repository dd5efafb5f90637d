/*
 * Drives a selfie camera screen: it builds a CameraGLSV surface, keeps the current effect and
 * frame, routes button taps to menus, and saves each captured picture to outputFile. Effects and
 * frames are loaded once at construction, and whenever the selection changes, updateOperations
 * sends the effect and frame pair to the surface. When the screen was opened for a result,
 * including through the system image capture action, the saved picture is returned to the caller
 * and the activity finishes. The activity calls onActivityPause and onActivityResume to move the
 * camera instance on and off the surface.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.mirrorphoto.corephoto.CameraSelfieBaseActivity;
import com.weldero.photo.collage.mirrorphoto.corephoto.GalleryActivity;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.AppUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CameraUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.HelperUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.CameraGLSV;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.listener.GLSVListener;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.Overlay;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class CameraSelfieBaseHelper extends CameraUIHelper implements GLSVListener
{

    protected static final String TAG = "CameraBaseHelper";
    /**
     * Default destination, named by timestamp, under the root folder; a successful save in
     * processImageReady replaces it with a fresh file so the next shot does not overwrite the last
     * one.
     */
    protected File outputFile = new File(AppUtils.getInstantce().getRootFolder(), AppUtils.getTimeStamp() + ".jpg");
    protected List effects = HelperUtils.loadEffects(false);
    protected List frames = HelperUtils.loadFrames(20);
    /**
     * Both lists must hold at least one item, since the first entry of each becomes the starting
     * selection.
     */
    protected IOperation curEffect = (IOperation) effects.get(0);
    protected IOperation curFrame = (IOperation) frames.get(0);

    protected boolean doneToFinish;

    public CameraSelfieBaseHelper(CameraSelfieBaseActivity activity)
    {
        super(activity);

        // An explicit extra can request return-and-finish; the capture action below forces it on
        // regardless.
        if (activity.getIntent() != null && activity.getIntent().getExtras() != null)
            doneToFinish = activity.getIntent().getExtras().getBoolean("INTENT_DONE_TO_FINISH");

        // check whether this activity is created by camera intent
        Intent intent = activity.getIntent();
        if (intent != null && intent.getAction() != null)
        {
            if (intent.getAction().equals(MediaStore.ACTION_IMAGE_CAPTURE) )
            {
                // With the capture action, the caller's EXTRA_OUTPUT decides where the picture
                // ends up: a file path outside the app's data directory becomes outputFile
                // directly, while a content uri is kept in the intent and written later by
                // copyFileToUri.
                Parcelable p = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                doneToFinish = true;

                if (p != null && p instanceof Uri)
                {
                    Uri outputUri = (Uri) p;
                    String outputPath = outputUri.getPath();
                    // A path inside the app's own data directory is rejected, so the default
                    // outputFile stays in use.
                    if (outputPath != null && isFileUri(outputUri) && !isAppPrivatePath(activity, outputPath))
                    {
                        Utils.printLog(TAG, TAG + " outputPath=" + outputPath);
                        outputFile = new File(outputPath);
                    }
                } else
                {
                    // hide r1 key
                    activity.findViewById(R.id.camera_r1_btn).setVisibility(View.INVISIBLE);
                }
            }
        }

    }

    @Override
    protected void createSurfaceView()
    {
        mSurfaceView = new CameraGLSV(selfieActivity, this);
    }

    /**
     * With one list, the pick is uniform over its items. With several lists, a list is picked
     * first and then an item, so items in short lists are favoured. For example, with lists of
     * sizes 2 and 8, each item of the first has a 1 in 4 chance and each item of the second a 1 in
     * 16 chance. A null array gives null.
     */
    public IOperation getRandomOperation(List[] lists){
        IOperation op = null;
        if(lists != null){
            if (lists.length != 1) {

                int index1 = (int) (Math.random() * (lists.length));
                List ls = lists[index1];
                int index2 = (int) (Math.random() * (ls.size()));
                op = (IOperation)ls.get(index2);

            } else {

                int index = (int) (Math.random() * (lists[0].size()));
                op = (IOperation)lists[0].get(index);

            }
        }

        return op;
    }

    // open our own gallery
    protected void goGallery()
    {
        Intent intent = new Intent(selfieActivity, GalleryActivity.class);
        selfieActivity.startActivity(intent);
    }
    protected void goGallery(File outputFile)
    {
        Intent intent = new Intent(selfieActivity, GalleryActivity.class);
        // The File travels as a Serializable extra under "INTENT_FILE"; the same key carries the
        // result in processImageReady.
        intent.putExtra("INTENT_FILE", outputFile);
        selfieActivity.startActivity(intent);
    }

    protected void goCameraSettings()
    {
        goGallery();
    }


    public void onActivityPause()
    {
        // The surface drops its camera before pausing; onActivityResume attaches the new instance
        // before resuming, in the opposite order.
        mSurfaceView.setCamera(null);
        mSurfaceView.onPause();
    }

    public void onActivityResume(Camera c)
    {
        mSurfaceView.setCamera(c);
        mSurfaceView.onResume();
    }

    public void onBtnClick(int id)
    {
        if (id == R.id.camera_switch_btn)
            switchCamera();
        else if (id == R.id.camera_capture_ib)
            startTakePicture();
        else if (id == R.id.flash_mode_btn)
            dismissViewModal(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    showFlashModes();
                }
            });
        else if (id == R.id.camera_resolution_btn)
            dismissViewModal(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    showResolutions();
                }
            });
        else if (id == R.id.self_timer_btn)
            dismissViewModal(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    showSelfTimer();
                }
            });
        else if (id == R.id.camera_random_btn)
            randomOperations();
        else if (id == R.id.camera_effect_btn)
            dismissViewModal(new AnimatorListenerAdapter()
            {

                @Override
                public void onAnimationEnd(Animator animation)
                {
                    // curOps and curOpIndex must point at the list being shown so that
                    // onOperationClick indexes the right list and the current item is highlighted.
                    curOps = effects;
                    curOpIndex = effects.indexOf(curEffect);
                    showOperationList(OP_TYPE_EFFECT);
                }
            });
        else if (id == R.id.camera_frame_btn)
            dismissViewModal(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    curOps = frames;
                    curOpIndex = frames.indexOf(curFrame);

                    showOperationGrid(OP_TYPE_FRAME);
                }
            });
        else if (id == R.id.camera_settings_btn)
            goCameraSettings();
    }

    @Override
    protected void onConfigClick(int pos)
    {
        try
        {
            String effect = (String) cfgArrayAdapter.getItem(pos);
            Camera c = selfieActivity.getCamera();
            // Parameters are fetched up front; only the flash branch changes them before they are
            // written back at the end.
            Camera.Parameters p = c.getParameters();

            Utils.printLog(TAG, "type:" + curOpType + " effect:" + effect);
            if (curOpType == 21)
            {
                CfManager.getInstantce().setCameraFlashMode(effect);
                p.setFlashMode(effect);
                selfieActivity.updateCameraBtns();
                dismissViewModal();
            } else if (curOpType == 22)
            {
                // timerValues and resoValues are read at the same position as the tapped row, so
                // they must align with the adapter's items.
                int i = Integer.parseInt(timerValues[pos]);
                CfManager.getInstantce().setCameraSelfTimer(i);
                selfieActivity.updateCameraBtns();
                dismissViewModal();
            } else if (curOpType == 23)
            {
                float reso = Float.parseFloat(resoValues[pos]);
                CfManager.getInstantce().setPrefValue("PREF_RESOLUTION_INDEX", pos);
                HelperUtils.adjustResolution(selfieActivity, mSurfaceView, reso);
            } else if (curOpType == 24)
            {
                // Returns early, so this case never writes camera parameters.
                onMenuClick(pos);
                return;
            }

            c.setParameters(p);

        } catch (Exception e)
        {
        }
        ;
    }

    @Override
    public void onImageReady(Bitmap bmp)
    {
        processImageReady(bmp);
    }

    @Override
    public void onImagesLoaded()
    {
    }

    // process operation selected event
    @Override
    protected void onOperationClick(int pos)
    {
        // pos indexes curOps, which onBtnClick set to the list now on screen.
        IOperation op = (IOperation) curOps.get(pos);

        switch (curOpType)
        {
            case OP_TYPE_EFFECT:
                curEffect = op;
                // The list position is stored rather than the object, so it stays valid only while
                // the loaded lists keep their order.
                CfManager.getInstantce().setPrefValue("PREF_EFFECT_ID", pos);
                break;
            case OP_TYPE_FRAME:
                curFrame = op;
                CfManager.getInstantce().setPrefValue("PREF_FRAME_ID", pos);
                break;
        }

        curOpIndex = pos;

        updateSelectedOp(false);
        updateOperations();
    }

    @Override
    public void onOverlayMove(Overlay overlay)
    {
    }

    @Override
    public void onOverlayRemoved(Overlay overlay)
    {
    }

    @Override
    public void onOverlaySelect(Overlay overlay)
    {
    }

    @Override
    public void onSurfaceChanged(int width, int height)
    {
    }

    @Override
    public void onSurfaceCreated()
    {
        // A newly created GL surface has no operations yet, so the current selection is pushed
        // again.
        updateOperations();
    }

    @Override
    public void onViewReady()
    {
        selfieActivity.runOnUiThread(new Runnable()
        {

            @Override
            public void run()
            {
                // Resets the preview to resolution factor 1 on the UI thread once the view reports
                // ready.
                HelperUtils.adjustResolution(selfieActivity, mSurfaceView, 1);
            }
        });
    }

    protected void processImageReady(final Bitmap bmpThumb)
    {
        // With no bitmap, the busy layer is still removed and outputFile is left unchanged for the
        // next try.
        if (bmpThumb == null)
        {
            selfieActivity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    hideBusyLayer();
                }
            });
            return;
        }

        try
        {
            // The bitmap is rotated for the current device orientation before it is written.
            Bitmap bmp =
                    AppUtils.rotateImageIfRequired(bmpThumb, selfieActivity.getOrientation());
            AppUtils.getInstantce().copySelfieCameraFromIntentImageToFile(selfieActivity,bmp,outputFile);
            if (outputFile != null) {
                selfieActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(selfieActivity, "Image is saved at location " + outputFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
            selfieActivity.runOnUiThread(new Runnable()
            {

                @Override
                public void run()
                {
                    hideBusyLayer();
                }
            });

            if (doneToFinish)
            {
                // A content uri receives a copy of the saved file. With no uri and the capture
                // action, the bitmap goes back inline under "data". In all other cases the result
                // carries the File under "INTENT_FILE".
                Uri uri = (Uri) selfieActivity.getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                if (uri != null && !isFileUri(uri))
                    copyFileToUri(selfieActivity,uri,outputFile);
                if (uri == null && MediaStore.ACTION_IMAGE_CAPTURE.equals(selfieActivity.getIntent().getAction()))
                    selfieActivity.setResult(Activity.RESULT_OK, new Intent("inline-data").putExtra("data", bmp));
                else
                {
                    Intent i = new Intent();
                    i.putExtra("INTENT_FILE", outputFile);

                    selfieActivity.setResult(Activity.RESULT_OK, i);
                }

                selfieActivity.finish();

            }

        } catch (IOException e)
        {
            // On an IOException the method returns before a new outputFile is chosen, so the next
            // capture reuses the same path.
            e.printStackTrace();
            return;
        }
        outputFile = AppUtils.getInstantce().getNewPhotoFile();
    }

    private static boolean isFileUri(Uri uri)
    {
        String scheme = uri.getScheme();
        // A missing scheme counts as a file, as in a uri parsed from a bare "/sdcard/a.jpg".
        return scheme == null || "file".equalsIgnoreCase(scheme);
    }

    // tells whether a path lies inside this application's own data directory
    private static boolean isAppPrivatePath(Context context, String path)
    {
        // A null path, or one whose canonical form cannot be resolved, is treated as private, so
        // it is never used as an output path.
        if (path == null)
            return true;
        try
        {
            String dataDir = new File(context.getApplicationInfo().dataDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // Canonical paths resolve ".." and links. The separator suffix keeps a sibling such as
            // "/data/data/app2" from matching a data dir of "/data/data/app".
            return target.equals(dataDir) || target.startsWith(dataDir + File.separator);
        } catch (IOException e)
        {
            return true;
        }
    }

    // writes the saved picture file into the content uri given by the caller
    private void copyFileToUri(Context context,Uri selectedImage,File picFile) throws IOException {
        InputStream mInputStream = null;
        OutputStream realOutputStream = null;
        try {
            mInputStream = new FileInputStream(picFile);
            realOutputStream=context.getContentResolver().
                    openOutputStream(selectedImage);
            // Copies in 1024 byte chunks until read returns 0 or -1 at end of stream. Both streams
            // close in finally even when a write fails, and the IOException goes up to
            // processImageReady.
            byte []mByte=new byte[1024];
            int size=0;
            while(true){
                size=mInputStream.read(mByte);
                if(size>0){
                    realOutputStream.write(mByte,0,size);
                }else{
                    break;
                }
            }
        } finally {
            if(null!=mInputStream){
                mInputStream.close();
            }
            if(null!=realOutputStream){
                realOutputStream.close();
            }
        }
    }

    public void randomOperations()
    {
        dismissViewModal();

        if (effects != null)
        {
            // The index is drawn from 0 to 17 and applied only when it fits the list; for example,
            // with 10 effects a draw of 14 leaves curEffect unchanged.
            int index = (int) (Math.random() * 18);
            if (index < effects.size()) {
                curEffect = (IOperation) effects.get(index);
                CfManager.getInstantce().setPrefValue("PREF_EFFECT_ID", effects.indexOf(curEffect));
            }
        }

        if (frames != null)
        {
            // The frame is picked uniformly by wrapping the one list for getRandomOperation.
            List[] l = new List[1];
            l[0] = frames;
            curFrame = getRandomOperation(l);
            CfManager.getInstantce().setPrefValue("PREF_FRAME_ID", frames.indexOf(curFrame));
        }

        updateOperations();
    }

    protected void switchCamera()
    {
        // stop camera first
        mSurfaceView.setCamera(null);
        mSurfaceView.onPause();
        // The current camera is released before the other id is opened.
        CameraUtils.releaseCamera(selfieActivity.getCamera());

        // Toggles between ids 0 and 1, so a current id of 1 opens camera 0. The new id is saved
        // only if opening succeeds.
        int targetId = CfManager.getInstantce().getCameraId() == 0 ? 1 : 0; // back / front

        try
        {
            Camera c = CameraUtils.getCameraInstance(targetId);
            CfManager.getInstantce().setCameraId(targetId);
            selfieActivity.setCamera(c);
            mSurfaceView.setCamera(c);
            mSurfaceView.onResume();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // Zoom reset, button refresh and dismissal still run when opening fails, leaving the
        // surface paused without a camera.
        selfieActivity.getZoomSb().setProgress(0);
        selfieActivity.updateCameraBtns();
        dismissViewModal();

    }

    public void updateOperations()
    {
        // The order matters to the surface: the effect comes first, then the frame.
        mSurfaceView.setOperation(new IOperation[]{ curEffect,curFrame});
    }


}
