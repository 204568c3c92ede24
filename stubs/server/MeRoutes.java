package server;

/**
 * The Me tab: profile, avatar, work info, and the schedule.
 */
class MeRoutes {

    static void register(SchoolServer server) {
        School school = server.school;
    }
}
