package com.solmevia.transfersdk;

public final class R {
    private R() {
    }

    /**
     * Wrapper class for attribute values of @array references in XML resources.
     */
    public static final class array {
        public static int known_certs = 0x7f030008;

        private array() {
        }
    }

    /**
     * Wrapper class for attribute values of @mipmap references in XML resources.
     */
    public static final class mipmap {
        public static int ic_launcher = 0x7f0e0002;
        public static int ic_launcher_round = 0x7f0e0003;

        private mipmap() {
        }
    }

    /**
     * Wrapper class for attribute values of @string references in XML resources.
     */
    public static final class string {
        public static int sky_transfer_app_name = 0x7f110134;

        private string() {
        }
    }
}
