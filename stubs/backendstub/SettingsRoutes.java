// Stand-in for the app's backend: the paths of security, settings, feedback, messages and the app's web pages.
package backendstub;

final class SettingsRoutes {

    private SettingsRoutes() {
    }

    static void register(Backend b) {
    }
}
