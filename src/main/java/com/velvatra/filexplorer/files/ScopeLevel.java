package com.velvatra.filexplorer.files;

public enum ScopeLevel {

    NONE(0b00),

    SDK(0b01),

    GLOBAL(0b10),

    /**
     * COMBINED's code is SDK | GLOBAL, so bit tests on getCode work.
     */
    COMBINED(0b11);

    private final int code;

    ScopeLevel(int code) {
        this.code = code;
    }

    /**
     * Returns the bitwise code value.
     * <li>{@link #NONE NONE} -&gt; <code>0b00</code>
     * <li>{@link #SDK SDK} -&gt; <code>0b01</code>
     * <li>{@link #GLOBAL GLOBAL} -&gt; <code>0b10</code>
     * <li>{@link #COMBINED COMBINED} -&gt; <code>0b11</code>
     */
    public int getCode() { return code; }
}
