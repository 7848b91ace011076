package free.tube.premium.videoder.database;

/**
 * Marks a row read from the app's own database that a local list can show and hand to its click
 * listener.
 */
public interface LocalItem {
}
