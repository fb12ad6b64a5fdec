/*
 * Runs a torrent search. Search appends the query words to SEARCH_URL, reads the whole reply,
 * parses it as a JSON array of name, size and seeders objects, and swaps the results into
 * SearchResultAdapter's shared list. It does blocking network I/O, which Android refuses on the
 * main thread.
 */
package torrent.moviedownloader.free.moviedownloader.jpa;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import torrent.moviedownloader.free.moviedownloader.adapters.SearchResultAdapter;

/**
 * Asks the torrent search web service, which answers a JSON array of torrents.
 */
public class Jpa {

    public static final String SEARCH_URL = "http://torrentsearch.example/search?q=";

    /**
     * Replaces SearchResultAdapter.modelArrayList with the torrents found; throws on a network or
     * format error and then leaves the list as it was.
     */
    public static void Search(Query query) throws IOException, JSONException {
        try (InputStream in = new URL(SEARCH_URL + query.words).openStream()) {
            // \\A matches only at the start of input, so next() returns the whole body as one
            // token; an empty body makes next() throw NoSuchElementException.
            JSONArray torrents = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            ArrayList<Torrent> models = new ArrayList<Torrent>();
            for (int i = 0; i < torrents.length(); i++) {
                JSONObject torrent = torrents.getJSONObject(i);
                // A missing key makes the getter throw JSONException, so one bad entry fails the
                // whole search.
                models.add(new Torrent(torrent.getString("name"), torrent.getLong("size"), torrent.getInt("seeders")));
            }
            SearchResultAdapter.modelArrayList.clear();
            SearchResultAdapter.modelArrayList.addAll(models);
        }
    }
}
