/*
 * Models a barrier: a zero-width line that follows the outermost edge of a group of member widgets
 * on one side, where barrierSide 0, 1, 2 and 3 mean left, right, top and bottom. applyToSystem
 * first calls tryResolve; if every included member already has a resolved position, the barrier
 * pins itself to that value. Otherwise it adds solver rows that keep the barrier beyond each
 * member edge and pull it toward them, then ties it to its parent. The resolved flag is set by
 * tryResolve and cleared by applyToSystem once used, so each layout pass resolves again.
 */
package com.velvatra.filexplorer.files;

public final class BarrierWidget extends LayoutWidget {
   /**
    * When false, a member takes part only if its isSatisfied returns true; both loops in
    * applyToSystem and both loops in tryResolve apply this filter.
    */
   public boolean includeInvisible;
   /**
    * Added to the computed edge in tryResolve and used as the base offset of every solver row in
    * applyToSystem.
    */
   public int margin;
   public boolean resolved;
   /**
    * Indexes sideAnchors as laid out in applyToSystem, so it must stay within 0..3; any other
    * value makes applyToSystem add nothing beyond the four variables.
    */
   public int barrierSide = 0;

   {
      // Defaults: every member counts, no extra offset, and no position until tryResolve succeeds.
      this.includeInvisible = true;
      this.margin = 0;
      this.resolved = false;
   }

   public final void applyToSystem(ConstraintSolver solver, boolean optimize) {
      WidgetAnchor[] anchors = this.sideAnchors;
      WidgetAnchor left = this.leftAnchor;
      // Rewrites this widget's own sideAnchors slots so that index 0 is left, 1 right, 2 top and 3
      // bottom, which is the order barrierSide relies on below.
      anchors[0] = left;
      WidgetAnchor top = this.topAnchor;
      anchors[2] = top;
      WidgetAnchor right = this.rightAnchor;
      anchors[1] = right;
      WidgetAnchor bottom = this.bottomAnchor;
      anchors[3] = bottom;

      // All four anchors get variables, even the pair off the barrier's axis, so the parent-link
      // equalities at the end can always refer to them.
      for(int anchorIndex = 0; anchorIndex < anchors.length; ++anchorIndex) {
         WidgetAnchor anchor = anchors[anchorIndex];
         anchor.solverVariable = solver.createVariable(anchor);
      }

      int side = this.barrierSide;
      if (side >= 0) {
         if (side < 4) {
            WidgetAnchor barrierAnchor = anchors[side];
            // Only tries direct placement when an earlier pass has not already set the flag.
            if (!this.resolved) {
               this.tryResolve();
            }

            if (this.resolved) {
               // Already placed: pin both anchors on the barrier's axis to its position.
               this.resolved = false;
               side = this.barrierSide;
               // Both anchors receive the same value, keeping the barrier zero-width; the flag was
               // cleared just above so the next call runs tryResolve afresh.
               if (side != 0 && side != 1) {
                  if (side == 2 || side == 3) {
                     solver.addFixedValue(top.solverVariable, this.positionY);
                     solver.addFixedValue(bottom.solverVariable, this.positionY);
                  }
               } else {
                  solver.addFixedValue(left.solverVariable, this.positionX);
                  solver.addFixedValue(right.solverVariable, this.positionX);
               }

            } else {
               // Looks for a member that stretches on the barrier's axis (MATCH_CONSTRAINT with
               // both opposite anchors attached); finding one forces the weaker strength below.
               int widgetIndex = 0;

               boolean hasMatchConstraintWidgets;
               while(true) {
                  if (widgetIndex >= this.widgetsCount) {
                     hasMatchConstraintWidgets = false;
                     break;
                  }

                  BaseWidget widget = this.widgets[widgetIndex];
                  if (this.includeInvisible || widget.isSatisfied()) {
                     side = this.barrierSide;
                     if ((side == 0 || side == 1) && widget.dimensionModes[0] == DimensionMode.MATCH_CONSTRAINT && widget.leftAnchor.target != null && widget.rightAnchor.target != null || (side == 2 || side == 3) && widget.dimensionModes[1] == DimensionMode.MATCH_CONSTRAINT && widget.topAnchor.target != null && widget.bottomAnchor.target != null) {
                        hasMatchConstraintWidgets = true;
                        break;
                     }
                  }

                  ++widgetIndex;
               }

               // An axis counts as connected when either of its two anchors is.
               boolean horizontalConnected;
               if (!left.isConnected() && !right.isConnected()) {
                  horizontalConnected = false;
               } else {
                  horizontalConnected = true;
               }

               boolean verticalConnected;
               if (!top.isConnected() && !bottom.isConnected()) {
                  verticalConnected = false;
               } else {
                  verticalConnected = true;
               }

               boolean useStrongerStrength;
               if (!hasMatchConstraintWidgets) {
                  side = this.barrierSide;
                  // Strength 5 needs no stretching member and a connected anchor on the barrier's
                  // own axis; for example, a right barrier (side 1) with its right anchor
                  // connected gets 5, while the same barrier with a stretching member gets 4.
                  if ((side != 0 || !horizontalConnected) && (side != 2 || !verticalConnected) && (side != 1 || !horizontalConnected) && (side != 3 || !verticalConnected)) {
                     useStrongerStrength = false;
                  } else {
                     useStrongerStrength = true;
                  }
               } else {
                  useStrongerStrength = false;
               }

               byte strength;
               if (useStrongerStrength) {
                  strength = 5;
               } else {
                  strength = 4;
               }

               for(int memberIndex = 0; memberIndex < this.widgetsCount; ++memberIndex) {
                  BaseWidget widget = this.widgets[memberIndex];
                  if (this.includeInvisible || widget.isSatisfied()) {
                     // A fresh variable replaces whatever the member's anchor held, so the rows
                     // below refer to the member edge on the barrier's side.
                     SolverVariable variable = solver.createVariable(widget.sideAnchors[this.barrierSide]);
                     int widgetSide = this.barrierSide;
                     WidgetAnchor widgetAnchor = widget.sideAnchors[widgetSide];
                     widgetAnchor.solverVariable = variable;
                     WidgetAnchor target = widgetAnchor.target;
                     int targetMargin = 0;
                     // A widget attached to this barrier contributes its own margin.
                     if (target != null && target.owner == this) {
                        targetMargin = widgetAnchor.margin;
                     }

                     // Right and bottom sides build a greater-than row with margin plus
                     // targetMargin; left and top build a lower-than row with margin minus
                     // targetMargin. With margin 8 and targetMargin 4 the offset is 12 on the
                     // right and 4 on the left.
                     if (widgetSide != 0 && widgetSide != 2) {
                        int rowMargin = this.margin + targetMargin;
                        SolverRow row = solver.createRow();
                        SolverVariable slack = solver.createSlackVariable();
                        slack.strength = 0;
                        row.createRowGreaterThan(barrierAnchor.solverVariable, variable, slack, rowMargin);
                        solver.addConstraint(row);
                     } else {
                        int rowMargin = this.margin - targetMargin;
                        SolverRow row = solver.createRow();
                        SolverVariable slack = solver.createSlackVariable();
                        slack.strength = 0;
                        row.createRowLowerThan(barrierAnchor.solverVariable, variable, slack, rowMargin);
                        solver.addConstraint(row);
                     }

                     // On every side this equality uses margin plus targetMargin, weighted by the
                     // strength of 4 or 5 chosen above.
                     solver.addEquality(barrierAnchor.solverVariable, variable, this.margin + targetMargin, strength);
                  }
               }

               // The opposite own anchor is held equal to the barrier anchor at strength 8 to keep
               // it zero-width; the barrier anchor is then linked to the parent's far edge at
               // strength 4 and near edge at strength 0. For side 0: right equals left, left is
               // pulled toward the parent's right, then weakly toward its left.
               side = this.barrierSide;
               if (side == 0) {
                  solver.addEquality(right.solverVariable, left.solverVariable, 0, 8);
                  solver.addEquality(left.solverVariable, this.parent.rightAnchor.solverVariable, 0, 4);
                  solver.addEquality(left.solverVariable, this.parent.leftAnchor.solverVariable, 0, 0);
               } else if (side == 1) {
                  solver.addEquality(left.solverVariable, right.solverVariable, 0, 8);
                  solver.addEquality(left.solverVariable, this.parent.leftAnchor.solverVariable, 0, 4);
                  solver.addEquality(left.solverVariable, this.parent.rightAnchor.solverVariable, 0, 0);
               } else if (side == 2) {
                  solver.addEquality(bottom.solverVariable, top.solverVariable, 0, 8);
                  solver.addEquality(top.solverVariable, this.parent.bottomAnchor.solverVariable, 0, 4);
                  solver.addEquality(top.solverVariable, this.parent.topAnchor.solverVariable, 0, 0);
               } else {
                  if (side != 3) {
                     return;
                  }

                  solver.addEquality(top.solverVariable, bottom.solverVariable, 0, 8);
                  solver.addEquality(top.solverVariable, this.parent.topAnchor.solverVariable, 0, 4);
                  solver.addEquality(top.solverVariable, this.parent.bottomAnchor.solverVariable, 0, 0);
               }
            }
         }
      }
   }

   public final String toString() {
      // Builds text of the form "[Barrier] name {" followed by member debug names separated by ",
      // " and a closing brace.
      String text = StringUtils.appendTwoStrings(new StringBuilder("[Barrier] "), this.debugName, " {");

      for(int widgetIndex = 0; widgetIndex < this.widgetsCount; ++widgetIndex) {
         BaseWidget widget = this.widgets[widgetIndex];
         if (widgetIndex > 0) {
            text = StringUtils.concatPlainTwo(text, ", ");
         }

         text = StringUtils.newBuilder(text).append(widget.debugName).toString();
      }

      return StringUtils.concatPlainTwo(text, "}");
   }

   /**
    * tryResolve calls this on members of a left or right barrier, so a nested barrier only counts
    * once its own tryResolve has succeeded.
    */
   public final boolean isBarrierResolved() {
      return this.resolved;
   }

   /**
    * Returns the same flag as isBarrierResolved; tryResolve checks this one for top and bottom
    * barriers.
    */
   public final boolean isBarrierValid() {
      return this.resolved;
   }

   /**
    * Always true, so a barrier that is itself a member of another barrier is included even when
    * that barrier's includeInvisible is false.
    */
   public final boolean isSatisfied() {
      return true;
   }

   // Places the barrier directly when every referenced widget is already resolved on its axis.
   public final boolean tryResolve() {
      int widgetIndex = 0;

      boolean allResolved;
      for(allResolved = true; widgetIndex < this.widgetsCount; ++widgetIndex) {
         BaseWidget widget = this.widgets[widgetIndex];
         if (this.includeInvisible || widget.isSatisfied()) {
            int side = this.barrierSide;
            if ((side == 0 || side == 1) && !widget.isBarrierResolved()) {
               allResolved = false;
            }

            side = this.barrierSide;
            if ((side == 2 || side == 3) && !widget.isBarrierValid()) {
               allResolved = false;
            }
         }
      }

      // A barrier with no members never resolves, because widgetsCount must be positive.
      if (allResolved && this.widgetsCount > 0) {
         int value = 0;
         boolean initialized = false;

         // The first included member seeds the value; left and top keep the minimum edge, right
         // and bottom the maximum.
         for(int memberIndex = 0; memberIndex < this.widgetsCount; ++memberIndex) {
            BaseWidget widget = this.widgets[memberIndex];
            if (!this.includeInvisible && !widget.isSatisfied()) {
               continue;
            }

            if (!initialized) {
               int side = this.barrierSide;
               if (side == 0) {
                  value = widget.getAnchor(AnchorType.LEFT).getResolvedValue();
               } else if (side == 1) {
                  value = widget.getAnchor(AnchorType.RIGHT).getResolvedValue();
               } else if (side == 2) {
                  value = widget.getAnchor(AnchorType.TOP).getResolvedValue();
               } else if (side == 3) {
                  value = widget.getAnchor(AnchorType.BOTTOM).getResolvedValue();
               }

               initialized = true;
            } else {
               int side = this.barrierSide;
               if (side == 0) {
                  value = Math.min(value, widget.getAnchor(AnchorType.LEFT).getResolvedValue());
               } else if (side == 1) {
                  value = Math.max(value, widget.getAnchor(AnchorType.RIGHT).getResolvedValue());
               } else if (side == 2) {
                  value = Math.min(value, widget.getAnchor(AnchorType.TOP).getResolvedValue());
               } else if (side == 3) {
                  value = Math.max(value, widget.getAnchor(AnchorType.BOTTOM).getResolvedValue());
               }
            }
         }

         // The margin is added on every side. A right barrier over members whose right edges are
         // 120 and 150, with margin 8, lands at 158; a left barrier over left edges 40 and 70
         // lands at 48.
         int position = value + this.margin;
         int side = this.barrierSide;
         // Start and end get the same position, so the barrier has zero extent on its axis.
         if (side != 0 && side != 1) {
            setResolvedVertical(position, position);
         } else {
            setResolvedHorizontal(position, position);
         }

         this.resolved = true;
         return true;
      } else {
         return false;
      }
   }

   // 0 for a horizontal-axis barrier (left/right), 1 for vertical (top/bottom), -1 otherwise.
   public final int getOrientation() {
      int side = this.barrierSide;
      if (side != 0 && side != 1) {
         if (side != 2 && side != 3) {
            return -1;
         }

         return 1;
      }

      return 0;
   }
}
