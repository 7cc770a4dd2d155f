/*
 * Stand-in for the campus backend (not available here): placeholder for the LiveRoomApi endpoint group.
 */
package stubserver;

final class LiveRoomApi {

    private LiveRoomApi() {
    }

    static void register(CampusServer s) {
    }
}
