/*
 * Builds chart legend entries from data sets, measures how much room they need, and paints them
 * onto a canvas. computeLegend must run first. It fills the shared LegendStyle with the entry
 * array, the text height and the needed width and height, and for horizontal layouts it also fills
 * per-entry label sizes, break flags and line sizes. drawLegend reads those results and picks a
 * start point from the alignment, offsets and viewport. It then walks the entries left-to-right or
 * right-to-left, calling drawForm for each colored shape and Canvas.drawText for each label.
 * Entries with a null label are form-only entries that are grouped in a row with the labeled entry
 * that follows them.
 */
package ir.tapsell.plus;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

import com.github.mikephil.charting.components.Legend$LegendDirection;
import com.github.mikephil.charting.components.Legend$LegendForm;
import com.github.mikephil.charting.components.Legend$LegendHorizontalAlignment;
import com.github.mikephil.charting.components.Legend$LegendOrientation;
import com.github.mikephil.charting.components.Legend$LegendVerticalAlignment;

import java.util.ArrayList;

/**
 * Class that handles the rendering of the chart legend.
 * This class also calculates the dimensions (in pixels) that are required by the legend.
 */
public final class LegendRenderer extends BaseComponent {

  /** paint for the legend labels */
  public Paint labelPaint;

  /** paint used for the legend forms */
  public Paint formPaint;
  /** the legend object this renderer renders */
  public LegendStyle legendStyle;
  /** the list of entries to be drawn */
  public ArrayList entries;

  /**
   * Reused buffer that drawLegend fills through getFontMetrics to read ascent, descent, top and
   * bottom.
   */
  public Paint.FontMetrics fontMetrics;

  /** path used to draw line forms */
  public Path formPath;

  /**
   * Rebuilds the entry list from every data set of dataProvider and recomputes the legend size on
   * the style. The entries list is cleared and reused, so anything left from an earlier call is
   * discarded.
   */
  public final void computeLegend(BarLineChartData dataProvider) {
    LegendStyle l = legendStyle;

    // Throws NullPointerException here when no LegendStyle is set, before the shared list is
    // touched.
    l.getClass();
    ArrayList<LegendEntry> legendEntries = entries;
    legendEntries.clear();

    // loop for building up the colors and labels used in the legend
    for (int i = 0; i < dataProvider.getDataSetCount(); i++) {
      ChartDataSet dataSet = dataProvider.getDataSetByIndex(i);
      ArrayList<Integer> clrs = dataSet.colors;
      final int entryCount = dataSet.values.size();
      // Plain data sets give one entry per color, capped by the value count. Only the last of
      // these entries carries the set's label, so the colors before it draw as a grouped row of
      // forms.
      if (!(dataSet instanceof StackedBarDataSet)
              || !((StackedBarDataSet) dataSet).isStacked()) {
        for (int j = 0; j < clrs.size() && j < entryCount; j++) {
          String label;
          // Example: with 3 colors and 10 values, j = 0 and 1 get null and j = 2 gets the label.
          // With 3 colors and 2 values the loop stops at j = 1, which gets the label because 1 is
          // not below entryCount - 1.
          if (j < clrs.size() - 1 && j < entryCount - 1) {
            label = null;
          } else {
            // if multiple colors are set for a DataSet, group them
            label = dataProvider.getDataSetByIndex(i).label;
          }

          int legendColor = clrs.get(j);
          Legend$LegendForm tempLegendForm = dataSet.form;
          float formSize = dataSet.formSize;
          float formLineWidth = dataSet.formLineWidth;

          legendEntries.add(new LegendEntry(
              label, tempLegendForm, formSize, formLineWidth, legendColor));
        }
      } else { // has a stacked color

        final StackedBarDataSet bd = (StackedBarDataSet) dataSet;

        String[] sLabels = bd.stackLabels;

        // One entry per stack slot, capped by the color count. Stack labels repeat cyclically, so
        // 2 labels and stackSize 3 give labels 0, 1, 0. stackLabels must not be empty, because j %
        // 0 throws ArithmeticException.
        for (int j = 0; j < clrs.size() && j < bd.stackSize; j++) {
          String label = sLabels[j % sLabels.length];

          int legendColor2 = clrs.get(j);
          Legend$LegendForm tempLegendForm2 = dataSet.form;
          float formSize2 = dataSet.formSize;
          float formLineWidth2 = dataSet.formLineWidth;

          legendEntries.add(new LegendEntry(
              label, tempLegendForm2, formSize2, formLineWidth2, legendColor2));
        }

        // The data set's own label follows as a formless entry with NaN sizes, so defaults apply,
        // and with a color value that drawForm skips.
        if (bd.label != null) {
          // add the legend description label
          legendEntries.add(new LegendEntry(
              dataSet.label, Legend$LegendForm.NONE, Float.NaN, Float.NaN, 1122867));
        }
      }
    }
    // Copies the entries into an array on the style, because the renderer clears and reuses its
    // list on the next call.
    l.entries = legendEntries.toArray(
        new LegendEntry[legendEntries.size()]);

    // Uses the same paint setup as drawLegend, so sizes measured here match what is drawn.
    Typeface tf = l.typeface;
    if (tf != null) {
      labelPaint.setTypeface(tf);
    }

    labelPaint.setTextSize(l.textSize);
    labelPaint.setColor(l.textColor);

    // calculate all dimensions of the legend
    float legendFormSize = l.formSize;
    // Form sizes and spacings are kept in dp on the style and converted to pixels here. Vertical
    // entry spacing is fixed at zero.
    float defaultFormSize = ChartUtils.dpToPx(legendFormSize);
    float stackSpace = ChartUtils.dpToPx(l.stackSpace);
    float rawFormToTextSpace = l.formToTextSpace;
    float formToTextSpace = ChartUtils.dpToPx(rawFormToTextSpace);
    float xEntrySpace = ChartUtils.dpToPx(l.xEntrySpace);
    float yEntrySpace = ChartUtils.dpToPx(0f);
    LegendEntry[] legendEntryArray = l.entries;
    int legendEntryCount = legendEntryArray.length;
    ChartUtils.dpToPx(rawFormToTextSpace);

    float maxEntryWidth = 0f;
    float maxFormSize = 0f;
    for (LegendEntry entry : l.entries) {
      float entryFormSize = ChartUtils.dpToPx(
          Float.isNaN(entry.formSize) ? legendFormSize : entry.formSize);
      if (entryFormSize > maxFormSize) {
        maxFormSize = entryFormSize;
      }
      String label = entry.label;
      if (label != null) {
        float labelWidth = (int) labelPaint.measureText(label);
        if (labelWidth > maxEntryWidth) {
          maxEntryWidth = labelWidth;
        }
      }
    }

    float maxTextHeight = 0f;
    // Finds the tallest label height and skips null labels; the result stays 0 when no entry has a
    // label.
    for (LegendEntry entry : l.entries) {
      String label = entry.label;
      if (label != null) {
        float textHeight = ChartUtils.calcTextHeight(labelPaint, label);
        if (textHeight > maxTextHeight) {
          maxTextHeight = textHeight;
        }
      }
    }
    l.textHeightMax = maxTextHeight;

    switch (l.orientation) {
      case VERTICAL: {
        Paint.FontMetrics metrics = ChartUtils.fontMetricsBuffer;
        labelPaint.getFontMetrics(metrics);
        // One text line is descent minus ascent for the current text size and typeface.
        float labelLineHeight = metrics.descent - metrics.ascent;
        float maxWidth = 0f;
        float height = 0f;
        float width = 0f;
        // wasStacked records that the preceding entries were label-less forms on one row, which
        // decides whether the next label starts a new row.
        boolean wasStacked = false;
        for (int i = 0; i < legendEntryCount; i++) {
          LegendEntry e = legendEntryArray[i];
          boolean drawingForm = e.form != Legend$LegendForm.NONE;
          float entryFormSize = Float.isNaN(e.formSize)
              ? defaultFormSize
              : ChartUtils.dpToPx(e.formSize);
          // A new row width starts unless a stacked run is being continued.
          if (!wasStacked) {
            width = 0f;
          }
          if (drawingForm) {
            if (wasStacked) {
              width += stackSpace;
            }
            width += entryFormSize;
          }
          String label = e.label;
          if (label != null) {
            // Example: an 8 px form, a 3 px form-to-text gap and a 40 px label give a row width of
            // 8 + 3 + 40 = 51.
            if (drawingForm && !wasStacked) {
              width += formToTextSpace;
            } else if (wasStacked) {
              maxWidth = Math.max(maxWidth, width);
              height += labelLineHeight + yEntrySpace;
              width = 0f;
              wasStacked = false;
            }
            // Width is truncated to whole pixels, for example 42.7 becomes 42, which matches the
            // cast drawLegend uses for right-to-left labels.
            width += (float) (int) labelPaint.measureText(label);
            // Each labeled entry except the last adds a line, so a single labeled entry yields a
            // height of 0 before yOffset is added.
            if (i < legendEntryCount - 1) {
              height += labelLineHeight + yEntrySpace;
            }
          } else {
            width += entryFormSize;
            if (i < legendEntryCount - 1) {
              width += stackSpace;
            }
            wasStacked = true;
          }
          maxWidth = Math.max(maxWidth, width);
        }
        l.neededWidth = maxWidth;
        l.neededHeight = height;
        break;
      }
      case HORIZONTAL: {
        Paint.FontMetrics metrics = ChartUtils.fontMetricsBuffer;
        labelPaint.getFontMetrics(metrics);
        float labelLineHeight = metrics.descent - metrics.ascent;
        labelPaint.getFontMetrics(metrics);
        // Line gap is the space above the ascent plus the space below the baseline, plus the zero
        // entry spacing.
        float labelLineSpacing = metrics.ascent - metrics.top + metrics.bottom + yEntrySpace;
        ((ViewPortHandler) mViewPortHandler).contentRect.width();
        // These lists are cleared and refilled here. drawLegend reads the label sizes and break
        // flags by entry index, so both must stay aligned with the entry array.
        ArrayList<Boolean> calculatedLabelBreakPoints = l.calculatedLabelBreakPoints;
        calculatedLabelBreakPoints.clear();
        ArrayList<FloatPoint> calculatedLabelSizes = l.calculatedLabelSizes;
        calculatedLabelSizes.clear();
        ArrayList<FloatPoint> calculatedLineSizes = l.calculatedLineSizes;
        calculatedLineSizes.clear();
        float maxLineWidth = 0f;
        int stackedStartIndex = -1;
        float requiredWidth = 0f;
        float currentLineWidth = 0f;
        for (int i = 0; i < legendEntryCount; i++) {
          LegendEntry e = legendEntryArray[i];
          boolean drawingForm = e.form != Legend$LegendForm.NONE;
          float entryFormSize = Float.isNaN(e.formSize)
              ? defaultFormSize
              : ChartUtils.dpToPx(e.formSize);
          // Break flags are always false here, so all entries stay on one line, although
          // drawLegend still checks each flag.
          calculatedLabelBreakPoints.add(Boolean.FALSE);
          // Inside a stacked group, the width continues from the previous form plus stack space;
          // otherwise measurement restarts at 0.
          float startWidth = stackedStartIndex == -1 ? 0f : requiredWidth + stackSpace;
          String label = e.label;
          if (label != null) {
            calculatedLabelSizes.add(ChartUtils.calcTextSize(labelPaint, label));
            // Example: an 8 px form, a 3 px gap and a 40 px label give a requiredWidth of 51.
            requiredWidth = startWidth + (drawingForm ? formToTextSpace + entryFormSize : 0f)
                + calculatedLabelSizes.get(i).width;
          } else {
            // A pooled zero size keeps calculatedLabelSizes one-to-one with the entries, so
            // drawLegend can index it by i.
            FloatPoint emptySize = (FloatPoint) FloatPoint.pool.get();
            emptySize.width = 0f;
            emptySize.height = 0f;
            calculatedLabelSizes.add(emptySize);
            // An entry with form NONE takes no width.
            if (!drawingForm) {
              entryFormSize = 0f;
            }
            requiredWidth = startWidth + entryFormSize;
            if (stackedStartIndex == -1) {
              // mark this index as the first of a stacked group
              stackedStartIndex = i;
            }
          }
          // Width joins the line only at a labeled entry or at the last entry, so a stacked group
          // is counted once, together with its label.
          if (label != null || i == legendEntryCount - 1) {
            // Every entry after the first on a line is preceded by xEntrySpace. Example: widths 51
            // and 41 with spacing 6 give 51, then 6 + 41 + 51 = 98.
            currentLineWidth = (currentLineWidth == 0f ? 0f : xEntrySpace) + requiredWidth
                + currentLineWidth;
            // Only the last entry closes the line, so at most one line size is recorded. With no
            // entries, none is recorded and the height computed below is 0.
            if (i == legendEntryCount - 1) {
              FloatPoint lineSize = (FloatPoint) FloatPoint.pool.get();
              lineSize.width = currentLineWidth;
              lineSize.height = labelLineHeight;
              calculatedLineSizes.add(lineSize);
              maxLineWidth = Math.max(maxLineWidth, currentLineWidth);
            }
          }
          // A label ends any stacked group, so the next form-only entry starts a new group.
          if (label != null) {
            stackedStartIndex = -1;
          }
        }
        l.neededWidth = maxLineWidth;
        float linesHeight = labelLineHeight * calculatedLineSizes.size();
        // Height is every line's height plus the spacing between consecutive lines, so one line
        // gives exactly labelLineHeight.
        l.neededHeight = labelLineSpacing
            * (calculatedLineSizes.size() == 0 ? 0 : calculatedLineSizes.size() - 1)
            + linesHeight;
        break;
      }
      default:
        break;
    }
    // Offsets are added after the orientation branch, so they apply to both layouts.
    l.neededHeight += l.yOffset;
    l.neededWidth += l.xOffset;
  }

  /**
   * Draws the form of the given legend entry at the given position.
   */
  public final void drawForm(Canvas c, float x, float y, LegendEntry entry, LegendStyle legend) {
    // entries with these color values have no form to draw
    if (entry.formColor == 1122868 || entry.formColor == 1122867
        || entry.formColor == 0) {
      return;
    }

    // The save comes after the early return, and restoreToCount pairs with it, so the canvas save
    // stack is balanced on every path that saves.
    int saveCount = c.save();

    Legend$LegendForm form = entry.form;
    // An entry whose form is DEFAULT takes the legend-wide form; if that is also DEFAULT, a circle
    // is drawn below.
    if (form == Legend$LegendForm.DEFAULT) {
      form = legend.form;
    }

    Paint paint = formPaint;

    int formColor = entry.formColor;

    paint.setColor(formColor);

    float formSize = entry.formSize;
    // A NaN entry size falls back to the legend size in dp, and the dp-to-pixel conversion happens
    // after the fallback.
    if (Float.isNaN(formSize)) {
      formSize = legend.formSize;
    }
    formSize = ChartUtils.dpToPx(formSize);
    final float half = formSize / 2f;

    switch (form) {
      case DEFAULT:
      case CIRCLE:
        paint.setStyle(Paint.Style.FILL);
        // x is the form's left edge and y its vertical center. Example: formSize 8 at x 10 gives a
        // circle centered at 14 with radius 4.
        c.drawCircle(x + half, y, half, paint);
        break;
      case SQUARE:
        paint.setStyle(Paint.Style.FILL);
        c.drawRect(x, y - half, x + formSize, y + half, paint);
        break;
      case LINE: {
        float formLineWidth = entry.formLineWidth;
        if (Float.isNaN(formLineWidth)) {
          formLineWidth = legend.formLineWidth;
        }
        formLineWidth = ChartUtils.dpToPx(formLineWidth);

        legend.getClass();

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(formLineWidth);
        // Clears any path effect so the line form is drawn solid.
        paint.setPathEffect(null);

        // The shared formPath is reset before reuse so earlier segments are not drawn again.
        final Path p = formPath;
        p.reset();
        p.moveTo(x, y);
        p.lineTo(x + formSize, y);

        c.drawPath(p, paint);
        break;
      }
      // Any other form, such as NONE, draws nothing.
      default:
        break;
    }

    // restores
    c.restoreToCount(saveCount);
  }

  /**
   * Draws all the Legend into the given canvas.
   */
  public final void drawLegend(Canvas c) {
    LegendStyle legend = this.legendStyle;

    // A disabled legend draws nothing. Otherwise computeLegend must already have filled the
    // entries, needed sizes and calculated lists that are read below.
    if (!legend.enabled) {
      return;
    }
    Typeface tf = legend.typeface;
    if (tf != null) {
      labelPaint.setTypeface(tf);
    }

    // Uses the same paint setup as computeLegend, so drawn text matches the measured sizes.
    labelPaint.setTextSize(legend.textSize);
    labelPaint.setColor(legend.textColor);
    DisplayMetrics displayMetrics = ChartUtils.displayMetrics;
    labelPaint.getFontMetrics(fontMetrics);
    float labelLineHeight = fontMetrics.descent - fontMetrics.ascent;
    labelPaint.getFontMetrics(fontMetrics);
    float lineSpacing = fontMetrics.ascent - fontMetrics.top + fontMetrics.bottom;
    float labelLineSpacing = ChartUtils.dpToPx(0f) + lineSpacing;
    // Forms are centered half a sample text height above the bottom of a label line.
    float previousY = labelLineHeight - ChartUtils.calcTextHeight(
        labelPaint, "ABC") / 2f;

    final LegendEntry[] originalEntries = legend.entries;
    float formToTextSpace = ChartUtils.dpToPx(legend.formToTextSpace);
    float xEntrySpace = ChartUtils.dpToPx(legend.xEntrySpace);

    Legend$LegendOrientation orientation = legend.orientation;

    Legend$LegendHorizontalAlignment horizontalAlignment = legend.horizontalAlignment;
    Legend$LegendVerticalAlignment verticalAlignment = legend.verticalAlignment;
    Legend$LegendDirection direction = legend.direction;

    // Legend-wide sizes are converted from dp to pixels; entries with NaN sizes use these values.
    float defaultFormSize = ChartUtils.dpToPx(legend.formSize);
    float scaledStackSpace = ChartUtils.dpToPx(legend.stackSpace);
    float stackSpace = scaledStackSpace;
    float formSize = defaultFormSize;
    float x_entrySpace = xEntrySpace;
    float formToTextSpace1 = formToTextSpace;
    float posY = previousY;
    float posX;
    final ViewPortHandler viewPortHandler = (ViewPortHandler) mViewPortHandler;
    float offsetY = legend.yOffset;
    float offsetX = legend.xOffset;
    float labelLineHeight1 = labelLineHeight;
    switch (horizontalAlignment) {
      // LEFT starts at xOffset, shifted into the content area unless vertical. Right-to-left
      // drawing starts at the far end, because it moves leftwards.
      case LEFT:
        posX = offsetX;

        if (orientation != Legend$LegendOrientation.VERTICAL) {
          posX += viewPortHandler.contentRect.left;
        }
        if (direction == Legend$LegendDirection.RIGHT_TO_LEFT) {
          posX += legend.neededWidth;
        }
        break;
      // RIGHT mirrors LEFT and is measured back from the right edge of the chart or the content
      // area.
      case RIGHT:

        float x = viewPortHandler.chartWidth;
        if (orientation != Legend$LegendOrientation.VERTICAL) {
          x = viewPortHandler.contentRect.right;
        }
        posX = x - offsetX;
        if (direction == Legend$LegendDirection.LEFT_TO_RIGHT) {
          posX -= legend.neededWidth;
        }
        break;
      // CENTER starts at the middle of the chart for vertical legends, or of the content area
      // otherwise, then moves by xOffset in the drawing direction.
      case CENTER:
        if (orientation == Legend$LegendOrientation.VERTICAL) {
          posX = viewPortHandler.chartWidth / 2f;
        } else {
          posX = viewPortHandler.contentRect.left
              + (viewPortHandler.contentRect.width() / 2f);
        }
        posX += (direction == Legend$LegendDirection.LEFT_TO_RIGHT
            ? offsetX
            : -offsetX);

        // Horizontally layed out legends do the center offset on a line basis,
        // So here we offset the vertical ones only.
        if (orientation == Legend$LegendOrientation.VERTICAL) {
          // A vertical legend is centered as a block. Example: a neededWidth of 100 drawn
          // left-to-right moves the start 50 px left before offsetX is added.
          posX += (direction == Legend$LegendDirection.LEFT_TO_RIGHT
              ? -legend.neededWidth / 2.0 + offsetX
              : legend.neededWidth / 2.0 - offsetX);
        }
        break;
      default:
        posX = 0;
        break;
    }

    switch (orientation) {
      case HORIZONTAL: {

        final ArrayList<FloatPoint> calculatedLineSizes = legend.calculatedLineSizes;
        final ArrayList<FloatPoint> calculatedLabelSizes = legend.calculatedLabelSizes;
        final ArrayList<Boolean> calculatedLabelBreakPoints = legend.calculatedLabelBreakPoints;

        float currentX = posX;

        float currentY;
        switch (verticalAlignment) {
          case TOP:
            currentY = offsetY;
            break;

          case BOTTOM:
            currentY = viewPortHandler.chartHeight
                - offsetY - legend.neededHeight;
            break;

          case CENTER:
            currentY = (viewPortHandler.chartHeight
                - legend.neededHeight) / 2f + offsetY;
            break;

          default:
            currentY = 0f;
            break;
        }

        int lineIndex = 0;

        for (int i = 0, count = originalEntries.length; i < count; i++) {

          final LegendEntry e = originalEntries[i];

          boolean drawingForm = e.form != Legend$LegendForm.NONE;
          float formSize2 = e.formSize;
          if (Float.isNaN(formSize2)) {
            formSize2 = formSize;
          } else {
            formSize2 = ChartUtils.dpToPx(formSize2);
          }

          // The bounds check covers a break list shorter than the entries. A true flag moves
          // drawing down one line and back to the start x.
          if (i < calculatedLabelBreakPoints.size() && calculatedLabelBreakPoints.get(i)) {
            currentY += labelLineSpacing + labelLineHeight1;
            currentX = posX;
          }

          // At the start of each line of a centered legend, drawing shifts by half that line's
          // width. Example: a 98 px line at posX 200 drawn left-to-right starts at 151.
          if (currentX == posX
              && horizontalAlignment == Legend$LegendHorizontalAlignment.CENTER
              && lineIndex < calculatedLineSizes.size()) {
            currentX += (direction == Legend$LegendDirection.RIGHT_TO_LEFT
                ? calculatedLineSizes.get(lineIndex).width
                : -calculatedLineSizes.get(lineIndex).width) / 2f;
            lineIndex++;
          }

          // grouped forms have null labels
          boolean isStacked = e.label == null;

          if (drawingForm) {
            // Right-to-left drawing steps left first, so drawForm still receives the form's left
            // edge.
            if (direction == Legend$LegendDirection.RIGHT_TO_LEFT) {
              currentX -= formSize2;
            }

            // Forms are centered at currentY + posY, while labels use currentY + line height as
            // their text baseline.
            drawForm(c, currentX, currentY + posY, e, legendStyle);

            if (direction == Legend$LegendDirection.LEFT_TO_RIGHT) {
              currentX += formSize2;
            }
          }

          if (!isStacked) {
            if (drawingForm) {
              currentX += direction == Legend$LegendDirection.RIGHT_TO_LEFT
                  ? -formToTextSpace1
                  : formToTextSpace1;
            }

            if (direction == Legend$LegendDirection.RIGHT_TO_LEFT) {
              // Label widths come from calculatedLabelSizes, which must hold one size for every
              // entry.
              currentX -= calculatedLabelSizes.get(i).width;
            }

            c.drawText(e.label, currentX, currentY + labelLineHeight1, labelPaint);

            if (direction == Legend$LegendDirection.LEFT_TO_RIGHT) {
              currentX += calculatedLabelSizes.get(i).width;
            }
            currentX += direction == Legend$LegendDirection.RIGHT_TO_LEFT
                ? -x_entrySpace
                : x_entrySpace;
          } else {
            // A form-only entry is followed by stack spacing instead of entry spacing.
            currentX += direction == Legend$LegendDirection.RIGHT_TO_LEFT
                ? -stackSpace
                : stackSpace;
          }
        }
        break;
      }
      case VERTICAL: {
        // contains the stacked legend size in pixels
        float stack = 0f;
        boolean wasStacked = false;

        float y;
        switch (verticalAlignment) {
          case TOP:
            // Centered vertical legends are measured from the chart top, and all others from the
            // content top.
            y = offsetY
                + (horizontalAlignment == Legend$LegendHorizontalAlignment.CENTER
                ? 0f
                : viewPortHandler.contentRect.top);
            break;

          case BOTTOM:
            y = (horizontalAlignment == Legend$LegendHorizontalAlignment.CENTER
                ? viewPortHandler.chartHeight
                : viewPortHandler.contentRect.bottom)
                - (legend.neededHeight + offsetY);
            break;

          case CENTER:
            y = viewPortHandler.chartHeight / 2f
                - legend.neededHeight / 2f + legend.yOffset;
            break;

          default:
            y = 0f;
            break;
        }

        for (int i = 0; i < originalEntries.length; i++) {
          LegendEntry e4 = originalEntries[i];

          boolean drawingForm = e4.form != Legend$LegendForm.NONE;
          float legendEntryFormSize = e4.formSize;
          float formSize3 = Float.isNaN(legendEntryFormSize)
              ? formSize
              : ChartUtils.dpToPx(legendEntryFormSize);

          float fx;
          if (drawingForm) {
            fx = direction == Legend$LegendDirection.LEFT_TO_RIGHT
                ? posX + stack
                : posX - (formSize3 - stack);

            drawForm(c, fx, y + posY, e4, legendStyle);
            if (direction == Legend$LegendDirection.LEFT_TO_RIGHT) {
              fx += formSize3;
            }
          } else {
            fx = posX;
          }

          if (e4.label != null) {

            // step past the form
            if (drawingForm && !wasStacked) {
              fx += direction == Legend$LegendDirection.LEFT_TO_RIGHT
                  ? formToTextSpace1
                  : -formToTextSpace1;
            } else if (wasStacked) {
              fx = posX;
            }

            if (direction == Legend$LegendDirection.RIGHT_TO_LEFT) {
              // Right-to-left labels end at fx and use the same truncated width as computeLegend.
              fx -= (float) (int) labelPaint.measureText(e4.label);
            }

            if (!wasStacked) {
              c.drawText(e4.label, fx, y + labelLineHeight1, labelPaint);
            } else {
              y += labelLineHeight1 + labelLineSpacing;
              c.drawText(e4.label, fx, y + labelLineHeight1, labelPaint);
            }

            // make a step down
            y += labelLineHeight1 + labelLineSpacing;
            // Clears the stacked width, so the next row of forms starts at posX again.
            stack = 0f;
          } else {
            // A form-only entry widens the stacked row and sets wasStacked.
            stack += formSize3 + stackSpace;
            wasStacked = true;
          }
        }
        break;
      }
      default:
        break;
    }
  }

  /**
   * The viewport handler given to the base supplies the chart size and content rectangle used for
   * placement. The paint, path, metrics, style and entries fields are used without null checks, so
   * they must be assigned before computeLegend or drawLegend runs.
   */
  public LegendRenderer(ViewPortHandler viewPortHandler) {
    super(viewPortHandler);
  }
}
