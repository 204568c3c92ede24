package server;

/**
 * Contacts: users, rooms and contact searches.
 */
class ContactsRoutes {

    static void register(SchoolServer server) {
        School school = server.school;
    }
}
