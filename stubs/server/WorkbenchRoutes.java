package server;

/**
 * The workbench: system notices, buttons, notices published and drafted, notice files.
 */
class WorkbenchRoutes {

    static void register(SchoolServer server) {
        School school = server.school;
    }
}
