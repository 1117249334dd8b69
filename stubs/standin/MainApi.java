package standin;

/**
 * Backend stand-in, the main screen and its four tabs (issue: main shell). Registers its paths on the backend.
 */
public class MainApi {

    private final Backend backend;

    MainApi(Backend backend) {
        this.backend = backend;
    }
}
