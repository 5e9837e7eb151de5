// Stand-in for the app's backend: the paths of accounts, sessions and SMS codes.
package backendstub;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(Backend b) {
    }
}
