package com.velvatra.filexplorer.files;

import java.util.regex.Matcher;

/**
 * One match of a regular expression; {@link MatcherGroupList} lists its groups.
 */
public final class RegexMatcher {
    public final Matcher matcher;
    public final CharSequence input;

    public RegexMatcher(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
    }

    public String getValue() {
        return matcher.group();
    }

    public MatcherGroupList getGroupValues() {
        return new MatcherGroupList(this);
    }
}
