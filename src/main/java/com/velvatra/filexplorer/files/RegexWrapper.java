/*
 * Wraps a compiled regular expression and splits strings at its matches, keeping every piece,
 * including empty ones.
 */
package com.velvatra.filexplorer.files;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RegexWrapper implements Serializable {
    public final Pattern pattern;

    public RegexWrapper(String pattern) {
        Pattern compile = Pattern.compile(pattern);
        Preconditions2.checkExpressionNotNull(compile, "compile(pattern)");

        this.pattern = compile;
    }

    /**
     * Splits by walking the matches in order; e.g. the pattern "," on "a,,b," gives "a", "", "b",
     * "", so trailing empty pieces stay, unlike with String.split.
     */
    public final List split(String input) {
        Preconditions2.checkParameterNotNull(input, "input");
        StringUtils.requireNonNegativeLimit(0);
        Matcher matcher = pattern.matcher(input);
        // With no match, the whole input comes back as a one-element list.
        if (!matcher.find()) {
            return IndexUtil.listOf(input.toString());
        }

        ArrayList fileList = new ArrayList(10);
        int i = 0;
        do {
            fileList.add(input.subSequence(i, matcher.start()).toString());
            i = matcher.end();
        } while (matcher.find());

        fileList.add(input.subSequence(i, input.length()).toString());

        return fileList;
    }

    @Override
    public final String toString() {
        String patternString = pattern.toString();
        Preconditions2.checkExpressionNotNull(patternString, "nativePattern.toString()");
        return patternString;
    }
}
