// Stand-in for the app's backend: the paths of update check, push alias and location.
package backendstub;

final class ServicesRoutes {

    private ServicesRoutes() {
    }

    static void register(Backend b) {
    }
}
