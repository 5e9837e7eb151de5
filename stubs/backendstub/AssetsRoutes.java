// Stand-in for the app's backend: the paths of houses, vehicles, insurance policies and supplementary credit.
package backendstub;

final class AssetsRoutes {

    private AssetsRoutes() {
    }

    static void register(Backend b) {
    }
}
