/*
 * Renders a collage editor surface in two passes through an OpenGL framebuffer object. On every
 * size change, EditorGLSV builds a new framebuffer with a surface-sized RGBA texture and a new
 * curOverlay. Each frame draws the background and the overlays into that framebuffer, then draws
 * curOverlay last. Images come in through addOverlays on the GL thread, and a touch selects a
 * text, then a sticker, then the first overlay.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.helper.collage;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.mirrorphoto.corephoto.controller.MultiTouchController;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.PhotoEditorBaseHelper;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.EditorBaseGLSV;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.listener.GLSVListener;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.FBOOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.OpenGLOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.Overlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.util.OpenGLUtils;

import java.io.File;
import java.nio.IntBuffer;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

public class CollageEditorBaseHelper extends PhotoEditorBaseHelper {


	public CollageEditorBaseHelper(EditorBaseActivityHolder holder) {
		super(holder);
	}
	
	@Override
	protected void createSurfaceView(EditorBaseGLSV surfaceView) {
		// The surfaceView argument is always replaced by a new EditorGLSV bound to this helper
		// before the superclass setup runs.
		surfaceView = new EditorGLSV(activity, this);
		super.createSurfaceView(surfaceView);
	}


	class EditorGLSV extends EditorBaseGLSV implements GLSurfaceView.Renderer {

		private static final String TAG = "EditorGLSV";

		private IntBuffer fboIds;

		public EditorGLSV(Context context, GLSVListener listener) {
			super(context, listener);
			this.textTextureId = 8;
		}
		
		@Override
		public void addOverlays(final File[] images) {
			// queueEvent runs the loop on the rendering thread, where the GL context is current,
			// so FBOOverlay can be built there; a null array adds nothing.
			this.queueEvent(new Runnable() {

				@Override
				public void run() {
					if (images != null) {
						for (File f : images) {
							// Each overlay takes overlays.size() as its index before being added,
							// so three files added to an empty list get 0, 1 and 2.
							FBOOverlay overlay = new FBOOverlay(f.getAbsolutePath(), 0, (int) surWidth, (int) surHeight, overlays.size(), 1);
							overlays.add(overlay);
						}
					}
				}
			});
		}

		@Override
		public void drawFrame() {
			GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

			//draw background
			surfaceBgOverlay.draw();
			
			// The background already drawn goes to whatever framebuffer is bound; here it is
			// cleared and redrawn inside the framebuffer object, then every overlay follows in
			// list order, so later overlays land on top.
			GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboIds.get(0));
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
			surfaceBgOverlay.draw();
			Iterator iterator = overlays.iterator();
			while (iterator.hasNext()) {
				((Overlay) iterator.next()).draw();
			}

			curOverlay.setSX(0);
			curOverlay.setSY(0);
			curOverlay.setFW(1);
			curOverlay.setFH(1);
			curOverlay.draw();
			
		}
		
		
		/** Pass touch events to overlays **/
		@Override
		public Overlay getDraggableObjectAtPoint(MultiTouchController.PointInfo touchPoint) {
			Overlay curSelectedOverlay = null;
			Overlay overlay = textManager.getDraggableObjectAtPoint(touchPoint);
			if (overlay == null && stickerManager != null) {
				overlay = stickerManager.getDraggableObjectAtPoint(touchPoint);
			}
			if (overlay == null) {
				// With no text or sticker hit, selection falls back to the first overlay, so the
				// result is never null when that entry exists.
				overlay = overlays.get(0);
			}
			// The listener and a redraw fire only when the selection changes; touching the
			// selected overlay again just returns it.
			if (overlay != selectedOverlay) {
				curSelectedOverlay = overlay;
				selectedOverlay = curSelectedOverlay;
				listener.onOverlaySelect(selectedOverlay);
				this.requestRender();
			}
			return overlay;
		}
		
		@Override
		public void onSurfaceChanged(GL10 unused, int width, int height) {
			super.onSurfaceChanged(unused, width, height);

			// Rebuilt on each size change with the new size; its updateParams binds framebuffer 0
			// first, so its own parameters are set against the default framebuffer rather than the
			// framebuffer object.
			curOverlay = new OpenGLOverlay("", 0, (int) surWidth, (int) surHeight, 7, 1) {
				@Override
				protected void updateParams() {
					GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
					super.updateParams();
				}
			};
			
			
			// Deletes the framebuffer made for the previous size before a new one is generated.
			if (fboIds != null) {
				GLES20.glDeleteFramebuffers(1, fboIds);
			}
			GLES20.glActiveTexture(GLES20.GL_TEXTURE7);
			int texId = OpenGLUtils.createTexture(width, height, GLES20.GL_RGBA);
			
			fboIds = IntBuffer.allocate(1);
			GLES20.glGenFramebuffers(1, fboIds);
			GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboIds.get(0));
			GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texId, 0);
			// An incomplete framebuffer is only logged, and the new framebuffer is left bound when
			// this method returns.
			if (GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER) != GLES20.GL_FRAMEBUFFER_COMPLETE) {
                Utils.printLog(TAG, "Error to setup FBO. ");
            } else {
                Utils.printLog(TAG, "FBO setup successfully. ");
            }
		}
		
	}

}
