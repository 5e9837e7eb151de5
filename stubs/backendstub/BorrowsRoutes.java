// Stand-in for the app's backend: the paths of borrow requests, publishing and borrow applications, referrals.
package backendstub;

final class BorrowsRoutes {

    private BorrowsRoutes() {
    }

    static void register(Backend b) {
    }
}
