/*
 * Tracks an input one code point at a time against a tree of emoji nodes. Each call to match
 * reports 1 when the input is outside any sequence, 2 while a candidate sequence is still growing,
 * or 3 when the current code point ends a sequence whose last node carries metadata. In the case
 * of 3, that last node is left in pendingNode. State 1 means the matcher sits at the root and
 * state 2 means it is inside a match, and reset always returns to state 1 at the root. shouldBreak
 * decides whether a match of only one code point counts as complete.
 */
package com.velvatra.filexplorer.files;

import android.util.SparseArray;

import java.util.Arrays;

public final class EmojiSequenceMatcher {
   public final boolean allowExceptions;
   public final EmojiNode rootNode;
   public EmojiNode currentNode;
   public int state;
   public final int[] exceptions;
   public int matchCount;
   public EmojiNode pendingNode;
   public int lastCodePoint;

   public final int match(int codePoint) {
      SparseArray children = this.currentNode.children;
      EmojiNode next;
      if (children == null) {
         next = null;
      } else {
         next = (EmojiNode)children.get(codePoint);
      }

      int action;
      // Outside a match, a code point that has a child under the current node starts a match with
      // a count of 1, and any other code point resets and yields 1.
      if (this.state != 2) {
         if (next != null) {
            this.state = 2;
            this.currentNode = next;
            this.matchCount = 1;
            action = 2;
         } else {
            this.reset();
            action = 1;
         }
      } else if (next != null) {
         this.currentNode = next;
         ++this.matchCount;
         action = 2;
      } else if (codePoint == '\ufe0e') {
         this.reset();
         action = 1;
      } else if (codePoint == '\ufe0f') {
         // emoji presentation selector: the sequence continues
         action = 2;
      } else {
         // The code point that ends a sequence is not consumed: result 3 refers to pendingNode,
         // and the caller sees this code point with the matcher already back at the root.
         EmojiNode node = this.currentNode;
         if (node.metadata == null) {
            this.reset();
            action = 1;
         } else if (this.matchCount == 1) {
            if (this.shouldBreak()) {
               this.pendingNode = this.currentNode;
               this.reset();
               action = 3;
            } else {
               this.reset();
               action = 1;
            }
         } else {
            this.pendingNode = node;
            this.reset();
            action = 3;
         }
      }

      // Remembered so the next shouldBreak call can see whether U+FE0F came just before.
      this.lastCodePoint = codePoint;
      return action;
   }

   public final boolean shouldBreak() {
      EmojiMetadataReader reader = this.currentNode.metadata.getReader();
      int offset = reader.getOffset(6);
      boolean flagged;
      // An offset of 0 means the field is absent, which is treated as not flagged.
      if (offset != 0 && reader.buffer.get(reader.position + offset) != 0) {
         flagged = true;
      } else {
         flagged = false;
      }

      if (flagged) {
         return true;
      } else if (this.lastCodePoint == '\ufe0f') {
         return true;
      } else if (this.allowExceptions) {
         if (this.exceptions == null) {
            return true;
         } else {
            boolean notListed;
            if (Arrays.binarySearch(this.exceptions, this.currentNode.metadata.getCodePoint(0)) < 0) {
               notListed = true;
            } else {
               notListed = false;
            }

            return notListed;
         }
      } else {
         return false;
      }
   }

   public EmojiSequenceMatcher(EmojiNode rootNode, boolean allowExceptions, int[] exceptions) {
      this.state = 1;
      this.rootNode = rootNode;
      this.currentNode = rootNode;
      this.allowExceptions = allowExceptions;
      this.exceptions = exceptions;
   }

   public final void reset() {
      this.state = 1;
      this.currentNode = this.rootNode;
      this.matchCount = 0;
   }
}
