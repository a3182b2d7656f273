// Stand-in server (see StubServer): registers every area's routes.
package stubserver;

final class Routes {
    private Routes() {
    }

    static void register(StubServer s) {
        AccountRoutes.register(s);
        HomeRoutes.register(s);
        PlanRoutes.register(s);
        FeedRoutes.register(s);
    }
}
