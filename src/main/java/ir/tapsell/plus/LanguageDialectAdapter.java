/*
 * Multi-type list adapter for a language picker: it binds title and language rows and keeps a map
 * from each language to its row position, rebuilt whenever the whole list is replaced.
 */
package ir.tapsell.plus;

import android.view.View;

import com.calrirel.picodic.R;
import com.calrirel.picodic.translate.Language;
import com.calrirel.picodic.view.LanguageDialectPicker;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

/**
 * Rows of a LanguageDialectPicker: letter titles and languages, the picker's selected language
 * marked with a check.
 */
public final class LanguageDialectAdapter extends BaseMultiItemQuickAdapter<LanguageListItem, BaseViewHolder> {
    public final LanguageDialectPicker picker;
    /** The list position of each language's row. */
    public final HashMap<Language, Integer> positions = new HashMap<>();

    public LanguageDialectAdapter(LanguageDialectPicker picker, List<LanguageListItem> data) {
        super(data);
        this.picker = picker;
        // Type numbers 1 and 2 must match LanguageListItem.type, which picks the layout for each
        // row.
        addItemType(1, R.layout.list_item_language_dialect_header);
        addItemType(2, R.layout.list_item_language_dialect);
        updatePositions();
    }

    @Override
    public void setNewData(List<LanguageListItem> data) {
        super.setNewData(data);
        // Rebuilding here keeps positions in step after the data set is swapped; the constructor
        // does the same for the first list.
        updatePositions();
    }

    private void updatePositions() {
        positions.clear();
        for (int i = 0; i < mData.size(); i++) {
            Language language = mData.get(i).language;
            // Title rows have no language and are skipped; a language listed twice keeps its first
            // index, e.g. rows [title, X, title, Y, X] map X to 1 and Y to 3.
            if (language != null && !positions.containsKey(language)) {
                positions.put(language, i);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, LanguageListItem item) {
        if (item.type == 1) {
            helper.setText(R.id.lblTitle, item.letter);
            return;
        }
        Language language = item.language;
        helper.setText(R.id.lblName, picker.showDialectName ? language.getDisplayNameWithDialect() : language.getDisplayName());
        helper.getView(R.id.imgSelected).setVisibility(language == picker.selectedLanguage ? View.VISIBLE : View.INVISIBLE);
    }
}
