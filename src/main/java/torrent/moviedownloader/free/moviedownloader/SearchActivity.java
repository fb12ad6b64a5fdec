/*
 * Search screen that suggests queries while the user types and opens the results screen on
 * request. Each text change sends a Volley request for Google search suggestions, merges the
 * answer into allData and rebuilds the drop-down adapter from it. searchClick advances the
 * interstitial toggle in Ads, checks connectivity and input, and passes the query to
 * SearchResultActivity under the "name" extra. The request queue is created in onCreate and
 * stopped in onDestroy.
 */
package torrent.moviedownloader.free.moviedownloader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import movie.downloader.free.R;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchActivity extends AppCompatActivity {

    AutoCompleteTextView etSearch;
    Context context;

    /**
     * Both listeners are built once per activity and reused for every suggestion request.
     */
    final Response.ErrorListener errorListener = new VolleyErrorListener();
    final Response.Listener<JSONArray> successListener = new SuccessListener();
    /**
     * Grows across responses and is replaced with a fresh list whenever the text is three
     * characters or shorter.
     */
    ArrayList<String> allData;
    RequestQueue queue;

    private void loadGoogleBanner() {
        AdView mAdView = findViewById(R.id.adView);
        mAdView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.testDeviceID)).build();
        mAdView.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_tmd);
        context = this;
        loadGoogleBanner();

        Toolbar mToolbar = findViewById(R.id.toolbar);
        TextView tvTitle = findViewById(R.id.tvTitle);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            tvTitle.setText(getResources().getString(R.string.search_torrent));
        }
        allData = new ArrayList<String>();
        queue = Volley.newRequestQueue(this);

        etSearch = findViewById(R.id.etSearch);
        etSearch.setThreshold(0); //will start working from first character
        etSearch.addTextChangedListener(new TextChangeWatcher()); //Edittext listener


    }

    public void searchClick(View view) {
        // Called before any check, so an empty or offline click still counts toward the
        // every-other-click interstitial.
        Ads.ShowInterstitialAds(context);

        hideKeyBoard();
        if (Constants.isOnline(this)) {
            String title = etSearch.getText().toString();
            // Only a zero-length query is rejected; a query of spaces alone passes through to the
            // results screen.
            if (TextUtils.isEmpty(title)) {
                etSearch.setError("Please Enter Some KeyWords");
            } else {
                Intent load = new Intent(this, SearchResultActivity.class);
                // SearchResultActivity reads this key to get the query.
                load.putExtra("name", title);
                startActivity(load);
            }
        } else {
            Toast.makeText(this, "Please Enable Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }


    public void fetchResults(String searchName) {
        // Uri.encode escapes spaces and reserved characters, for example "star wars" becomes
        // "star%20wars".
        String url = "http://suggestqueries.google.com/complete/search?output=toolbar&hl=en&client=firefox&q=" + Uri.encode(searchName);
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, successListener, errorListener);

        // Earlier requests are not cancelled, so answers to several keystrokes can arrive in any
        // order and are all merged into allData.
        queue.add(request);
    }


    @SuppressLint("WrongConstant")
    private void hideKeyBoard() {
        View view = getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    @Override
    protected void onDestroy() {
        // Stops the queue so no further requests are dispatched once the screen is gone.
        queue.stop();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes this screen; the item is still passed to the superclass
        // afterwards.
        if (item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    class SuccessListener implements Response.Listener<JSONArray> {
        @SuppressLint("ResourceType")
        public void onResponse(JSONArray searchResults) {
            try {
                // The code expects the suggestion strings in element 1 of the answer; if that
                // element is missing or not an array, the JSONException is caught and the current
                // adapter stays as it was.
                JSONArray dataArray = searchResults.getJSONArray(1);
                for (int i = 0; i < dataArray.length(); i++) {
                    // Answers to successive keystrokes overlap, so a suggestion is listed once.
                    if (!allData.contains(dataArray.getString(i))) {
                        allData.add(dataArray.getString(i));
                    }
                }

                // A new adapter over the whole accumulated list is set after each answer.
                etSearch.setAdapter(new ArrayAdapter <String>(SearchActivity.this, android.R.layout.simple_list_item_1, allData));
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }

    }


    class VolleyErrorListener implements Response.ErrorListener {

        public void onErrorResponse(VolleyError error) {
            error.printStackTrace();

        }

    }


    class TextChangeWatcher implements TextWatcher {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String input = s.toString();
            // Typing "sta" clears the list and "star" keeps adding to it; deleting back down to
            // three characters clears it again. A fetch is sent on every change, including when
            // the text becomes empty.
            if (input.length() <= 3) {
                allData = new ArrayList<String>();
            }
            fetchResults(input);
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void afterTextChanged(Editable s) {

        }
    }

}
