/*
 * Draws a gray bar whose filled width follows the byte progress of one DownloadManager download,
 * and reports how it ended to a listener. show stores the id and listener and posts the poll
 * runnable. Each run queries the download, then either updates progress, redraws and reposts
 * itself, or calls the listener once and stops. onDraw reads the progress field that the poll
 * writes, and both run on the UI thread.
 */
package com.weldero.photo.collage.musicbook;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar that follows a DownloadManager download and tells its listener how the download ended.
 */
public class DownloadProgressView extends View {

    public interface DownloadStatusListener {
        void downloadFailed(int reason);

        void downloadSuccessful();

        void downloadCancelled();
    }

    /**
     * Delay between two status queries while the download is still pending, running or paused.
     */
    private static final int POLL_MILLIS = 500;

    private final Paint paint = new Paint();
    private long downloadId;
    private DownloadStatusListener listener;
    private float progress;

    public DownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
    }

    public void show(long downloadId, DownloadStatusListener listener) {
        this.downloadId = downloadId;
        this.listener = listener;
        // post runs the first poll on the UI thread, so every listener call also happens on that
        // thread.
        post(poll);
    }

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            DownloadManager downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
            try {
                // An empty cursor means no row exists for the id any more, which is reported as a
                // cancellation.
                if (!cursor.moveToFirst()) {
                    // the download was removed
                    listener.downloadCancelled();
                    return;
                }
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    listener.downloadSuccessful();
                } else if (status == DownloadManager.STATUS_FAILED) {
                    listener.downloadFailed(cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON)));
                } else {
                    long total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    long done = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    // Fraction of the bar to fill, from 0 to 1. With 500 of 2000 bytes done,
                    // progress is 0.25 and onDraw fills a quarter of the width. A total of 0 or
                    // less, such as a size the server has not reported yet, keeps the bar empty
                    // and avoids dividing by it.
                    progress = total > 0 ? (float) done / total : 0;
                    invalidate();
                    // Only this branch reposts, so polling ends as soon as the listener has been
                    // told of success or failure.
                    postDelayed(this, POLL_MILLIS);
                }
            } finally {
                cursor.close();
            }
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth() * progress, getHeight(), paint);
    }
}
