package standin;

/**
 * Backend stand-in, chat: conversations, history, media uploads, and the chat socket server. Registers its paths on the backend.
 */
public class ChatApi {

    private final Backend backend;

    ChatApi(Backend backend) {
        this.backend = backend;
    }
}
