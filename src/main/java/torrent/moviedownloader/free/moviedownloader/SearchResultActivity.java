/*
 * Runs a search for the query passed in the "name" extra and shows the results or an empty-state
 * view. onCreate shows a progress dialog and starts a background thread that calls Jpa.Search. On
 * success setAdapter posts to the UI thread, dismisses the dialog and chooses between the list and
 * the no-data layout based on the static SearchResultAdapter.modelArrayList. Any exception instead
 * dismisses the dialog, shows a toast and closes the screen.
 */
package torrent.moviedownloader.free.moviedownloader;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import movie.downloader.free.R;

import torrent.moviedownloader.free.moviedownloader.adapters.SearchResultAdapter;
import torrent.moviedownloader.free.moviedownloader.jpa.Jpa;
import torrent.moviedownloader.free.moviedownloader.jpa.Query;

public class SearchResultActivity extends AppCompatActivity {

    Context context;
    RecyclerView recyclerMovie;
    SearchResultAdapter searchResultAdapter;
    LinearLayout layoutNoData;

    private ProgressDialog movieDialog;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        context = this;
        loadGoogleBanner();
        Toolbar mToolbar = findViewById(R.id.toolbar);

        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        recyclerMovie = findViewById(R.id.recyclerMovie);
        layoutNoData = findViewById(R.id.layoutNoData);

        // The raw query from the search screen, encoded before it is searched.
        title = getIntent().getStringExtra("name");
        // Created and shown before the thread starts, so both the success and error paths can
        // dismiss it.
        movieDialog = new ProgressDialog(this);
        movieDialog.setTitle("Loading...");
        movieDialog.setMessage("Please wait Until Receiving Data");
        movieDialog.show();
        // A plain thread not bound to the activity's lifecycle; it keeps running if the screen is
        // closed first.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Spaces become '+', so "star wars" is sent as "star+wars", and other reserved
                    // characters are escaped. setAdapter then reads the static list after this returns.
                    Jpa.Search(new Query(Uri.encode(title, " ").replace(" ", "+")));
                    // Only reached when Search returns without throwing.
                    setAdapter();
                } catch (Exception e) {
                    // Catching Exception covers failures from the encoding as well as from the
                    // search; the UI work is posted because this code runs off the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            movieDialog.dismiss();
                            Toast.makeText(SearchResultActivity.this, "Something went wrong, Please try again later", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void setAdapter() {
        // Posted to the UI thread because the dialog and views may only be touched there, while
        // this method is called from the worker thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                movieDialog.dismiss();
                // An empty list hides the recycler and shows the no-data layout instead of an
                // empty list.
                if (SearchResultAdapter.modelArrayList.isEmpty()) {
                    recyclerMovie.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                } else {

                    // The adapter receives only a context; the rows it displays come from its
                    // static list.
                    searchResultAdapter = new SearchResultAdapter(SearchResultActivity.this);
                    recyclerMovie.setLayoutManager(new LinearLayoutManager(SearchResultActivity.this, RecyclerView.VERTICAL, false));
                    recyclerMovie.setAdapter(searchResultAdapter);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A search that ends later finds the dialog already dismissed.
        movieDialog.dismiss();
        // Dismissing comes before the superclass call, while the activity is still being torn
        // down.
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadGoogleBanner() {
        // When offline the banner keeps the visibility set in the layout, and no ad request is
        // made.
        if (Constants.isOnline(this)) {
            AdView mAdView = findViewById(R.id.adView);
            if (Constants.isOnline(this)) {
                mAdView.setVisibility(View.VISIBLE);
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice(getString(R.string.testDeviceID)).build();
                mAdView.loadAd(adRequest);
            } else mAdView.setVisibility(View.GONE);

        }
    }

}
