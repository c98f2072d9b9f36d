/*
 * Parse exception that carries an integer code along with its message; the constructor that takes
 * only a string sets the code to -1, and the others take it from the caller.
 */
package com.velvatra.filexplorer.files;

public final class ResultParseException extends ConfigParseException {
    public final int code;

    public ResultParseException(int i, String str, int flags) {
        super(str, 0);
        this.code = i;
    }


    public ResultParseException(String str) {
        super(str, 0);
        this.code = -1;
    }

    public ResultParseException(int i, String str) {
        super(str);
        this.code = i;
    }

    public ResultParseException(int i, String str, ResultParseException cause) {
        super(str, cause);
        this.code = i;
    }

}
