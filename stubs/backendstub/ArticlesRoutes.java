// Stand-in for the app's backend: the paths of articles and search.
package backendstub;

final class ArticlesRoutes {

    private ArticlesRoutes() {
    }

    static void register(Backend b) {
    }
}
