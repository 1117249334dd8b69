package standin;

/**
 * Backend stand-in, the social circle and matching. Registers its paths on the backend.
 */
public class SocialApi {

    private final Backend backend;

    SocialApi(Backend backend) {
        this.backend = backend;
    }
}
