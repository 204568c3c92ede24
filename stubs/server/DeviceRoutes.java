package server;

/**
 * Campus presence reports.
 */
class DeviceRoutes {

    static void register(SchoolServer server) {
        School school = server.school;
    }
}
