// Stand-in server (see StubServer): registers every area's routes.
package stubserver;

final class Routes {
    private Routes() {
    }

    static void register(StubServer s) {
        AccountRoutes.register(s);
        HomeRoutes.register(s);
        PlanRoutes.register(s);
        RemindRoutes.register(s);
        AdRoutes.register(s);
        ImRoutes.register(s);
        PayRoutes.register(s);
        DietRoutes.register(s);
        TrainRoutes.register(s);
        FeedRoutes.register(s);
    }
}
