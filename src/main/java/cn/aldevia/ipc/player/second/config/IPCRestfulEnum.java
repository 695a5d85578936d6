package cn.aldevia.ipc.player.second.config;

/**
 * Values the video platform's device services take.
 */
public class IPCRestfulEnum {

    /**
     * Pan/tilt direction sent as ptz_command.
     */
    public enum PTZCommand {
        UP(1), DOWN(2), LEFT(3), RIGHT(4);

        private final int value;

        PTZCommand(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
