/*
 * Holds the search words that Jpa.Search puts into its URL unchanged.
 */
package torrent.moviedownloader.free.moviedownloader.jpa;

/**
 * The words of a search, spaces already made '+'.
 */
public class Query {

    final String words;

    public Query(String words) {
        this.words = words;
    }
}
