// Stand-in for the app's backend: the paths of wallet, bank cards, points, VIP and payments.
package backendstub;

final class WalletRoutes {

    private WalletRoutes() {
    }

    static void register(Backend b) {
    }
}
