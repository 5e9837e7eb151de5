// Stand-in for the app's backend: the paths of orders, rechecks, evaluations and payment orders.
package backendstub;

final class OrdersRoutes {

    private OrdersRoutes() {
    }

    static void register(Backend b) {
    }
}
