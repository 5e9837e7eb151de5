// Stand-in for the app's backend: the paths of identity checks, certificate photos, credit reports and provider checks.
package backendstub;

final class VerifyRoutes {

    private VerifyRoutes() {
    }

    static void register(Backend b) {
    }
}
