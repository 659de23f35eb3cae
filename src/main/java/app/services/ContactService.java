package app.services;

/**
 * The contacts service the router serves under "/contacts/contactservice" (DRouter's
 * {@code @Service}); its implementation, app.contacts.ContactServiceImpl, declares no members.
 */
public interface ContactService {
}
