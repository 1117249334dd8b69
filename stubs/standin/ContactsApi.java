package standin;

/**
 * Backend stand-in, contacts, friends and groups. Registers its paths on the backend.
 */
public class ContactsApi {

    private final Backend backend;

    ContactsApi(Backend backend) {
        this.backend = backend;
    }
}
