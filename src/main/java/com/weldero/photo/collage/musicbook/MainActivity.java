/*
 * Lists music books read once from the "MusicBooks" node of the Firebase database and downloads
 * the chosen book's zip. onCreate measures the screen width and starts the database read. When the
 * data arrives, the list is handed to MusicBookAdapter, which calls back onClick with a row index.
 * That index selects the zip, which DownloadManager fetches while a dialog shows its progress, and
 * which is unpacked into the app's external files directory on success.
 */
package com.weldero.photo.collage.musicbook;

import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
import com.weldero.photo.collage.R;
import com.weldero.photo.collage.grid.CollegeApplication;

import java.util.List;

public class MainActivity extends AppCompatActivity implements MusicBookAdapter.RvClickListener{
    private static final String TAG = "MainActivity";
    private RecyclerView recyclerView;
    private MusicBookAdapter mAdapter;
    /**
     * Passed to the adapter so that cover images are decoded at a size based on the screen width.
     */
    private int screenWidth;
    /**
     * Stays null until the database callback fills it, and it is the same list the adapter shows,
     * so row positions index straight into it.
     */
    private List<MusicBook> books;
    int progress ;
    ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;

        recyclerView = (RecyclerView) findViewById(R.id.rvMusicBooks);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        final CollegeApplication app = (CollegeApplication) getApplicationContext();
        // A single-value listener reads the node once, so later changes in the database do not
        // refresh the list.
        app.mDatabase.child("MusicBooks").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // GenericTypeIndicator carries the element type, which a plain List.class would
                // lose to erasure, so entries arrive as MusicBook objects.
                books = dataSnapshot.getValue(new GenericTypeIndicator<List<MusicBook>>() {
                });
                // The value is null when the node is missing, and then no adapter is set and the
                // list stays empty.
                if (books != null) {
                    mAdapter = new MusicBookAdapter(books, MainActivity.this, screenWidth);
                    recyclerView.setAdapter(mAdapter);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                app.showErrorMessage();
            }
        });
    }

    @Override
    public void onClick(View view, int position) {
        showDownloadingZipDialog(books.get(position).getZipUrl());
    }

   public void showDownloadingZipDialog(final String zipUrl){
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.music_book_download_progress_dialog);
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadProgressView downloadProgressView = (DownloadProgressView) dialog.findViewById(R.id.downloadProgressView);
        // The full download address is the url_music_book string resource with zipUrl appended to
        // it.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(getString(R.string.url_music_book)+zipUrl));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        // zipUrl is also used as the file name, so with "book1.zip" the file lands at
        // <externalFilesDir>/book1.zip, which is the path that downloadSuccessful later unzips.
        request.setDestinationInExternalFilesDir(getApplicationContext(), null, zipUrl);

        // The id returned by enqueue is what the progress view uses to follow this particular
        // download.
        long downloadId = downloadManager.enqueue(request);
        downloadProgressView.show(downloadId, new DownloadProgressView.DownloadStatusListener() {
            @Override
            public void downloadFailed(int reason) {
                // On failure only a toast appears and the dialog stays open.
                Toast.makeText(MainActivity.this, "Download Failed", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void downloadSuccessful() {
                dialog.dismiss();
                String okPath = getExternalFilesDir(null).getAbsolutePath();
                // The archive is extracted into the same directory it was downloaded to.
                ZipUtil.unzip(okPath + "/" + zipUrl,okPath);
                Toast.makeText(MainActivity.this, "Download Successful", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void downloadCancelled() {
                dialog.dismiss();
                Toast.makeText(MainActivity.this, "Download Cancelled", Toast.LENGTH_SHORT).show();
            }
        });

        dialog.show();
   }
}
