// Stand-in for the app's backend: the paths of loan products, applications, records and publishing.
package backendstub;

final class LoansRoutes {

    private LoansRoutes() {
    }

    static void register(Backend b) {
    }
}
