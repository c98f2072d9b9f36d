/*
 * Adapts two static DynamicColor helpers to java.util.function.Function over a DynamicScheme. The
 * three stored functions are passed through together with the scheme, and selector decides which
 * helper is called.
 */
package com.velvatra.filexplorer.files;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class DynamicColorFunction implements Function {

    public final Function firstFunction ;
    public final Function secondFunction;
    public final Function thirdFunction ;
    /**
     * A value of 0 routes apply to DynamicColor.j; any other value routes it to DynamicColor.s.
     */
    public final int selector;

    public DynamicColorFunction(int i, Function function, Function function2, Function function3) {
        this.selector = i;
        this.firstFunction = function;
        this.secondFunction = function2;
        this.thirdFunction = function3;
    }

    @Override
    public final Object apply(Object obj) {
        // The argument is cast to DynamicScheme, so any other type throws ClassCastException.
        switch (this.selector) {
            case 0:
                return DynamicColor.j(this.firstFunction, this.secondFunction, this.thirdFunction, (DynamicScheme) obj);
            default:
                return DynamicColor.s(this.firstFunction, this.secondFunction, this.thirdFunction, (DynamicScheme) obj);
        }
    }
}
