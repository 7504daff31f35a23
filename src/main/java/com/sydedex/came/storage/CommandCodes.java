/*
 * Builds command strings for a code by wrapping it between "z" and a two-letter action suffix; for
 * example upCommand("r000"), with the default code, gives "zr000up", and stopCommand gives
 * "zr000st".
 */
package com.sydedex.came.storage;

public class CommandCodes {
    public static String defaultCode() {
        return "r000";
    }

    public static String upCommand(String code) {
        return String.format("z%sup", code);
    }

    public static String downCommand(String code) {
        return String.format("z%sdw", code);
    }

    public static String stopCommand(String code) {
        return String.format("z%sst", code);
    }

    public static String ventCommand(String code) {
        return String.format("z%svt", code);
    }

    public static String p2Command(String code) {
        return String.format("z%sp2", code);
    }
}
