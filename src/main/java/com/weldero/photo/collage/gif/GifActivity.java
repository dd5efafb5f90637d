package com.weldero.photo.collage.gif;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
import com.weldero.photo.collage.R;
import com.weldero.photo.collage.birthdays.adapter.GifAdapter;
import com.weldero.photo.collage.grid.CollegeApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * GIFs of the category given by the extra "category" (none or "" = all categories),
 * from the database node "Gifs"; each can be saved or shared.
 */
public class GifActivity extends Activity {
    /**
     * Extra naming the category to list; a missing or "" value lists all.
     */
    public static final String CATEGORY = "category";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Other screens can reuse showCategory with their own node.
        showCategory(this, "Gifs");
    }

    /**
     * Shows the list screen, reads a database node of categories (category name -> list of image URLs)
     * and lists the URLs of the activity's "category" extra, or of all categories when it has none.
     */
    public static void showCategory(final Activity activity, String node) {
        activity.setContentView(R.layout.gif_list_activity);
        final RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.rvGifList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        String extra = activity.getIntent().getStringExtra(CATEGORY);
        // A missing extra becomes "", which matches every category below.
        final String category = extra == null ? "" : extra;

        final CollegeApplication app = (CollegeApplication) activity.getApplicationContext();
        app.showProgressDialog(activity, activity.getString(R.string.loading));
        // Read once; later changes in the database don't update the list.
        app.mDatabase.child(node).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                app.hideProgressDialog();
                // A missing node gives null and so an empty list.
                Map<String, List<String>> categories = dataSnapshot.getValue(
                        new GenericTypeIndicator<Map<String, List<String>>>() {
                        });
                List<String> urls = new ArrayList<>();
                if (categories != null) {
                    for (Map.Entry<String, List<String>> entry : categories.entrySet()) {
                        // With "", all categories are joined in the map's iteration order.
                        if (category.equals("") || entry.getKey().equals(category)) {
                            urls.addAll(entry.getValue());
                        }
                    }
                }
                recyclerView.setAdapter(new GifAdapter(activity, category, urls.toArray(new String[urls.size()])));
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                app.hideProgressDialog();
                app.showErrorMessage();
            }
        });
    }
}
