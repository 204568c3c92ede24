package server;

/**
 * The approval workflow.
 */
class ApprovalRoutes {

    static void register(SchoolServer server) {
        School school = server.school;
    }
}
