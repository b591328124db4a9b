/*
 * Stand-in for the EZVIZ camera SDK (not served by any registry): the enums its calls take and
 * give. Plain in-process code, see StandInDevices.
 */
package com.videogo.openapi;

public class EZConstants {

    public enum EZPTZCommand {
        EZPTZCommandLeft, EZPTZCommandRight, EZPTZCommandUp, EZPTZCommandDown
    }

    public enum EZPTZAction {
        EZPTZActionSTART, EZPTZActionSTOP
    }

    public enum EZTalkbackCapability {
        EZTalkbackNoSupport, EZTalkbackFullDuplex, EZTalkbackHalfDuplex
    }

    public enum EZDefenceStatus {
        EZDefence_IPC_CLOSE(0), EZDefence_IPC_OPEN(1);

        private final int status;

        EZDefenceStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }

    /**
     * Stream quality, 0 lowest to 3 highest.
     */
    public enum EZVideoLevel {
        SMOOTH(0), BALANCED(1), HD(2), SUPER_HD(3);

        private final int videoLevel;

        EZVideoLevel(int videoLevel) {
            this.videoLevel = videoLevel;
        }

        public int getVideoLevel() {
            return videoLevel;
        }

        public static EZVideoLevel of(int videoLevel) {
            for (EZVideoLevel level : values()) {
                if (level.videoLevel == videoLevel) {
                    return level;
                }
            }
            return BALANCED;
        }
    }
}
