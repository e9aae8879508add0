/*
 * Shows a dialog that compares the clicked product's features against product 30's full feature
 * list. Each non-empty entry of that list gets an accent-tinted check icon if the clicked product
 * has the same string, or a grey circle with grey text if it does not. Product 30 itself is
 * preceded by a larger intro line. When the adapter's removeOldFeature is set, two fixed entries
 * are blanked and left out.
 */
package com.calrirel.picodic.shop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.calrirel.picodic.R;

import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.CenteredImageSpan;
import ir.tapsell.plus.DialogBuilder;
import ir.tapsell.plus.DrawableHelper;
import ir.tapsell.plus.Sy;
import ir.tapsell.plus.ThemeUtils;
import ir.tapsell.plus.ServiceInitializer;
import ir.tapsell.plus.Product;

public final class SkuFeatureInfoClickListener implements View.OnClickListener {
    public final SkuAdapterBase adapter;
    public final Product item;

    public SkuFeatureInfoClickListener(SkuAdapterBase skuAdapterBase, Product product) {
        this.adapter = skuAdapterBase;
        this.item = product;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String[] strArr;
        int matchIndex;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // back is the tinted check icon for features the product has, and fore is the grey circle
        // for features it lacks. Both are used as inline images.
        Drawable back = DrawableHelper.getTintedDrawableWithColor(this.adapter.context, R.drawable.ic_cirlce_ok_18dp_black, ThemeUtils.getAccentColor(this.adapter.context));
        Drawable fore = DrawableHelper.getTintedDrawable(this.adapter.context, R.drawable.ic_circle_18dp_black, R.color.myTextcolorDisable);
        // Both icons are given an 18 dp square bound before they are handed to the image spans.
        back.setBounds(0, 0, ErrorLogger.dpToPx(18.0f), ErrorLogger.dpToPx(18.0f));
        fore.setBounds(0, 0, ErrorLogger.dpToPx(18.0f), ErrorLogger.dpToPx(18.0f));
        // Entries equal to either of two fixed strings are replaced with empty strings in the
        // returned array, and the loop below skips empty entries.
        if (this.adapter.removeOldFeature) {
            strArr = Sy.findProductById("30").features;
            for (int i = 0; i < strArr.length; i++) {
                if (strArr[i].equals("\u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u06a9\u062a\u0627\u0628 504 \u0648\u0627\u0698\u0647 \u06a9\u0627\u0645\u0644\u0627 \u0636\u0631\u0648\u0631\u06cc")) {
                    strArr[i] = "";
                }
                if (strArr[i].equals("\u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u06a9\u062a\u0627\u0628 1100 \u0648\u0627\u0698\u0647 \u0627\u06cc \u06a9\u0647 \u0628\u0627\u06cc\u062f \u0628\u062f\u0627\u0646\u06cc\u062f")) {
                    strArr[i] = "";
                }
            }
        } else {
            strArr = Sy.findProductById("30").features;
        }
        Product product = this.item;
        String[] productFeatures = product.features;
        int spanStart = 0;
        // Only product 30 gets the intro line, scaled by 1.2. spanStart is then moved past it so
        // that the first icon span does not cover the intro.
        if (product.id.equals("30")) {
            builder.append((CharSequence) "\u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0647\u0645\u06cc\u0634\u06af\u06cc \u0627\u0632 \u062a\u0645\u0627\u0645\u06cc \u0627\u0645\u06a9\u0627\u0646\u0627\u062a \u062d\u0627\u0644 \u0648 \u0627\u0645\u06a9\u0627\u0646\u0627\u062a\u06cc \u06a9\u0647 \u062f\u0631 \u0622\u06cc\u0646\u062f\u0647 \u0627\u0636\u0627\u0641\u0647 \u062e\u0648\u0627\u0647\u062f \u0634\u062f \u0634\u0627\u0645\u0644:").append((CharSequence) "\n");
            // 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text appended later at either edge does not pick
            // up the span.
            builder.setSpan(new RelativeSizeSpan(1.2f), 0, builder.length(), 33);
            spanStart = builder.length();
        }
        for (int i2 = 0; i2 < strArr.length; i2++) {
            // Empty entries, including those blanked above, produce no line.
            if (!TextUtils.isEmpty(strArr[i2])) {
                // 65532 is U+FFFC, the object replacement character, which gives the image span a
                // single character to draw over.
                builder.append((char) 65532);
                String str = strArr[i2];
                // Index of this feature in the product's own feature list, or -1 if the product lacks it
                if (str == null) {
                    int i3 = 0;
                    while (true) {
                        if (i3 >= productFeatures.length) {
                            matchIndex = -1;
                            break;
                        } else if (productFeatures[i3] == null) {
                            matchIndex = i3;
                            break;
                        } else {
                            i3++;
                        }
                    }
                } else {
                    // Linear search for an equal string. The first match's index is returned, but
                    // only whether it is non-negative is used below.
                    int i4 = 0;
                    while (true) {
                        if (i4 >= productFeatures.length) {
                            matchIndex = -1;
                            break;
                        } else if (str.equals(productFeatures[i4])) {
                            matchIndex = i4;
                            break;
                        } else {
                            i4++;
                        }
                    }
                }
                // The icon span runs from spanStart to the character just appended, which is
                // exactly that one character. For example, after an intro of length 40, spanStart
                // is 40, the length becomes 41 and the span covers [40, 41).
                if (matchIndex >= 0) {
                    builder.setSpan(new CenteredImageSpan(back), spanStart, builder.length(), 33);
                    builder.append((CharSequence) "  ").append((CharSequence) ServiceInitializer.stringToPersianDigits(strArr[i2])).append((CharSequence) "\n");
                } else {
                    builder.setSpan(new CenteredImageSpan(fore), spanStart, builder.length(), 33);
                    int textStart = builder.length();
                    builder.append((CharSequence) "  ").append((CharSequence) ServiceInitializer.stringToPersianDigits(strArr[i2])).append((CharSequence) "\n");
                    // The grey colour covers only the two spaces, the text and the newline,
                    // starting at textStart, so the icon is not tinted again.
                    builder.setSpan(new ForegroundColorSpan(this.adapter.context.getResources().getColor(R.color.myTextcolorDisable)), textStart, builder.length(), 33);
                }
                // The next line's icon span starts after this line's newline.
                spanStart = builder.length();
            }
        }
        Context context = this.adapter.context;
        // The title is a fixed prefix followed by the clicked product's title.
        String title = "\u0627\u0645\u06a9\u0627\u0646\u0627\u062a \u0641\u0639\u0627\u0644 \u062f\u0631 ".concat(this.item.title);
        DialogBuilder id = new DialogBuilder(context, title, builder);
        id.positiveText = this.adapter.context.getString(R.string.ok_text);
        // No listener is attached to the OK button.
        id.positiveListener = null;
        id.messageTextSize = 13.0f;
        id.show();
    }
}
