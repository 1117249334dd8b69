package standin;

/**
 * Backend stand-in, the Mine area: profile, matching profile, rankings, verification, notices, wallet, sharing. Registers its paths on the backend.
 */
public class MineApi {

    private final Backend backend;

    MineApi(Backend backend) {
        this.backend = backend;
    }
}
