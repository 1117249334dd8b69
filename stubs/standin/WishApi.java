package standin;

/**
 * Backend stand-in, wishes and red packets. Registers its paths on the backend.
 */
public class WishApi {

    private final Backend backend;

    WishApi(Backend backend) {
        this.backend = backend;
    }
}
