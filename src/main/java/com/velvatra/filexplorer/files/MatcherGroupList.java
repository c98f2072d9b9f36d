/*
 * Exposes a RegexMatcher's capture groups as a read-only list. Index 0 is the whole match, the
 * size is groupCount plus one, and a group that did not take part in the match reads as an empty
 * string.
 */
package com.velvatra.filexplorer.files;

import kotlin.collections.AbstractList;

public final class MatcherGroupList extends AbstractList {
	public final RegexMatcher matcher;

	public MatcherGroupList(RegexMatcher matcher) {
		this.matcher = matcher;
	}

	/**
	 * Non-string arguments get an immediate answer without scanning the groups.
	 */
	@Override
	public final boolean contains(Object obj) {
		return !(obj instanceof String) ?
				false :
				super.contains((String) obj);
	}

	@Override
	public final Object get(int index) {
		String str = this.matcher.matcher.group(index);
		return str == null ? "" : str;
	}

	@Override
	public final int indexOf(Object obj) {
		return !(obj instanceof String) ?
				-1 :
				super.indexOf((String) obj);
	}

	@Override
	public final int lastIndexOf(Object obj) {
		return !(obj instanceof String) ?
				-1 :
				super.lastIndexOf((String) obj);
	}

	@Override
	public final int getSize() {
		return this.matcher.matcher.groupCount() + 1;
	}
}
