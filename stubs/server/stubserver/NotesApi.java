/*
 * Stand-in for the campus backend (not available here): placeholder for the NotesApi endpoint group.
 */
package stubserver;

final class NotesApi {

    private NotesApi() {
    }

    static void register(CampusServer s) {
    }
}
