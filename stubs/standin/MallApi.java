package standin;

/**
 * Backend stand-in, mall and orders. Registers its paths on the backend.
 */
public class MallApi {

    private final Backend backend;

    MallApi(Backend backend) {
        this.backend = backend;
    }
}
