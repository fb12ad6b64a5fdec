/*
 * An immutable result row that Jpa.Search builds from each JSON object and SearchResultAdapter
 * reads through its public final fields.
 */
package torrent.moviedownloader.free.moviedownloader.jpa;

/**
 * One search result: a torrent's name, its size in bytes and its seeders.
 */
public class Torrent {

    public final String name;
    public final long size;
    public final int seeders;

    public Torrent(String name, long size, int seeders) {
        this.name = name;
        this.size = size;
        this.seeders = seeders;
    }
}
