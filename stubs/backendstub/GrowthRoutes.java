// Stand-in for the app's backend: the paths of facilitators' clients and partner loans, and the growth diary.
package backendstub;

final class GrowthRoutes {

    private GrowthRoutes() {
    }

    static void register(Backend b) {
    }
}
