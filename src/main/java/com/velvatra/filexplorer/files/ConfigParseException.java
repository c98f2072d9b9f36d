/*
 * Reports a config update message that could not be parsed, built from a message, a message with a
 * cause, or only a cause under a fixed message.
 */
package com.velvatra.filexplorer.files;

public class ConfigParseException extends ConfigException {

    public ConfigParseException(String str) {
        super(str);
        ConfigErrorCode code = ConfigErrorCode.UNKNOWN;
    }

    public ConfigParseException(String str, int i) {
        super(str);
    }

    public ConfigParseException(String str, Exception exception) {
        super(str, exception);
        ConfigErrorCode code = ConfigErrorCode.UNKNOWN;
    }

    public ConfigParseException(Throwable th) {
        super("Unable to parse config update message.", th);
    }
}
